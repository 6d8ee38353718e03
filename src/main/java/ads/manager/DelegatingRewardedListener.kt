/*
 * Passes opened, failed-to-show, reward, dismissed, clicked and show-error events straight to the
 * wrapped callback, so the delegate's own overrides decide how they are handled.
 */
package ads.manager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import ads.tracking.EventTrackingLog

/**
 * Forwards the shown, failed, reward, error, dismissed and clicked events to the delegate.
 */
internal class DelegatingRewardedListener(
    private val delegate: FullScreenAdCallback,
) : FullScreenAdCallback() {

    override fun onAdOpened() = delegate.onAdOpened()
    override fun onAdFailedToShow(adError: AdError) = delegate.onAdFailedToShow(adError)
    override fun onUserEarnedReward(rewardedItem: RewardItem) = delegate.onUserEarnedReward(rewardedItem)
    override fun onAdDismissed() = delegate.onAdDismissed()
    override fun onAdClicked() = delegate.onAdClicked()
    /**
     * Logs first, then forwards; the base class's fan-out to onAdNotAvailable and the others runs
     * only if the delegate keeps that default.
     */
    override fun onShowAdsError() {
        EventTrackingLog.LOGGER.log("InterRewardedAdsLoader-----onShowAdsError")
        delegate.onShowAdsError()
    }
}
