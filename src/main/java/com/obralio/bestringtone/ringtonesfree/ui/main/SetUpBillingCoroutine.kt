/*
 * Waits three seconds, then reacts to a billing result with one dialog per result kind, each with
 * its own listener, or with a toast for a generic error. The email, login and invite-login dialogs
 * appear only for premium users. Where the email and login cases pause ads, their listeners resume
 * them on confirm.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import android.os.Bundle
import android.widget.Toast
import billing.BillingResult
import app.dialogs.MessageDialogFragment
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import kotlinx.coroutines.delay

internal suspend fun MainActivity.setUpBillingCoroutine(result: BillingResult) {
    // The wait comes before every check, so nothing appears sooner than three seconds after the
    // call.
    delay(3000)
    when (result) {
        is BillingResult.Expired -> {
            releaseLoadingDialog()
            MessageDialogFragment.create(VipExpiredDialogListener(this))
                    .show(supportFragmentManager, "vip_expired")
        }
        is BillingResult.EmailError -> {
            if (!isPremiumUser) return
            releaseLoadingDialog()
            adHelper?.pauseAds()
            MessageDialogFragment.create(EmailErrorDialogListener(this)).apply {
                arguments = Bundle().apply {
                    // The dialog receives the address under the "email" argument key.
                    putString("email", result.email)
                }
            }.show(supportFragmentManager, "email_error")
        }
        is BillingResult.GetVipError -> {
            // This branch has no premium check and does not call releaseLoadingDialog.
            MessageDialogFragment.create(GetVipErrorDialogListener())
                    .show(supportFragmentManager, "get_vip_error")
        }
        is BillingResult.LoginError -> {
            if (!isPremiumUser) return
            releaseLoadingDialog()
            adHelper?.pauseAds()
            MessageDialogFragment.create(LoginErrorDialogListener(this))
                    .show(supportFragmentManager, "login_error")
        }
        is BillingResult.InviteLogin -> {
            if (!isPremiumUser) return
            MessageDialogFragment.create(InviteLoginDialogListener(this))
                    .show(supportFragmentManager, "invite_login")
        }
        is BillingResult.Error -> {
            // Shows the toast first, then calls releaseLoadingDialog.
            Toast.makeText(this, StringIds2.errorMessage, Toast.LENGTH_SHORT).show()
            releaseLoadingDialog()
        }
    }
}
