/*
 * Presents a watch-ads button against VIP buttons in a dialog pinned to the bottom of the screen.
 * onCreateDialog builds the window itself. setupButtons chooses one of two button layouts from
 * HomeState.viewMode and wires up the choices. Each choice records the selection through
 * setWatchAdsSelected and setBuyVipSelected before dismissing, and onDestroy then posts a
 * DialogEvent tagged 1009 over EventBus.
 */
package app.dialog

import app.ui.BaseBindingDialogFragment as BaseDialogFragment2
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.GradientCardBindingBase
import app.config.ConfigManager
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.DrawableIdsB
import app.di.LayoutIdsB
import app.event.DialogEvent
import app.iap.AppLogger
import app.util.AppUtils
import app.util.AppUtils as DisplayUtils
import app.util.HomeState
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnSingleClickListener as setOnClick
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class WatchAdsDialog : BaseDialogFragment2<GradientCardBindingBase>() {

    @Inject
    lateinit var commonInfoStore: ConfigManager<CommonInfo>
    @Inject
    lateinit var appSession: HomeState

    override val layoutId: Int
        get() = LayoutIdsB.dialog_watch_ads

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An empty LinearLayout, full width and wrap-content height, becomes the content view of
        // the Dialog built here.
        val view: View = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val dialog = Dialog(view.context).apply {
            setContentView(view)
            // Sets a transparent background, bottom-centred gravity, full width and wrap-content
            // height. decorView gets padding of dpToPx(10f) on the left, right and bottom, and
            // none on top.
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                attributes.windowAnimations = AnimationStyles.DialogAnimation
                decorView.setPadding(
                    DisplayUtils.dpToPx(requireContext(), 10f),
                    0,
                    DisplayUtils.dpToPx(requireContext(), 10f),
                    DisplayUtils.dpToPx(requireContext(), 10f)
                )
            }

            // A tap outside this dialog never closes it.
            setCanceledOnTouchOutside(false)
        }

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted every time onDestroy runs, carrying the values of the base class's
        // isUseAnimation() and canDismissOnBackPress().
        EventBus.getDefault().post(
            DialogEvent(
                1009,
                isUseAnimation(),
                canDismissOnBackPress()
            )
        )
    }

    override fun setupButtons() {
        AppLogger.log("RewardedAdsLoader------> show dialog watch ads")
        // viewMode 1 shows btnBuyVipV2 and the crown and puts bg_btn_yes_vip on btnYes. Any other
        // value shows btnBuyVip, gives btnYes white text on bg_btn_yes, and applies a two-colour
        // gradient to tvVip.
        if (appSession.viewMode == 1) {
            makeVisible(binding.btnBuyVipV2)
            makeVisible(binding.ivCrownVip)
            makeGone(binding.btnBuyVip)
            binding.btnYes.setBackgroundResource(DrawableIdsB.bg_btn_yes_vip)
            binding.btnYes.setChanged(true)
        } else {
            makeGone(binding.btnBuyVipV2)
            makeGone(binding.ivCrownVip)
            makeVisible(binding.btnBuyVip)
            binding.btnYes.setChanged(false)
            binding.btnYes.setBackgroundResource(DrawableIdsB.bg_btn_yes)
            binding.btnYes.setTextColor(Color.WHITE)
            AppUtils.applyColorGradient(
                binding.tvVip, intArrayOf(
                    Color.parseColor("#B78F29"),
                    Color.parseColor("#1F7BBC")
                )
            )

        }
        // btnYes selects watching ads and clears the VIP flag, both VIP buttons do the reverse,
        // and each one then dismisses.
        binding.btnYes.setOnClick {
            setWatchAdsSelected(true)
            setBuyVipSelected(false)
            dismiss()
        }
        binding.btnBuyVip.setOnClick {
            setWatchAdsSelected(false)
            setBuyVipSelected(true)
            dismiss()
        }
        binding.btnBuyVipV2.setOnClick {
            setWatchAdsSelected(false)
            setBuyVipSelected(true)
            dismiss()
        }
        // The close button calls closeAd and sets neither selection flag.
        binding.btnCloseWatchRwdAd.setOnClick {
            closeAd()
        }
    }

    companion object {
        fun create(): WatchAdsDialog {
            return WatchAdsDialog().apply {
                // An empty Bundle gives the fragment non-null arguments.
                arguments = Bundle()
            }
        }
    }
}
