/*
 * Shows a bottom-anchored dialog that counts down five seconds, then dismisses itself and calls
 * onFinished; two buttons end it early. A CountDownTimer ticking every 50 ms writes the remaining
 * whole seconds into the binding. onPause cancels the timer and onResume restarts it from the last
 * shown count. onDestroy calls onClosed unless a button tap has already handled the outcome.
 */
package app.dialog

import app.ui.BaseBindingDialogFragment as BaseBindingDialog
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.AutoCloseDialogBinding
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.preferences.RingtonePreferences
import app.util.setOnSingleClickListener as setClickListener
import javax.inject.Inject

class AutoCloseDialog : BaseBindingDialog<AutoCloseDialogBinding>() {

    var onFinished: (() -> Unit)? = null
    var onClosed: (() -> Unit)? = null

    private var timer: CountDownTimer? = null

    private var secondsLeft: Long = 0L
    /**
     * Either button sets this so that onDestroy does not call onClosed again; a timer finish or an
     * outside tap leaves it false, so onDestroy then calls onClosed.
     */
    private var userDismissed = false


    @Inject
    lateinit var repository: RingtonePreferences


    override val layoutId get() = LayoutIdsB.dialogAutoClose

    override fun closeDialog() = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireActivity()).apply {
            setContentView(LinearLayout(requireActivity()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
            window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes.windowAnimations = AnimationStyles.dialogWindow
            }
            setCanceledOnTouchOutside(true)
            startCountdown(5L)
        }

    private fun startCountdown(seconds: Long) {
        timer = object : CountDownTimer(seconds * 1000, 50L) {

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds, so the text never shows 0 before onFinish: 4950 ms
                // left shows 5, and 999 ms left shows 1.
                secondsLeft = (millisUntilFinished / 1000) + 1
                binding.secondsText.text =
                    String.format(getString(StringIds2.countdownFormat), secondsLeft.toString())
            }

            override fun onFinish() {
                dialog?.dismiss()
                onFinished?.invoke()
            }

        }.also { it.start() }
    }

    override fun onResume() {
        super.onResume()
        // Restarts from whole seconds, so pausing at 2300 ms left (shown as 3) resumes with a full
        // 3000 ms; before the first tick secondsLeft is still 0 and nothing restarts.
        if (secondsLeft > 0) startCountdown(secondsLeft)
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!userDismissed) onClosed?.invoke()
        timer?.cancel()
        timer = null
    }

    companion object Factory {

        fun newInstance() = AutoCloseDialog().apply {
            arguments = Bundle()

        }

    }

    override fun onBindingReady() {
        binding.btnClose.setClickListener {
            userDismissed = true
            onClosed?.invoke()
            timer?.cancel()
            // onClosed runs before the dismiss here, while btnWhatNow dismisses first and then
            // calls onFinished.
            dismissAllowingStateLoss()
        }

        binding.btnWhatNow.setClickListener {
            userDismissed = true
            dismissAllowingStateLoss()
            onFinished?.invoke()
        }

    }

}
