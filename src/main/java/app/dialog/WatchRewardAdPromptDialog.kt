/*
 * Works the same way as WatchRewardAdDialog, but uses an ItemImageTextBinding layout and tags its
 * DialogEvent with 1999. Its onCreateDialog builds a transparent, bottom-anchored, full-width
 * dialog around an empty container. Each button first records its answer with setDismissAllowed
 * and then closes the dialog. onDestroy publishes that answer.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.LayoutIdsB
import app.ui.BaseBindingDialogFragment
import app.binding.ItemImageTextBinding
import app.util.setOnSingleClickListener as setClickListener
import org.greenrobot.eventbus.EventBus
import app.event.DialogEvent

class WatchRewardAdPromptDialog : BaseBindingDialogFragment<ItemImageTextBinding>() {

    companion object {
        fun create(): WatchRewardAdPromptDialog = WatchRewardAdPromptDialog()
    }




    override val layoutId: Int get() = LayoutIdsB.watchRewardAdPrompt

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val layout = android.widget.LinearLayout(requireActivity()).apply {
           // The container fills the window, while the window itself is given full width and
           // wrap-content height below.
           this.layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        return android.app.Dialog(layout.context).apply {
            setContentView(layout)
            window?.apply {
                setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                setGravity(android.view.Gravity.BOTTOM or android.view.Gravity.CENTER)
                setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                )
                attributes.windowAnimations = AnimationStyles.dialogDefault
            }
            // Only outside taps are blocked; back presses still close the dialog without touching
            // dismissAllowed.
            setCanceledOnTouchOutside(false)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on the default bus from onDestroy, so it is also sent when the fragment is
        // destroyed for recreation, not just on a button tap.
        EventBus.getDefault().post(DialogEvent(1999, isDismissAllowed(), isCancelAllowed()))
    }

    override fun onBindingReady() {
        binding.btnYes.setClickListener {
            setDismissAllowed(true)
            dismissAllowingStateLoss()
        }

        binding.btnCloseWatchRwdAd.setClickListener {
            // Closing via this button reports false, which lets a subscriber tell a refusal from
            // the yes path.
            setDismissAllowed(false)
            dismissAllowingStateLoss()
        }
    }
}
