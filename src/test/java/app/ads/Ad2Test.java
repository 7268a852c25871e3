/*
 * Robolectric tests that reach Ad2 through MainActivity. After setup, the banner container must
 * sit in the content view at bottom centre, scaled 1 by 0.8, with one child. An interstitial
 * dialog must appear between 9 and 10 seconds in. Each dirConfig string picks a banner gravity,
 * and showFullScreen must put a bitmap behind the window.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Ad2Test {

    /** Waits for Ad2's timer thread to post its next step, then runs the clock until that step is due. */
    static void runUntilPosted(long delayMillis) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long due = SystemClock.uptimeMillis() + delayMillis;
        // Ad2's timer thread posts to the main looper on its own schedule, so this sleeps in real
        // time, at most 500 times 10 ms, until some task is scheduled at or past the due time;
        // idling before that post lands would find nothing to run.
        for (int i = 0; i < 500 && main.getLastScheduledTaskTime().toMillis() < due; i++) {
            Thread.sleep(10);
        }
        // idleFor then moves the paused clock by the whole delay, running the posted step and
        // anything else due by then.
        main.idleFor(Duration.ofMillis(delayMillis));
    }

    private static int gravity() {
        return ((FrameLayout.LayoutParams) Ad2.bannerLayout.getLayoutParams()).gravity;
    }

    @Test
    public void startActivityGetsBannerAndInterstitial() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(main.findViewById(android.R.id.content), Ad2.bannerLayout.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity());
        assertEquals(1f, Ad2.bannerLayout.getScaleX(), 0f);
        assertEquals(0.8f, Ad2.bannerLayout.getScaleY(), 0f);
        assertEquals(1, Ad2.bannerLayout.getChildCount());

        // Two steps that add up to 10 s: no dialog yet at 9 s, and one is showing once the last
        // second passes.
        runUntilPosted(9000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        runUntilPosted(1000);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void bannerPlacedByDir() {
        Robolectric.buildActivity(MainActivity.class).setup();
        String[] dirs = {"", "1-0-30", "0-1-30", "0-2-30"};
        int[] gravities = {Gravity.TOP, Gravity.BOTTOM, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT};
        for (int i = 0; i < dirs.length; i++) {
            Ad2.dirConfig = dirs[i];
            Ad2.addBanner();
            // The dir string is the failure message, so a mismatch names its case; for example
            // "0-2-30" must give TOP | RIGHT.
            assertEquals(dirs[i], gravities[i], gravity());
        }
    }

    @Test
    public void showFullScreenShowsAsset() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ad2.showFullScreen();
        BitmapDrawable shown = (BitmapDrawable) main.getWindow().getDecorView().getBackground();
        assertEquals(16, shown.getBitmap().getWidth());
    }
}
