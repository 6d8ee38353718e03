/* Stand-in for Firebase Analytics' FirebaseAnalytics (not served by Maven Central): no server is
   called; each event is written to the log (tag "FA") with its parameters. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "Logging event: " + name + " " + params);
    }
}
