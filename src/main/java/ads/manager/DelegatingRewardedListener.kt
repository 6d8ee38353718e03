package ads.manager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import ads.tracking.EventTrackingLog

/**
 * Forwards only four events to the delegate. onAdDismissed and onAdClicked are not overridden, so
 * they reach only the empty base methods.
 */
internal class DelegatingRewardedListener(
    private val delegate: FullScreenAdCallback,
) : FullScreenAdCallback() {

    override fun onAdOpened() = delegate.onAdOpened()
    override fun onAdFailedToShow(adError: AdError) = delegate.onAdFailedToShow(adError)
    override fun onUserEarnedReward(rewardedItem: RewardItem) = delegate.onUserEarnedReward(rewardedItem)
    override fun onShowAdsError() {
        EventTrackingLog.LOGGER.log("InterRewardedAdsLoader-----onShowAdsError")
        delegate.onShowAdsError()
    }
}
