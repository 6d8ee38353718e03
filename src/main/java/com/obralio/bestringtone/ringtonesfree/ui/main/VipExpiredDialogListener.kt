/*
 * When the VIP-expired dialog is confirmed, opens the default VIP purchase screen, tagged with the
 * expired-VIP source, but only if the config, cast to CommonInfo, enables VIP. Dismissing the
 * dialog does nothing.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import androidx.fragment.app.DialogFragment
import app.billing.BillingManager
import app.dialogs.MessageDialogFragment
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.tp.tracking.event.FromIAP

class VipExpiredDialogListener(private val activity: MainActivity)
    : MessageDialogFragment.MessageCallback {
    override fun onConfirmed(dialog: DialogFragment) {
        if (!(activity.configManager.config as CommonInfo).enableVip) return
        BillingManager.getInstance()
                .openVipContentDefault(activity, true, false, fromIAP = FromIAP.EXPIRE_VIP.value)
    }
    override fun onDismissed(dialog: DialogFragment) {}
}
