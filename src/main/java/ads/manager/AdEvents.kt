package ads.manager

import ads.tracking.AdSettings
import app.analytics.AnalyticsTracker
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingReward

/*
 * The events of the ad loaders, sent as AdManager sends its own: to analytics and to the metrics,
 * load events while AdSettings.loadEventsEnabled, show events while showEventsEnabled, clicks while
 * appOpenVisible and rewards while rewardEventsEnabled.
 */

private val requestAd get() = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK

internal fun AnalyticsTracker.trackAdLoad(adUnit: String, adsType: AdsType, status: StatusType, position: UIType, startTime: Long) {
    if (!AdSettings.loadEventsEnabled) return
    val waitTime = (System.currentTimeMillis() - startTime).toInt()
    sendLoadAdsEvent(adUnit, ContentType.ADS, adsType, status, requestAd = requestAd, waiTime = waitTime, adsPosition = position.value)
    AdsMonitor.logAdLoad(adUnit, ContentType.ADS.value, adsType.value, position.value, status.value, null, null, null, waitTime)
}

internal fun AnalyticsTracker.trackAdShow(adUnit: String, adsType: AdsType, isLoad: StatusType, show: StatusType, position: UIType, code: Int? = null) {
    if (!AdSettings.showEventsEnabled) return
    sendAdsShowEvent(adsType, adUnit, isLoad, show, code, position, requestAd = requestAd)
    AdsMonitor.logAdShow(adUnit, ContentType.ADS.value, adsType.value, isLoad.value, show.value, position.value, null, requestAd.value)
}

internal fun AnalyticsTracker.trackAdClick(adUnit: String, adsType: AdsType, position: UIType) {
    if (!AdSettings.appOpenVisible) return
    sendAdsClickEvent(adUnit, adsType.value, position.value)
    AdsMonitor.logAdClick(adsType.value, adUnit, position.value)
}

/** One rewarded show: whether it showed, whether the reward was earned, and for how long (s). */
internal fun AnalyticsTracker.trackReward(adsType: AdsType, reward: TrackingReward, show: StatusType, rewardTime: Int) {
    if (!AdSettings.rewardEventsEnabled) return
    sendRewardAdEvent(adsType, reward, StatusType.OK, show, requestAd = requestAd, rewardTime = rewardTime)
    AdsMonitor.logReward(
        reward.adUnit.orEmpty(), ContentType.ADS.value, adsType.value, reward.inPopup?.value, StatusType.OK.value,
        show.value, reward.approve.value, reward.adPosition?.value, reward.status.value, rewardTime,
        reward.unlock.value, requestAd.value
    )
}
