/*
 * Walks the app from launcher to main screen in simulated time. The splash is stepped one second
 * at a time, printing its skip text, until it starts another activity. That activity is started
 * and its banner gravity and scale are printed. The clock then moves 10, 80 and 40 s further,
 * reporting after each step whether an interstitial shows.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start: runs the app under Robolectric as its host, printing what is on screen (mvn -B test -Dtest=LaunchApp). */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        Activity splash = OpSplashActivityTest.launch();
        Intent next = null;
        for (int second = 0; next == null; second++) {
            System.out.println(second + " s: " + splash.getClass().getSimpleName() + " shows, skip view reads \""
                    + OpSplashActivityTest.skipView(splash).getText() + "\"");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // getNextStartedActivity stays null until the splash asks to start something, which is
            // what ends the loop.
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity main = OpSplashActivityTest.start(next);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) Ad2.bannerLayout.getLayoutParams();
        // Gravity prints in hex; for example BOTTOM (0x50) | CENTER_HORIZONTAL (0x01) prints as
        // 51.
        System.out.println(main.getClass().getSimpleName() + " shows; banner gravity 0x" + Integer.toHexString(lp.gravity)
                + ", scale " + Ad2.bannerLayout.getScaleX() + " x " + Ad2.bannerLayout.getScaleY());
        long at = 0;
        for (long delay : new long[] {10000, 80000, 40000}) {
            Ad2Test.runUntilPosted(delay);
            // at is cumulative, so the reports come at 10, 90 and 130 s after the main screen
            // opens.
            at += delay;
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println(at / 1000 + " s on " + main.getClass().getSimpleName() + ": interstitial "
                    + (shown != null && shown.isShowing() ? "shown" : "not shown"));
            if (shown != null) {
                shown.dismiss();
            }
            // Dismissing and resetting means the next check only sees a dialog shown during its
            // own interval.
            ShadowAlertDialog.reset();
        }
    }
}
