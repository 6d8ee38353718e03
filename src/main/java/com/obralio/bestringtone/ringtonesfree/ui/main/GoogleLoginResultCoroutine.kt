/*
 * Hides the login banner, then, only while a login request is active, reports the email login as
 * OK or NOK by sign-in result.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import app.util.makeGone
import com.tp.tracking.event.StatusType

internal suspend fun MainActivity.googleLoginResultCoroutine(signedIn: Boolean) {
    makeGone(binding.layoutBannerLogin)
    if (!appSession.isLoginRequestActive()) return
    if (signedIn) {
        // The third argument is OK when the login came from the banner and CANCEL for any other
        // source.
        eventTrackingManager.sendEmailLoginEvent(
            StatusType.OK, appSession.getLoginSource(),
            if (appSession.getLoginSource() == "banner") StatusType.OK else StatusType.CANCEL)
    } else {
        eventTrackingManager.sendEmailLoginEvent(
            StatusType.NOK, appSession.getLoginSource(),
            if (appSession.getLoginSource() == "banner") StatusType.OK else StatusType.CANCEL)
    }
}
