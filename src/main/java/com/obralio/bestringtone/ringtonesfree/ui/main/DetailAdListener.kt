/*
 * Full-screen ad callback bound to one ringtone event. Whether the ad closes, fails to show or is
 * skipped, it hides the loading layout and opens that event's detail screen, so navigation
 * continues after every outcome.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import ads.manager.FullScreenAdCallback
import android.view.View
import com.google.android.gms.ads.AdError
import app.event.PlayRingtoneEvent

class DetailAdListener(
    private val activity: MainActivity,
    private val event: PlayRingtoneEvent,
) : FullScreenAdCallback() {
    override fun onAdClosed() {
        // The base handler runs before the loading layout is hidden and the detail screen opens.
        super.onAdClosed()

        activity.binding.layoutLoading.visibility = View.GONE

        activity.openDetailFromEvent(event)
    }

    override fun onAdFailedToShow(adError: AdError) {
        super.onAdFailedToShow(adError)

        activity.binding.layoutLoading.visibility = View.GONE

        activity.openDetailFromEvent(event)
    }

    override fun onAdSkipped() {
        super.onAdSkipped()

        activity.binding.layoutLoading.visibility = View.GONE

        activity.openDetailFromEvent(event)
    }
}
