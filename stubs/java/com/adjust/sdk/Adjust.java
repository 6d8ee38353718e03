/* Stand-in for the Adjust SDK's Adjust (not served by Maven Central), for the app's Adjust wrapper:
   no server is called; once started it hands the listener the app registered an organic
   attribution (network "Organic", no campaign) with an id generated for this run. Ad revenue the app
   reports is written to the log (tag "Adjust"), nothing is sent. */
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import org.json.JSONObject;
import java.util.UUID;

public final class Adjust {
    private static AdjustAttribution attribution;

    private Adjust() {}

    public static void onCreate(AdjustConfig config) {
        AdjustAttribution organic = new AdjustAttribution();
        organic.network = "Organic";
        organic.campaign = "";
        organic.adid = UUID.randomUUID().toString().replace("-", "");
        attribution = organic;
        if (config.attributionListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.attributionListener.onAttributionChanged(organic));
        }
    }

    public static void trackAdRevenue(String source, JSONObject payload) {
        Log.i("Adjust", "ad revenue " + source + " " + payload);
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }
}
