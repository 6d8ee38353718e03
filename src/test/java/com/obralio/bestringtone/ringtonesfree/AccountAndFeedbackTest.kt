/*
 * Robolectric tests under AppRunner that drive MainActivity through AppHost and check what the app
 * stores, logs or shows for the user's own data. startMain presets two preferences before
 * starting, and helpers reach the profile tab, the account screen and its dialogs through the
 * fragment manager. Server traffic is checked through AppHost.stored bodies per endpoint, and
 * timing through AppHost.run waits. tearDown clears the sign-in property and resets the process,
 * so each test starts fresh.
 */
package com.obralio.bestringtone.ringtonesfree

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.TitleDialogBinding
import app.binding2.TextCardBase
import app.dialog.ConfirmDeleteAccountDialog
import app.dialog.TitleDialog
import app.util.AppConfig
import androidx.lifecycle.ViewModelProvider
import app.dialogs.MessageDialogFragment
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.main.MainViewModel
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import profile.ProfileFragment
import request.RequestFragment
import ui.account.InfoAccountFragment

/**
 * The user's own data: the ringtone request form (job 14), sign-in, the account screen, deletion
 * refused by the purchase-check server and log out (17), feedback (20) and the profile (27).
 */
@RunWith(AppRunner::class)
class AccountAndFeedbackTest {
    /**
     * Undoes the signin.account property and the AppHost process state, so no test sees another's
     * sign-in or screens.
     */
    @After
    fun tearDown() {
        System.clearProperty("signin.account")
        AppHost.resetProcess()
    }

    private fun startMain(): MainActivity {
        // Set before startToMain, so the start finds a language already chosen and a welcome shown
        // just now.
        MainApplication.instance.appPreferencesHelper.didChooseLanguage = true
        MainApplication.instance.appPreferencesHelper.lastShowWelcome = System.currentTimeMillis()
        return AppHost.startToMain()
    }

    /**
     * Takes the most recently added fragment of type F; last() throws NoSuchElementException when
     * none is attached.
     */
    private inline fun <reified F : Fragment> MainActivity.find(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().last()

    private fun MainActivity.profileTab(): ProfileFragment {
        // Selecting the tab and running 500 ms lets the profile fragment attach before find looks
        // for it.
        binding.bottomNav.selectedItemId = R.id.navProfile
        AppHost.run(500)
        return find()
    }

    @Test
    fun requestARingtone() {
        val main = startMain()
        main.profileTab().binding.rowFive.performClick()
        AppHost.run(500)
        val form = main.find<RequestFragment>().binding
        // An invalid address and an empty required field must produce the two error texts checked
        // below.
        form.I.setText("not an address")
        form.Q.performClick()
        assertEquals(main.getString(R.string.error_invalid_email), form.J.error)
        assertEquals(main.getString(R.string.error_required), form.O.error)

        form.I.setText("ann@example.com")
        form.G.setText("Ocean waves")
        form.Q.performClick()
        // Waits up to 10 s for a stored requirering body holding both the ringtone name and the
        // address.
        assertTrue(AppHost.run(10_000) { AppHost.stored("requirering").any { "Ocean waves" in it && "ann@example.com" in it } })
        assertTrue(AppHost.run(2000) { main.supportFragmentManager.fragments.none { it is RequestFragment } })
        assertEquals("ann@example.com", MainApplication.instance.appPreferencesHelper.emailRequest)
    }

    /** Signed in from the profile, then on the account screen as the profile opens it for a user the purchase-check server knows. */
    private fun signedInAccountScreen(): MainActivity {
        // The sign-in result for this run carries this account; tearDown clears the property
        // again.
        System.setProperty("signin.account", "ann@example.com")
        val main = startMain()
        val profile = main.profileTab()
        profile.binding.tvLogin.performClick()
        // The sign-in activity started for a result is answered with RESULT_OK and an empty
        // Intent, after which the profile shows the e-mail.
        val signIn = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
        AppHost.run(500)
        assertEquals("ann@example.com", profile.binding.email.text.toString())
        // Added directly under the tag and back-stack name "manage_account", as the profile opens
        // it.
        main.supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, InfoAccountFragment(), "manage_account")
            .addToBackStack("manage_account").commit()
        AppHost.run(500)
        return main
    }

    /**
     * The dialog lives in InfoAccountFragment's child fragment manager; the cast throws if it was
     * not shown.
     */
    private fun MainActivity.confirmDeletion() = find<InfoAccountFragment>().childFragmentManager
        .findFragmentByTag("DialogConfirmDeleteAccount") as ConfirmDeleteAccountDialog

