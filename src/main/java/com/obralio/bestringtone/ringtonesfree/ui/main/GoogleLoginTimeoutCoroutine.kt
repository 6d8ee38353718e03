/*
 * One second after starting, unless notification permission was asked, shows the login banner, 15
 * seconds later if login was already requested, and stores the show time. Ten seconds on, unless
 * IAP appeared, it hides the banner and reports a cancel.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import app.util.makeGone
import app.util.makeVisible
import com.tp.tracking.event.StatusType
import kotlinx.coroutines.delay

internal suspend fun MainActivity.googleLoginTimeoutCoroutine() {
    delay(1000)
    if (isNotifyPermissionAsked) return
    if (appSession.isLoginRequested()) delay(15000)
    appSession.setLoginRequested(true)
    preferencesHelper.timeShowBannerLogin = System.currentTimeMillis()
    makeVisible(binding.layoutBannerLogin)
    delay(10000)
    if (iapShown) return
    makeGone(binding.layoutBannerLogin)
    eventTrackingManager.sendEmailLoginEvent(
        StatusType.CANCEL, "none", StatusType.NOK)
}
