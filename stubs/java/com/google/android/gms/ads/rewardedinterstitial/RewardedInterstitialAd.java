/* Stand-in for Google Mobile Ads' RewardedInterstitialAd (not served by Maven Central), for the
   rewarded-interstitial loader: loads at once; show puts a blank placeholder screen up and reports
   shown, reward earned, then dismissed. */
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedInterstitialAd implements StandInAds.FullScreenContentCallbackHolder {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedInterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        StandInAds.post(() -> callback.onAdLoaded(new RewardedInterstitialAd()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        StandInAds.showFullScreen(activity, this, () -> listener.onUserEarnedReward(RewardItem.ONE));
    }

    @Override
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }
}
