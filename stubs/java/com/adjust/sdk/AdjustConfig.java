/* Stand-in for the Adjust SDK's AdjustConfig (not served by Maven Central), for the app's Adjust
   wrapper: holds the attribution listener the app registers. */
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public static final String AD_REVENUE_ADMOB = "admob_sdk";

    OnAttributionChangedListener attributionListener;

    public AdjustConfig(Context context, String appToken, String environment) {}

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }
}
