/*
 * Declares two asynchronous calls returning Tasks: one yields an installation ID string, the other
 * an InstallationTokenResult, with forceRefresh passed through.
 */
package app.installations;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsClient {

    @NonNull
    Task<String> getId();

    @NonNull
    Task<InstallationTokenResult> getToken(boolean forceRefresh);

}
