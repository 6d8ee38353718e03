package ads.manager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * All methods default to no-ops, so a subclass may override any subset of events. The ad code
 * reports each event under one name (onAdShowed, onAdDismissed, onAdFailedToShow, onShowAdsError);
 * callers name some of them otherwise, so each default hands the event on to those other names.
 */
open class FullScreenAdCallback {

    open fun onAdOpened() {}
    open fun onAdFailedToShow(adError: AdError) = onAdFailed(adError)
    open fun onAdDismissed() = onAdClosed()
    open fun onAdClicked() {}
    open fun onUserEarnedReward(rewardedItem: RewardItem) {}
    open fun onShowAdsError() {
        onAdNotAvailable()
        onAdUnavailable()
        onAdNotShown()
        onAdSkipped()
    }

    open fun onAdShowed() = onAdOpened()
    open fun onAdImpression() {}
    open fun onAdShowFailed(adError: AdError) = onAdFailedToShow(adError)
    open fun onShowError() = onShowAdsError()

    open fun onAdClosed() {}
    open fun onAdFailed(adError: AdError) {}
    open fun onAdNotAvailable() {}
    open fun onAdUnavailable() {}
    open fun onAdNotShown() {}
    open fun onAdSkipped() {}
}
