/*
 * Robolectric tests of the splash, launched as the launcher would launch it. It counts down from 5
 * and opens MainActivity after five seconds. It opens MainActivity at once on a skip click or
 * after spid is changed, and it only finishes when opnext names a class that does not exist.
 * LaunchApp reuses the launch, start and skipView helpers.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OpSplashActivityTest {

    /** Starts the activity that the launcher intent names, as the launcher would. */
    static Activity launch() throws ClassNotFoundException {
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.ads"));
    }

    /** Starts the activity that the intent names. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by name from the intent's component, so it must be on the test
        // classpath; setup then creates, starts and resumes it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static TextView skipView(Activity splash) {
        // Assumes the content view's first child is a ViewGroup, and returns that group's first
        // TextView child, or null if it has none.
        ViewGroup container = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TextView) {
                return (TextView) container.getChildAt(i);
            }
        }
        return null;
    }

    private static void assertOpensNext(Activity splash) {
        // This removes the intent from the queue, unlike the peek used in the countdown test.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void countdownShowsSecondsLeftThenOpensNext() throws Exception {
        Activity splash = launch();
        TextView skip = skipView(splash);
        // With the stub splash, ticks come with 5000 ms at launch and 4000 ms one second later;
        // four seconds on, the budget reaches 0 and the ad closes, so the next activity starts at
        // 5 s.
        assertEquals("5", skip.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("4", skip.getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertOpensNext(splash);
    }

    @Test
    public void skipAndLoadFailureOpenNextAtOnce() throws Exception {
        Activity skipped = launch();
        skipView(skipped).performClick();
        assertOpensNext(skipped);

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // This edits the package's live meta-data, so the launch below reads the changed spid for
        // the rest of this test.
        shadowOf(pm).getInternalMutablePackageInfo("app.ads").applicationInfo.metaData.putString("spid", "s");
        assertOpensNext(launch());
    }

    @Test
    public void missingNextActivityOnlyFinishesSplash() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo("app.ads").applicationInfo.metaData.putString("opnext", "app.ads.Missing");
        Activity splash = launch();
        // Five seconds lets the countdown run out; with no loadable opnext class, the splash
        // finishes but starts nothing.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
