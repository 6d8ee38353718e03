/*
 * After a 500 ms delay, shows the sale-off alert unless the user is VIP or the promotion type
 * equals "saleoff".
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

suspend fun delayedVipPromptJob(activity: MainActivity) {
    delay(500L)
    if (activity.appSession.isVipUser()) return
    if (activity.appSession.promotionType() == "saleoff") return

    activity.showAlertSaleOff(activity, activity.lifecycleScope)
}
