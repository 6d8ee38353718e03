/*
 * Supplies the rewarded-ad format to FullScreenAdManager through its enabled, load and show
 * overrides, with hasRewardedAd and showRewardedInter passing straight to the base's hasAd and
 * showAd. load hands back a RewardedAd or null, and show hooks up the caller's callbacks before
 * the ad appears.
 */
package rewarded

import android.app.Activity
import android.content.Context
import ads.manager.FullScreenAdCallback
import ads.manager.FullScreenAdManager
import ads.tracking.AdSettings
import app.analytics.AnalyticsTracker
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.UIType

/** The rewarded ad (remote switch "reward"), shown to unlock a download. */
class RewardedAdManager(context: Context, eventTrackingManager: AnalyticsTracker) :
    FullScreenAdManager<RewardedAd>(context, eventTrackingManager, AdsType.REWARDED) {

    override fun enabled() = AdSettings.notificationsEnabled

    override fun load(adUnitId: String, onResult: (RewardedAd?) -> Unit) {
        // The request comes from the base's createAdRequest, so this format is loaded with the
        // same request settings as the others.
        RewardedAd.load(context, adUnitId, createAdRequest(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) = onResult(ad)
            // Any load error ends as null, so the caller sees a missing ad and no error detail.
            override fun onAdFailedToLoad(error: LoadAdError) = onResult(null)
        })
    }

    override fun show(ad: RewardedAd, activity: Activity, callback: FullScreenContentCallback, onReward: (RewardItem) -> Unit) {
        // Set before show so the showing, dismissal and failure events of this showing reach the
        // given callback.
        ad.fullScreenContentCallback = callback
        ad.show(activity) { onReward(it) }
    }

    fun hasRewardedAd() = hasAd()

    /**
     * destActivity is accepted but only the activity, uiType and listener are passed to showAd.
     */
    fun showRewardedInter(activity: Activity, uiType: UIType, destActivity: Int, listener: FullScreenAdCallback) =
        showAd(activity, uiType, listener)
}
