/* Stand-in for Google Mobile Ads' InterstitialAd (not served by Maven Central): loads at once; show
   puts a blank placeholder screen up and reports shown, its paid event (worth 0), then dismissed. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

/**
 * Loads without reading the context or request and never calls onAdFailedToLoad, unlike the real
 * library, which fetches an ad over the network and can report a load failure.
 */
public final class InterstitialAd implements StandInAds.FullScreenContentCallbackHolder {
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener paidEventListener;

    private InterstitialAd(String adUnitId) {
        responseInfo = new ResponseInfo(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInAds.post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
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

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    @Override
    public OnPaidEventListener getOnPaidEventListener() {
        return paidEventListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
