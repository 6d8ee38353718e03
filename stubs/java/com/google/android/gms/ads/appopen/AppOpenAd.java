/* Stand-in for Google Mobile Ads' AppOpenAd (not served by Maven Central), for the app-open loader:
   loads at once; show puts a blank placeholder screen up and reports shown, then dismissed. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAds;

public final class AppOpenAd implements StandInAds.FullScreenContentCallbackHolder {
    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        StandInAds.post(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    public void show(Activity activity) {
        StandInAds.showFullScreen(activity, this, null);
    }

    @Override
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {}

        public void onAdFailedToLoad(LoadAdError error) {}
    }
}
