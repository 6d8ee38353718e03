/*
 * Shows a bottom-anchored dialog whose two buttons both close it, and reports the outcome when the
 * fragment is destroyed. The yes button and the close button differ only in the isDismissAllowed
 * value they set before dismissing. onDestroy then posts a DialogEvent with that flag and
 * isCancelAllowed on the default EventBus, so subscribers can tell which path was taken.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.binding.ItemBinding
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.LayoutIdsB
import app.event.DialogEvent
import app.ui.BaseBindingDialogFragment
import app.util.setOnSingleClickListener as setClickListener
import org.greenrobot.eventbus.EventBus

class InviteWatchAdDialog : BaseBindingDialogFragment<ItemBinding>() {

    companion object {
        fun newInstance(): InviteWatchAdDialog =
            InviteWatchAdDialog().apply {
                // An empty Bundle is set as the arguments, so no parameters are passed in.
                arguments = Bundle().apply {

                }
            }
    }

    /* ---------- BaseBindingDialogFragment overrides ---------- */

    override val layoutId: Int
        get() = LayoutIdsB.inviteWatchAd



    /* ---------- dialog creation ---------- */

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val root = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val dlg = Dialog(root.context).apply { setContentView(root) }

        // A transparent background, bottom gravity and a full-width, wrap-content window make the
        // panel sit against the bottom of the screen, and it enters with the BottomSlide
        // animation.
        dlg.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            attributes.windowAnimations = AnimationStyles.BottomSlide
        }

        // Touches outside the window do not close it, so the two buttons below are the dismiss
        // paths this class sets up.
        dlg.setCanceledOnTouchOutside(false)
        return dlg
    }

    /* ---------- lifecycle ---------- */

    override fun onDestroy() {
        super.onDestroy()

        // This is posted on every destroy, not only after a button click, so the event carries
        // whatever isDismissAllowed holds at that moment.
        EventBus.getDefault().post(
            DialogEvent(
                dialogType = 1019,
                isDismissAllowed = isDismissAllowed,
                isCancelAllowed = isCancelAllowed
            )
        )
    }

    /* ---------- view binding ---------- */

    override fun onBindingReady() {
        binding.btnYes.setClickListener{
            isDismissAllowed = true
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws once the host has saved its state.
            dismissAllowingStateLoss()
        }
        binding.btnCloseInviteWatchAd.setClickListener{
            isDismissAllowed =false
            dismissAllowingStateLoss()
        }
    }

}
