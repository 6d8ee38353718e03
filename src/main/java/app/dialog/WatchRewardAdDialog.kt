/*
 * Asks about watching a rewarded ad and reports the user's answer. It reports over EventBus when
 * the fragment is destroyed. The yes button records dismissAllowed as true and the close button
 * records it as false. onDestroy posts that flag and the cancel flag in a DialogEvent tagged 1996.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.LayoutIdsB
import app.ui.BaseBindingDialogFragment
import app.binding.TextTripleBaseBinding
import app.util.setOnSingleClickListener as setClickListener
import org.greenrobot.eventbus.EventBus
import app.event.DialogEvent

class WatchRewardAdDialog : BaseBindingDialogFragment<TextTripleBaseBinding>() {


    companion object {
        fun create(): WatchRewardAdDialog = WatchRewardAdDialog()
    }


    override val layoutId: Int get() = LayoutIdsB.watchRewardAd


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LinearLayout(requireActivity()).apply {
            // Both -1 values make the placeholder container fill its parent.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }

        return Dialog(view.context).apply {
            setContentView(view)
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setGravity(Gravity.BOTTOM or Gravity.CENTER)
                it.setLayout(-1, -2) // Match width, wrap height
                it.attributes.windowAnimations = AnimationStyles.dialogDefault
            }
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including a back press or recreation. When neither button was
        // tapped, the flags are whatever the base class holds.
        EventBus.getDefault().post(DialogEvent(1996, isDismissAllowed(), isCancelAllowed()))
    }

    override fun onBindingReady() {
        binding.btnYes.setClickListener {
            // dismissAllowingStateLoss lets the tap close the dialog even after the host saved its
            // state, instead of throwing.
            setDismissAllowed(true)
            dismissAllowingStateLoss()
        }

        binding.btnCloseWatchRwdAd.setClickListener {
            setDismissAllowed(false)
            dismissAllowingStateLoss()
        }
    }
}
