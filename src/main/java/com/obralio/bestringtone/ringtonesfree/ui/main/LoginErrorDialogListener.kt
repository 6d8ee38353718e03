/*
 * Resumes the activity's ads, which the billing flow paused before showing the login error dialog,
 * once the user confirms it.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import androidx.fragment.app.DialogFragment
import app.dialogs.MessageDialogFragment

class LoginErrorDialogListener(private val activity: MainActivity)
    : MessageDialogFragment.MessageCallback {
    override fun onConfirmed(dialog: DialogFragment) {
        activity.adHelper?.resumeAds()
    }
    override fun onDismissed(dialog: DialogFragment) {}
}
