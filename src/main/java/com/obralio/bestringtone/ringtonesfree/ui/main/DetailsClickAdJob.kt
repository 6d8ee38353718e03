/*
 * Opens a ringtone's detail screen. When the event allows an interstitial and ads are not removed,
 * it first shows a rewarded ad and lets DetailAdListener continue.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import android.view.View
import com.tp.tracking.event.UIType
import app.event.PlayRingtoneEvent
import kotlinx.coroutines.delay

suspend fun detailsClickAdJob(event: PlayRingtoneEvent, activity: MainActivity) {
    if (event.canShowInter && !activity.appSession.isAdsRemoved()) {
        activity.adManager.showRewardedAd(activity, UIType.DETAIL, DetailAdListener(activity, event))
    } else {
        // No ad will be shown, so the pending-interstitial flag is cleared before the short wait
        // and navigation.
        activity.appSession.setInterPending(false)

        delay(300L)

        activity.binding.layoutLoading.visibility = View.GONE
        activity.openDetailFromEvent(event)
    }
}
