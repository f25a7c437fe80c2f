/*
 * Walks the app's launch chain under Robolectric, asserting nothing. It starts from the home
 * screen's launch intent, builds each activity, prints every intent that activity started, and
 * follows one addressed to this package until there is none.
 */
package com.cynolin.twa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start, not a test: taps the app's icon as the home screen does and prints what follows (see README). */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        // Robolectric's log, where the analytics stub writes its events, is printed as the run
        // goes.
        ShadowLog.stream = System.out;
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.cynolin.twa");
        while (intent != null) {
            String name = packageManager.resolveActivity(intent, 0).activityInfo.name;
            System.out.println("Start " + name + " with " + intent.toUri(0));
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
            // The loop follows only an intent whose package is exactly com.cynolin.twa, and of
            // several such intents the last one; others, such as a VIEW with no package, are only
            // printed.
            intent = null;
            for (Intent sent; (sent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("Sent " + sent.getAction() + " " + sent.toUri(0));
                if ("com.cynolin.twa".equals(sent.getPackage())) intent = sent;
            }
        }
        // Only the latest toast is read, so an earlier one is not shown.
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
