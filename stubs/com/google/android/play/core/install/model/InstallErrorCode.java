// Stand-in for Play's in-app update client (see AppUpdateManager), with Play's values.
package com.google.android.play.core.install.model;

public interface InstallErrorCode {
    int ERROR_APP_NOT_OWNED = -10;
}
