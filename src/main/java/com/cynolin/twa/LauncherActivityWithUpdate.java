/*
 * Gates the app's entry behind a root check and a Play in-app update check, then hands off to a
 * web URL. onCreate logs an analytics event, exits on rooted devices, then creates the
 * AppUpdateManager that checkForUpdate needs. An immediate update, if one is offered, reports back
 * through onActivityResult; no update, a start error or a failed query goes straight to
 * launchTwaActivity. That method runs at most once, reads a URL from manifest metadata and opens
 * it with a VIEW intent limited to this app's package.
 */
package com.cynolin.twa;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.scottyab.rootbeer.RootBeer;

public class LauncherActivityWithUpdate extends AppCompatActivity {
    /**
     * Matches the update flow's result in onActivityResult; other request codes are ignored there.
     */
    private static final int REQUEST_CODE_UPDATE = 1234;
    private AppUpdateManager appUpdateManager;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Set once by launchTwaActivity, so the listeners and onActivityResult can each reach it
     * without starting the target twice.
     */
    private boolean hasLaunchedTwa = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Log app open event
        firebaseAnalytics.logEvent("app_open", null);

        RootBeer rootBeer = new RootBeer(this);
        // Returning here skips creating appUpdateManager, so no update check or launch happens on
        // a rooted device.
        if (rootBeer.isRooted()) {
            Toast.makeText(this, "Rooted device detected. App does not work on rooted device.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Must exist before checkForUpdate, which calls getAppUpdateInfo on it straight away.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        checkForUpdate();
    }

    private void checkForUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = this.appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {
            // Only an available update that allows the IMMEDIATE type starts the flow;
            // flexible-only updates and other availability states launch directly.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                try {
                    // Play shows its full-screen update, and the outcome returns to
                    // onActivityResult with REQUEST_CODE_UPDATE, so launch is deferred to there.
                    this.appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            REQUEST_CODE_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    Log.e("Update", "Failed to get update info");
                    // When the flow cannot be started, the app continues on its current version.
                    launchTwaActivity();
                }
            } else {
                launchTwaActivity();
            }
        });

        // Like the success listener, this one is not scoped to the activity, so it still runs
        // after the activity stops.
        appUpdateInfoTask.addOnFailureListener((Exception exception) -> {
            if (exception instanceof InstallException) {
                InstallException installException = (InstallException) exception;
                // Not owning the app is expected; any other failure is logged, and the app launches all the same.
                if (installException.getErrorCode() == InstallErrorCode.ERROR_APP_NOT_OWNED) {
                    Log.e("Update", "App not owned by user. Skipping update.");
                    launchTwaActivity();
                    return;
                }
            }

            Log.e("Update", "Update check failed");
            launchTwaActivity();
        });
    }

    private void launchTwaActivity() {
        // Prevent launching twice
        if (hasLaunchedTwa) return;

        hasLaunchedTwa = true;
        this.appUpdateManager = null; // Prevent further use

        // Null when the app has no metadata bundle, the key is absent or the package lookup fails.
        String launchUrl = getLaunchUrlFromManifest();
        if (launchUrl == null) {
            Toast.makeText(this, "Launch URL not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Bundle params = new Bundle();
        params.putString("method", "launchTwaActivity");
        firebaseAnalytics.logEvent("twa_launched", params);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchUrl));
        // Restricting the package means only this app's own components can receive the intent; if
        // none matches, startActivity throws.
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish(); // Close current activity
    }

    private String getLaunchUrlFromManifest() {
        try {
            // Without GET_META_DATA the returned metaData bundle would be null.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                return appInfo.metaData.getString("android.support.customtabs.trusted.DEFAULT_URL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Launcher", "Failed to load manifest metadata");
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE) {
            // RESULT_OK means the immediate update finished and the app carries on to its target.
            if (resultCode == Activity.RESULT_OK) {
                Log.d("Update", "Update completed");
                launchTwaActivity();
            } else {
                Log.e("Update", "Update cancelled or failed");
                // A cancelled or failed immediate update closes the activity without launching the
                // target.
                finish();
            }
        }
    }
}
