// Stand-in for Play's in-app update client (see AppUpdateManager), with Play's values.
package com.google.android.play.core.install.model;

public interface UpdateAvailability {
    int UPDATE_NOT_AVAILABLE = 1;
    int UPDATE_AVAILABLE = 2;
}
