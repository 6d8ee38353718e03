/* Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served by Maven Central):
   fetchAndActivate fetches the key/value pairs, off the main thread, from <server>/remoteconfig on
   the server that the setting ringtones.server (a Java system property) names, and activates them.
   getString reads the active value (a JSON value as its text); a key that isn't there reads "",
   Remote Config's own default for a string, as the app sets no defaults. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ForkJoinPool;
import org.json.JSONObject;

public final class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private volatile JSONObject active = new JSONObject();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Completes with true when the fetched values differ from the active ones, which they then replace. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(ForkJoinPool.commonPool(), () -> {
            String server = System.getProperty("ringtones.server", "http://localhost:8080/").replaceAll("/*$", "");
            try (InputStream in = new URL(server + "/remoteconfig").openStream()) {
                JSONObject fetched = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                boolean changed = !fetched.toString().equals(active.toString());
                active = fetched;
                return changed;
            }
        });
    }

    public String getString(String key) {
        return active.optString(key, DEFAULT_VALUE_FOR_STRING);
    }
}
