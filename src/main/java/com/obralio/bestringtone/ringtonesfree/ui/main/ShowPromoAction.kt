/*
 * Function object that schedules SaleOffManager's in-app notification for the activity.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import app.iap.SaleOffManager

class ShowPromoAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        SaleOffManager.scheduleInAppNotify(activity)
    }
}
