/* Stand-in for Play In-App Update's AppUpdateManagerFactory. The library is served (app-update
   2.1.0) and starts under Robolectric, but with no Play Store on the device every request fails with
   InstallException -9 (ERROR_PLAY_STORE_NOT_FOUND): it cannot answer "no update", and nothing lets a
   test offer one through the app's own call. So: a stand-in with no update available, unless a
   test's own call to setUpdateAvailableForTest says so. */
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }

    /** Test-only: makes the next update checks find an update (false takes it away again). */
    public static void setUpdateAvailableForTest(boolean available) {
        AppUpdateManager.updateAvailable = available;
    }
}
