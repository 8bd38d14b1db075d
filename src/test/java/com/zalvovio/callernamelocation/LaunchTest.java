/*
 * Starts whatever activity the manifest marks as the launcher and moves the paused main looper's
 * clock forward. The first step shows that nothing starts within 5 seconds and the second that
 * SkipActivity starts by 6 seconds while the splash finishes. The started intent then builds
 * SkipActivity, and a depth-first walk of its views prints the texts a user would see. The walk
 * also checks that the skip button's label is among them.
 */
package com.zalvovio.callernamelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a launcher does and prints the screen showing after the splash (README's start
 * command).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherActivityOpensSkipScreenAfterSixSeconds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the test follows any change of launcher
        // activity without naming the splash class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started: " + launcher.getSimpleName());

        // Advancing the clock runs only tasks due within the span, so nothing started after 5
        // seconds means the delay is longer than that.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One more second makes 6 in total, so the start is due by then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SkipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity screen = Robolectric.buildActivity(SkipActivity.class, next).setup().get();
        // Runs tasks posted during setup, so the texts printed are the final ones.
        ShadowLooper.idleMainLooper();
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        List<String> shown = new ArrayList<>();
        printTexts(screen.getWindow().getDecorView(), shown);
        // The expected text is read from the button itself, so the check holds for any label
        // string.
        assertTrue(shown.contains(((TextView) screen.findViewById(R.id.btn_skip)).getText().toString()));
    }

    /** Prints the texts a user sees: those laid out with a size inside the window. */
    private static void printTexts(View view, List<String> shown) {
        // isShown needs every ancestor visible, and getGlobalVisibleRect is false for a view with
        // no visible area. Empty texts are skipped.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
            shown.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
