/* Stand-in for Play In-App Update's AppUpdateInfo (see AppUpdateManagerFactory). */
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    /** UpdateAvailability: 1 UPDATE_NOT_AVAILABLE, 2 UPDATE_AVAILABLE. */
    private final int updateAvailability;
    /** InstallStatus: 0 UNKNOWN, 11 DOWNLOADED, 4 INSTALLED, ... */
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }
}
