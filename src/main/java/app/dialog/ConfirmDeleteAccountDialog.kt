/*
 * Asks the user to confirm account deletion and reports the outcome once a deletion result arrives
 * over EventBus. The agreement row toggles whether the yes button is enabled. A yes tap calls
 * onConfirm and shows a progress bar when deletion is allowed, or reveals an animated notice when
 * it is not. A DeleteUserEvent then hides the progress, shows a toast, waits, clears stored
 * purchase data on success and posts DeleteUserResultEvent with the same success flag.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import app.binding.SettingsFormBinding
import app.billing2.BillingPrefs
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.AttrIds
import app.di.DrawableIdsB
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import com.obralio.bestringtone.ringtonesfree.R.transition as TransitionIds
import app.ui.BaseBindingDialogFragment
import app.event.DeleteUserEvent
import app.event.DeleteUserResultEvent
import app.util.makeGone
import app.util.setOnSingleClickListener as setClickListener
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.makeVisible

/**
 * Confirmation dialog for deleting the account. canDelete is kept in the arguments bundle, so a
 * recreated dialog keeps it; the callbacks are fields, and the account screen sets onConfirm again
 * on a recreated dialog.
 */
class ConfirmDeleteAccountDialog : BaseBindingDialogFragment<SettingsFormBinding>() {


    override val layoutId get() = LayoutIdsB.dialogConfirmDeleteAccount

    var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var agreed = false
    private var canDelete = false
    override fun closeDialog() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        canDelete = requireArguments().getBoolean("canDelete")
        // Paired with the unregister in onDestroy; EventBus throws if the same instance is
        // registered twice.
        EventBus.getDefault().register(this)
        val inflater = TransitionInflater.from(requireContext())
        enterTransition = inflater.inflateTransition(TransitionIds.dialogEnter)
        exitTransition = inflater.inflateTransition(TransitionIds.dialogExit)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireActivity()).apply {
            setContentView(LinearLayout(requireActivity()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            })
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(android.view.Gravity.CENTER)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                attributes.windowAnimations = AnimationStyles.dialogWindow
            }
            setCanceledOnTouchOutside(true)
        }

    @Subscribe
    fun onDeleteUserEvent(event: DeleteUserEvent) {

        // lifecycleScope runs the block on the main thread, so the view and Toast calls work
        // wherever the event was posted. The block is cancelled if the fragment is destroyed
        // during the delay, and in that case no result event is posted.
        lifecycleScope.launch {
            binding.progressBarLoading.makeGone()

            val res = if (event.isSuccess) {
                StringIds2.deleteAccountSuccess
            } else {
                StringIds2.deleteAccountFailed
            }

            Toast.makeText(
                requireContext(),
                res,
                Toast.LENGTH_LONG
            ).show()

            // Keeps the toast on screen for 1.5 s before DeleteUserResultEvent is posted.
            delay(1500)

            if (event.isSuccess) {
                // On success, empties the stored purchase token and SKU, zeroes the active-until
                // time and sets isLogoutAccount; this is skipped if the fragment is no longer
                // attached to an activity.
                activity?.let { act ->
                    BillingPrefs
                        .get(act).purchaseTokenPost = ""
                    BillingPrefs
                        .get(act).skuPost = ""
                    BillingPrefs
                        .get(act).activeUntilMilliSecIap = 0L
                    BillingPrefs
                        .get(act).isLogoutAccount = true
                }
            }


            EventBus.getDefault().post(DeleteUserResultEvent(event.isSuccess))

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object Factory {
        fun newInstance(
            canDelete: Boolean,
            onConfirm: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ): ConfirmDeleteAccountDialog =
            ConfirmDeleteAccountDialog().apply {
                this.onConfirm = onConfirm
                this.onCancel = onCancel
                // onCancel can only be set through this factory, since the field is private.
                arguments = Bundle().apply { putBoolean("canDelete", canDelete) }
            }
    }

    override fun onBindingReady() {

        bindViews()


        binding.btnYes.setClickListener {
            // With deletion allowed the dialog stays open and shows progress until
            // onDeleteUserEvent hides it; otherwise nothing is confirmed and the notice is shown
            // with an attention animation.
            if (canDelete) {
                onConfirm?.invoke()
                binding.progressBarLoading.makeVisible()
            } else {
                val ani = AnimationUtils.loadAnimation(requireContext(), AttrIds.attention)
                binding.layoutNotifyDeleteData.startAnimation(ani)
                binding.layoutNotifyDeleteData.makeVisible()
            }
        }

        binding.btnNo.setClickListener {
            onCancel?.invoke()
            // onCancel runs before the dismiss; submitButton below dismisses without calling
            // onCancel.
            dismiss()
        }

        binding.layoutGoToPolicy.setClickListener {
            // Opens the account page in a browser with the device language code appended, for
            // example lang=en for English.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://myaccount.example/accountmanage/?lang=${Locale.getDefault().language}")
                )
            )
        }

        binding.submitButton.setOnClickListener(::onCancelClick)
    }

    private fun bindViews() {
        // Title and yes-button text both follow canDelete, so a blocked account sees different
        // wording before it taps.
        binding.titleText.text = getString(
            if (canDelete) StringIds2.deleteTitleAllowed
            else StringIds2.deleteTitleBlocked
        )

        // Joins five strings with newlines: header, intro, two lines prefixed " - ", then footer.
        binding.bodyText.text =
            getString(StringIds2.deleteInfoHeader) + "\n" +
                    getString(StringIds2.deleteInfoIntro) + "\n" +
                    " - " + getString(StringIds2.deleteInfoFirstItem) + "\n" +
                    " - " + getString(StringIds2.deleteInfoSecondItem) + "\n" +
                    getString(StringIds2.deleteInfoFooter)

        binding.btnYes.text = getString(
            if (canDelete) StringIds2.deleteButtonAllowed
            else StringIds2.deleteButtonBlocked
        )


        binding.agreeView.setOnClickListener(::toggleAgreement)
    }

    /**
     * Each tap flips agreed and keeps the checkbox drawable, the yes-button background, its text
     * colour (white when agreed, grey otherwise) and its enabled state in step, so two taps leave
     * the button disabled again.
     */
    private fun toggleAgreement(view: View) {
        agreed = !agreed

        binding.checkboxView.setBackgroundResource(
            if (agreed) DrawableIdsB.checkboxChecked else DrawableIdsB.checkboxUnchecked
        )

        binding.btnYes.setBackgroundResource(
            if (agreed) DrawableIdsB.buttonEnabled else DrawableIdsB.buttonDisabled
        )

        if (agreed) {
            binding.btnYes.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.btnYes.setTextColor(Color.parseColor("#666666"))
        }

        binding.btnYes.isEnabled = agreed
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

}
