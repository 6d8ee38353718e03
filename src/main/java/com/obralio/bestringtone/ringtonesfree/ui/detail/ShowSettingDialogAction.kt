/*
 * Shows the ringtone setting dialog over a DetailFragment after a 200 ms delay, at most once per
 * tag; the nested listener dismisses it on a choice and passes the option id to selectSetTarget.
 */
package com.obralio.bestringtone.ringtonesfree.ui.detail

import androidx.fragment.app.DialogFragment
import app.dialog.SetRingtoneDialog
import kotlinx.coroutines.delay

class ShowSettingDialogAction(private val fragment: DetailFragment) {
    suspend fun showSettingDialog() {
        delay(200)
        if (fragment.childFragmentManager.findFragmentByTag("BottomRingtoneSettingDialog") == null) {
            SetRingtoneDialog.newInstance(SettingDialogListener(fragment), true)
                .show(fragment.childFragmentManager, "BottomRingtoneSettingDialog")
            // Commits the show now, so a later call finds the tag and adds no second dialog.
            fragment.childFragmentManager.executePendingTransactions()
        }
    }

    class SettingDialogListener(private val fragment: DetailFragment) :
        SetRingtoneDialog.Listener {
        override fun onOptionSelected(dialog: DialogFragment, optionId: Int) {
            dialog.dismiss()
            fragment.selectSetTarget(optionId)
        }

        override fun onClose() {
            //do nothing on close
        }
    }
}
