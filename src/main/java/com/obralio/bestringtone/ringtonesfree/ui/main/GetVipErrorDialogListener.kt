/*
 * Gives the VIP error dialog a listener whose confirm and dismiss handlers both do nothing.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import androidx.fragment.app.DialogFragment
import app.dialogs.MessageDialogFragment

class GetVipErrorDialogListener
    : MessageDialogFragment.MessageCallback {
    override fun onConfirmed(dialog: DialogFragment) {}
    override fun onDismissed(dialog: DialogFragment) {}
}