    @Test
    fun signInAccountRefusedDeletionAndLogOut() {
        val main = signedInAccountScreen()
        val profile = main.find<ProfileFragment>()
        val account = main.find<InfoAccountFragment>().binding
        assertEquals("ann@example.com", account.actionOne.text.toString())
        // With no purchase, neither the account info block nor the order id is on screen.
        assertFalse(account.layoutInfoAccount.isShown || account.tvOrderIdValue.isShown)

        account.btnDeleteAccount.performClick()
        AppHost.run(500)
        val confirm = main.confirmDeletion()
        // Yes stays disabled until the agree view is ticked.
        assertFalse(confirm.binding.btnYes.isEnabled)
        confirm.binding.agreeView.performClick()
        confirm.binding.btnYes.performClick()
        // The server refuses the deletion, so the failure toast appears and the account stays
        // signed in.
        assertTrue(AppHost.run(10_000) { ShadowToast.getTextOfLatestToast() == main.getString(R.string.deleteAccountFailed) })
        assertEquals("ann@example.com", app.billing.BillingManager.getInstance().getSignedInAccount().value?.email)

        AppHost.run(2000)
        account.btnLogout.performClick()
        AppHost.run(500)
        val logOut = main.supportFragmentManager.findFragmentByTag("log_out") as MessageDialogFragment
        // Confirming the log-out dialog through its valueText leaves no signed-in account and the
        // signed-out label on the profile.
        DataBindingUtil.getBinding<TextCardBase>(logOut.requireView())!!.valueText.performClick()
        AppHost.run(500)
        assertNull(app.billing.BillingManager.getInstance().getSignedInAccount().value)
        assertEquals(main.getString(R.string.labelSignedOut), profile.binding.labelText.text.toString())
    }

    /** A rotation while the deletion waits for its confirmation: the recreated dialog still sends the request. */
    @Test
    fun deletionConfirmedAfterARotation() {
        signedInAccountScreen().find<InfoAccountFragment>().binding.btnDeleteAccount.performClick()
        AppHost.run(500)
        // The recreated activity holds new fragment instances, so the dialog is looked up again
        // before each click.
        val main = AppHost.show(AppHost.screens.last().recreate().get() as MainActivity)
        AppHost.run(500)
        main.confirmDeletion().binding.agreeView.performClick()
        main.confirmDeletion().binding.btnYes.performClick()
        assertTrue(AppHost.run(10_000) { ShadowToast.getTextOfLatestToast() == main.getString(R.string.deleteAccountFailed) })
    }

    /** The feedback the main screen's view model builds, posted to the feedback endpoint. */
    @Test
    fun feedbackSentToTheServer() {
        val main = startMain()
        val viewModel = ViewModelProvider(main)[MainViewModel::class.java]
        var answered = false
        // The callback only sets answered; the body is checked afterwards in what was stored for
        // feedback.
        viewModel.sendFeedback(viewModel.createFeedback("Love the ocean tones", main, false, "ann@example.com"), AppConfig.baseUrl + "feedback") {
            answered = true
        }
        assertTrue(AppHost.run(10_000) { answered })
        val sent = AppHost.stored("feedback").single { "Love the ocean tones" in it }
        // The body must carry the RateApp type, the address and the device text beginning "Model :
        // ".
        assertTrue("\"type\":\"RateApp\"" in sent && "ann@example.com" in sent && "Model : " in sent)
    }

    private fun MainActivity.notifyPrompt() = DataBindingUtil.getBinding<TitleDialogBinding>(
        (supportFragmentManager.findFragmentByTag("DialogPermissionNotify") as TitleDialog).requireView())!!

    /** Job 2's notification-permission prompt: its yes asks Android for the permission. */
    @Test
    fun notificationPermissionPrompt() {
        val main = startMain()
        // The positive button asks for POST_NOTIFICATIONS and nothing else.
        main.notifyPrompt().positiveButton.performClick()
        AppHost.run(300)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }

    /** Its no is tracked and keeps the prompt away in the next session. */
    @Test
    fun notificationPermissionPromptDeclined() {
        val main = startMain()
        main.notifyPrompt().negativeButton.performClick()
        AppHost.run(300)
        // Declining turns the preference off and logs the event with tp_popup_explain=0 and
        // tp_status=0; a new MainActivity then shows no prompt within 1 s.
        assertFalse(MainApplication.instance.appPreferencesHelper.notifyPermissionEnabled)
        assertTrue(ShadowLog.getLogsForTag("FA").any { "ev2_g7_notify_request_permission" in it.msg && "tp_popup_explain=0," in it.msg && "tp_status=0," in it.msg })
        val next = AppHost.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        AppHost.run(1000)
        assertNull(next.supportFragmentManager.findFragmentByTag("DialogPermissionNotify"))
    }

    /** The profile carries the device's mobile id and its offset, "GMT+00:00" on a phone set to UTC. */
    @Test
    fun profileSentToTheProfileEndpoint() {
        val zone = TimeZone.getDefault()
        // UTC makes the sent offset GMT+00:00; the finally block puts the old default zone back.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            startMain()
            val prefs = MainApplication.instance.appPreferencesHelper
            // Waits until the profile has been saved before looking for its stored request body.
            assertTrue(AppHost.run(10_000) { prefs.userProfileNew.isNotEmpty() })
            assertTrue(AppHost.stored("profile").any {
                "\"purchasingStatus\":\"IAA\"" in it && MainApplication.instance.packageName in it &&
                    "\"mobileId\":\"${AndroidIdShadow.ANDROID_ID}\"" in it && "\"timezone\":\"GMT+00:00\"" in it
            })
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
