package ads.manager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * All methods default to no-ops, so a subclass may override any subset of events.
 */
open class FullScreenAdCallback {

    open fun onAdOpened() {}
    open fun onAdFailedToShow(adError: AdError) {}
    open fun onAdDismissed() {}
    open fun onAdClicked() {}
    open fun onUserEarnedReward(rewardedItem: RewardItem) {}
    open fun onShowAdsError() = Unit
}
