/*
 * Resumes the activity's ads through its ad helper, if there is one, when the invite login dialog
 * is confirmed.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import androidx.fragment.app.DialogFragment
import app.dialogs.MessageDialogFragment

class InviteLoginDialogListener(private val activity: MainActivity)
    : MessageDialogFragment.MessageCallback {
    override fun onConfirmed(dialog: DialogFragment) {
        activity.adHelper?.resumeAds()
    }
    override fun onDismissed(dialog: DialogFragment) {}
}
