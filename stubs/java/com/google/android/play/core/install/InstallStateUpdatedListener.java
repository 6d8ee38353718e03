/* Stand-in for Play In-App Update's InstallStateUpdatedListener (see AppUpdateManagerFactory). */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
