/*
 * Logs whether the event allows an interstitial, then runs detailsClickAdJob on the main
 * dispatcher.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import app.event.PlayRingtoneEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.iap.AppLogger

suspend fun detailsClickInterJob(
    event: PlayRingtoneEvent,
    activity: MainActivity,
) {
    AppLogger.log("IntersAdsLoader -----> onDetailsClickListener canShowInter = ${event.canShowInter}")

    // The main dispatcher is needed because the ad job shows an ad and changes view visibility.
    withContext(Dispatchers.Main) {
        detailsClickAdJob(event, activity)
    }
}
