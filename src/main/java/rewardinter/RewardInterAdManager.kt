/*
 * Supplies the rewarded interstitial format to FullScreenAdManager through its enabled, load and
 * show overrides, in the same shape as the rewarded manager but with RewardedInterstitialAd and
 * its load callback. load reports the ad, or null on a load error, and show attaches the content
 * callback before showing and forwards the earned RewardItem to onReward.
 */
package rewardinter

import android.app.Activity
import android.content.Context
import ads.manager.FullScreenAdCallback
import ads.manager.FullScreenAdManager
import ads.tracking.AdSettings
import app.analytics.AnalyticsTracker
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.UIType

/** The rewarded interstitial (remote switch "reward_inter"), the rewarded ad's fallback. */
class RewardInterAdManager(context: Context, eventTrackingManager: AnalyticsTracker) :
    FullScreenAdManager<RewardedInterstitialAd>(context, eventTrackingManager, AdsType.REWARDED_INTER) {

    override fun enabled() = AdSettings.locationEnabled

    override fun load(adUnitId: String, onResult: (RewardedInterstitialAd?) -> Unit) {
        // Uses the base's createAdRequest, so both rewarded formats share one request setup.
        RewardedInterstitialAd.load(context, adUnitId, createAdRequest(), object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) = onResult(ad)
            // A failed load reports null to onResult; the error itself is not passed on.
            override fun onAdFailedToLoad(error: LoadAdError) = onResult(null)
        })
    }

    override fun show(ad: RewardedInterstitialAd, activity: Activity, callback: FullScreenContentCallback, onReward: (RewardItem) -> Unit) {
        ad.fullScreenContentCallback = callback
        // The reward is reported only through onReward, separately from the content callback's
        // show and dismiss events.
        ad.show(activity) { onReward(it) }
    }

    fun hasRewardedInterAd() = hasAd()

    /**
     * rwdTime is accepted but not passed on; showAd gets only the activity, uiType and listener.
     */
    fun showRewardInter(activity: Activity, uiType: UIType, rwdTime: Int?, listener: FullScreenAdCallback) =
        showAd(activity, uiType, listener)
}
