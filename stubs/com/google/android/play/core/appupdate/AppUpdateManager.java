// Stand-in for Play's in-app update client: the Play Store is not here. As an app store it answers
// "not owned" (-10) until a test's own call sets another answer.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallException;

public class AppUpdateManager {
    private static AppUpdateInfo answer;
    private static int errorCode;

    static {
        reset();
    }

    public static void answer(AppUpdateInfo updateInfo) {
        answer = updateInfo;
    }

    public static void fail(int code) {
        answer = null;
        errorCode = code;
    }

    public static void reset() {
        fail(-10);
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return answer != null ? new Task<>(answer, null) : new Task<>(null, new InstallException(errorCode));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
                                            int requestCode) throws IntentSender.SendIntentException {
        Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, store), requestCode);
        return true;
    }
}
