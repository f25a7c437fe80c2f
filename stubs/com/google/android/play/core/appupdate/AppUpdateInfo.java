// Stand-in for Play's in-app update client (see AppUpdateManager): the store's answer.
package com.google.android.play.core.appupdate;

import java.util.Arrays;
import java.util.List;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final List<Integer> allowedTypes;

    public AppUpdateInfo(int updateAvailability, Integer... allowedTypes) {
        this.updateAvailability = updateAvailability;
        this.allowedTypes = Arrays.asList(allowedTypes);
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /**
     * Here this is true only for types passed to the constructor; Play derives it from the store's
     * answer.
     */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return allowedTypes.contains(appUpdateType);
    }
}
