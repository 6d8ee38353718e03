/* Stand-in for Play In-App Update's AppUpdateManager (see AppUpdateManagerFactory). With an update
   that a test made available, starting the flow downloads it at once (listeners hear DOWNLOADED,
   11) and completeUpdate installs it (listeners hear INSTALLED, 4; no update is left). */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Ignores the update type, activity and request code and shows no Play Store screen, unlike the
 * real library; availability and install status are static fields, so every manager created shares
 * them and they persist between managers.
 */
public final class AppUpdateManager {
    private static final int UPDATE_NOT_AVAILABLE = 1;
    private static final int UPDATE_AVAILABLE = 2;
    private static final int INSTALLED = 4;
    private static final int DOWNLOADED = 11;

    static boolean updateAvailable;
    private static int installStatus;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    AppUpdateManager() {}

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(updateAvailable ? UPDATE_AVAILABLE : UPDATE_NOT_AVAILABLE, installStatus));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        if (info.updateAvailability() != UPDATE_AVAILABLE) return false;
        report(DOWNLOADED);
        return true;
    }

    public Task<Void> completeUpdate() {
        if (installStatus == DOWNLOADED) {
            updateAvailable = false;
            report(INSTALLED);
        }
        return Tasks.forResult(null);
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    private void report(int status) {
        installStatus = status;
        InstallState state = new InstallState(status);
        main.post(() -> {
            for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) listener.onStateUpdate(state);
        });
    }
}
