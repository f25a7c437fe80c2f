// Stand-in for Play's in-app update client (see AppUpdateManager), with Play's values.
package com.google.android.play.core.install.model;

public interface AppUpdateType {
    int FLEXIBLE = 0;
    int IMMEDIATE = 1;
}
