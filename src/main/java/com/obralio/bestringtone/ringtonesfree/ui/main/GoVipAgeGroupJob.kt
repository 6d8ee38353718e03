/*
 * After a 300 ms delay, chooses between two IAP paths. Once the home IAP screen has been opened at
 * least three times and was last shown within 12 hours, it schedules the in-app sale notification
 * and may open VIP content from that notification. Otherwise it bumps the rate counter, stamps the
 * current time and shows the IAP screen for the user's age group.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import app.billing.BillingManager
import com.tp.tracking.event.FromIAP
import app.iap.SaleOffManager
import kotlinx.coroutines.delay

suspend fun goVipAgeGroupJob(activity: MainActivity) {
    delay(300L)

    // Within 12 hours of the last IAP screen, once it was shown 3 times
    if (activity.preferencesHelper.countOpenIapHome >= 3 &&
        System.currentTimeMillis() - activity.preferencesHelper.lastTimeShowIap < 43200000L
    ) {
        // Example: a count of 3 with the last showing 2 hours ago takes this branch. The same
        // count after 13 hours falls to the else branch.
        SaleOffManager.scheduleInAppNotify(activity)

        if (activity.appSession.shouldOpenVipFromNotify()) {
            BillingManager.getInstance().openVipContentDefault(
                activity,
                true,
                true,
                fromIAP = FromIAP.NTF_OUT_APP.value,
            )
        }
    } else {
        activity.bumpRateCountFor()
        // Recording the time here restarts the 12-hour window that the condition above measures.
        activity.preferencesHelper.lastTimeShowIap = System.currentTimeMillis()
        activity.showIapByAgeGroupFor(FromIAP.HOME.value)
    }
}
