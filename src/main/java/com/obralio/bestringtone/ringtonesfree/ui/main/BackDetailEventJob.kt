/*
 * Handles a back-from-detail event. It logs whether the interstitial was shown, along with the
 * session's no-ads banner count and user segment. It opens the VIP invite layout only when an
 * interstitial was shown, that count is under 3 and the segment equals 1. In every case it then
 * passes DisableFlagAction to postDelayed, which sets AdSettings.consentGiven to false.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import ads.tracking.AdSettings
import androidx.lifecycle.lifecycleScope
import app.event.BackDetailEvent
import app.iap.AppLogger
import app.util.postDelayed

fun backDetailEventJob(event: BackDetailEvent, activity: MainActivity) {
    AppLogger.log("MainActivity onBackDetailEvent, isShowInterSuccess: ${event.isShowInterSuccess}")
    AppLogger.log(
        "RT-186 ---> showLayoutInviteVip 111111 isShowInter = ${event.isShowInterSuccess}, countShowBannerNoAds = ${activity.appSession.countShowBannerNoAds()}, userSegment = ${activity.appSession.userSegment()}"
    )
    if (event.isShowInterSuccess &&
        activity.appSession.countShowBannerNoAds() < 3 &&
        1 == activity.appSession.userSegment()
    ) {
        activity.showLayoutInviteVipFor(activity.lifecycleScope)
    }
    postDelayed(
        action = DisableFlagAction(AdSettings),
    )
}
