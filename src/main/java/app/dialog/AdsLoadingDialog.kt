/*
 * Shows a full-screen loading dialog that the user cannot cancel and that closes itself after
 * seven seconds, then runs the caller's onTimeout. The companion's show adds at most one instance
 * under a fixed tag. If showing throws, show runs onTimeout at once so the caller still proceeds.
 * onCreateDialog starts the countdown, onPause cancels it and clears timer, and onResume restarts
 * it from secondsLeft.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.AnimationTextBinding
import app.iap.AppLogger

class AdsLoadingDialog : DialogFragment() {
    /**
     * Kept only in memory and not in the fragment's arguments, so an instance the system recreates
     * has it null and runs no callback when it times out.
     */
    var onTimeout: (() -> Unit)? = null
    private var timer: CountDownTimer? = null
    /**
     * Whole seconds left, truncated by onTick (6,400 ms left gives 6); a resume with 0 here starts
     * a timer that finishes at once.
     */
    private var secondsLeft: Int = 0

    companion object {
        /**
         * Shared by every instance in the process: set true whenever a dialog is built and false
         * when one times out.
         */
        private var isDialogShowing = true

        fun setShowing(newValue: Boolean) {
            isDialogShowing = newValue
        }

        fun show(
            fragmentManager: FragmentManager,
            onTimeout: (() -> Unit)? = null
        ) {


            try {
                // Skips when a dialog with this tag is already attached, so repeated calls neither
                // stack dialogs nor register the new onTimeout.
                if ((fragmentManager.findFragmentByTag(
                        "AdsLoadingDialog",
                    ) as AdsLoadingDialog?) == null
                ) {
                    val dialog = AdsLoadingDialog()
                    dialog.onTimeout = onTimeout
                    dialog.show(fragmentManager, "AdsLoadingDialog")
                }

            } catch (ex: IllegalStateException) {
                AppLogger.log("AdsLoadingDialog ${ex.message}")
                // Showing failed, for example after the host saved its state, so the callback runs
                // now instead of after the timeout.
                onTimeout?.invoke()
            } catch (e: Exception) {
                AppLogger.log("AdsLoadingDialog ${e.message}")
                onTimeout?.invoke()
            }

        }

        fun dismissIfShowing(fragmentManager: FragmentManager) {
            try {
                val fragment =
                    fragmentManager.findFragmentByTag("AdsLoadingDialog") as AdsLoadingDialog?
                fragment?.dismiss()
            } catch (ex: IllegalStateException) {
                AppLogger.log("AdsLoadingDialog ${ex.message}")
            } catch (e: Exception) {
                AppLogger.log("AdsLoadingDialog ${e.message}")
            }
        }
    }

    private var dialog: Dialog? = null


    private fun startTimer(seconds: Int) {
        secondsLeft = seconds
        timer = object : CountDownTimer(seconds * 1000L, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                // Cleared before the callback so code in onTimeout already sees the flag false.
                setShowing(false)
                onTimeout?.invoke()
                dismiss()
            }
        }
        timer?.start()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(context);
        val binding = AnimationTextBinding.inflate(layoutInflater);
        dialog.setView(binding.root)

        var alertDialog = dialog.create()
        dialog.setCancelable(false)

        alertDialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Ensure the dialog is not cancelable
        alertDialog.setCancelable(false)
        // DialogFragment applies its own cancelable flag to its dialog, so this setting is what
        // keeps back from closing it.
        isCancelable = false

        // Ensure the dialog doesn't dismiss on outside touch
        alertDialog.setCanceledOnTouchOutside(false)

        setShowing(true)
        this.dialog = alertDialog
        startTimer(7)
        return alertDialog
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops onFinish from firing for a dismissed dialog, so dismissIfShowing
        // never triggers onTimeout.
        timer?.cancel()
        timer = null
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // The restart uses the truncated seconds, so each pause and resume can shorten the wait by
        // up to a second. Only a timer stopped by onPause is restarted.
        if (timer == null) {
            startTimer(secondsLeft)
        }
    }

    override fun onStart() {
        super.onStart()
        // super.onStart has shown the dialog by now, so the full-screen size is applied again to
        // the displayed window.
        if (dialog != null && dialog!!.window != null) {
            dialog?.window?.setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
