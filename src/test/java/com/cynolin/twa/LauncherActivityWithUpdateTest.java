/*
 * Drives LauncherActivityWithUpdate under Robolectric, starting it from the package's launch
 * intent, with the store's answer set through the update stub's static methods. Each test sets an
 * answer or device state, calls start, then checks what the activity started and whether it is
 * finishing. Every web-app launch is checked through assertLaunchedWebApp, which also reads and
 * clears the logged analytics events.
 */
package com.cynolin.twa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.androidbrowserhelper.trusted.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityWithUpdateTest {
    private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();

    /**
     * The stub keeps its answer in a static field that outlives a test, so the answer goes back to
     * "not owned" (-10) after each one.
     */
    @After
    public void resetStore() {
        AppUpdateManager.reset();
    }

    private Activity start() {
        Intent intent = packageManager.getLaunchIntentForPackage("com.cynolin.twa");
        // This fails unless the package's launcher entry is LauncherActivityWithUpdate.
        assertEquals(LauncherActivityWithUpdate.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LauncherActivityWithUpdate.class, intent).setup().get();
    }

    private static List<String> events() {
        // Clearing the log after reading means each call sees only the events since the previous
        // call, so three launches in one test each expect exactly two events.
        List<String> events = ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg).toList();
        ShadowLog.clear();
        return events;
    }

    private static void assertClosedWithNothingStarted(Activity activity) {
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void assertLaunchedWebApp(Activity activity) {
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/", view.getDataString());
        assertEquals("com.cynolin.twa", view.getPackage());
        // The VIEW must resolve to LauncherActivity within this package, not just carry the right
        // package name.
        assertEquals(LauncherActivity.class.getName(), packageManager.resolveActivity(view, 0).activityInfo.name);
        assertClosedWithNothingStarted(activity);
        // Both events are required, in this order, and no others.
        assertEquals(List.of("app_open", "twa_launched Bundle[{method=launchTwaActivity}]"), events());
    }

    /** The store's update screen, opened for result, and nothing else yet. */
    private static Intent updateScreen(Activity activity) {
        // Robolectric records a for-result start in both queues, so the same intent must also be
        // the next plain start, and nothing may follow it.
        ShadowActivity.IntentForResult update = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1234, update.requestCode);
        assertSame(update.intent, shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
        return update.intent;
    }

    @Test
    public void rootedDeviceIsRefused() {
        // Adding this package alone makes the activity treat the device as rooted.
        shadowOf(packageManager).addPackage("com.topjohnwu.magisk");
        Activity activity = start();
        assertEquals("Rooted device detected. App does not work on rooted device.", ShadowToast.getTextOfLatestToast());
        assertClosedWithNothingStarted(activity);
    }

    @Test
    public void launchesWebAppWhenNotOwnedOrNoImmediateUpdate() {
        // The three cases are: the default not-owned failure, no update, and an update that allows
        // only FLEXIBLE. All of them skip the update screen.
        assertLaunchedWebApp(start());
        AppUpdateManager.answer(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, AppUpdateType.IMMEDIATE));
        assertLaunchedWebApp(start());
        AppUpdateManager.answer(new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, AppUpdateType.FLEXIBLE));
        assertLaunchedWebApp(start());
    }

    @Test
    public void immediateUpdateLaunchesOnceOnSuccessAndClosesOtherwise() {
        AppUpdateManager.answer(new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, AppUpdateType.IMMEDIATE));
        Activity activity = start();
        Intent update = updateScreen(activity);
        shadowOf(activity).receiveResult(update, Activity.RESULT_OK, null);
        assertLaunchedWebApp(activity);
        // A second OK result starts nothing, so the web app is launched at most once per activity.
        shadowOf(activity).receiveResult(update, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This is a fresh activity with the same IMMEDIATE answer; a cancelled update must close
        // it without launching.
        activity = start();
        shadowOf(activity).receiveResult(updateScreen(activity), Activity.RESULT_CANCELED, null);
        assertClosedWithNothingStarted(activity);
    }

    @Test
    public void otherStoreFailureStillLaunchesWebApp() {
        // This is a failure code other than not-owned (-10).
        AppUpdateManager.fail(-6);
        assertLaunchedWebApp(start());
    }

    @Test
    public void missingLaunchUrlCloses() {
        // The launch URL meta-data is removed from the installed package before start.
        shadowOf(packageManager).getInternalMutablePackageInfo("com.cynolin.twa").applicationInfo.metaData
                .remove("android.support.customtabs.trusted.DEFAULT_URL");
        Activity activity = start();
        assertEquals("Launch URL not found", ShadowToast.getTextOfLatestToast());
        assertClosedWithNothingStarted(activity);
    }
}
