/*
 * Shows a bottom-anchored dialog offering four ways to apply a ringtone and passes the choice to a
 * Listener given to newInstance. onCreateView inflates the layout into binding. onViewCreated then
 * hides the top group when not downloading, wires the option and close views, and starts a native
 * ad load. The listener's onClose is reached through the close button and through onDismiss.
 */
package app.dialog

import app.ui.BaseBindingDialogFragment as BaseBindingFragment
import ads.manager.AdManager
import ads.tracking.AdSettings
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ads.AdUnitKeys
import app.binding.InfoPanelBinding
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.LayoutIdsB
import app.util.AppUtils
import app.util.makeGone
import app.util.setOnSingleClickListener as setClickListener
import com.obralio.bestringtone.ringtonesfree.model.AdsRemoteConfig
import javax.inject.Inject

class SetRingtoneDialog : BaseBindingFragment<InfoPanelBinding>() {

    companion object {
        fun newInstance(listener: Listener, isDownload: Boolean): SetRingtoneDialog =
            SetRingtoneDialog().apply {
                // The listener and the download flag are assigned directly to fields, and nothing
                // is put into arguments.
                this.listener = listener
                download = isDownload
            }
    }

    /* ---- deps ---- */
    @Inject lateinit var adManager: AdManager


    private var listener: Listener? = null
    private var download: Boolean = true

    override val layoutId = LayoutIdsB.setRingtone

    private fun loadNativeAd() {

        // The native ad is only requested when AdSettings.interstitialEnabled is true; otherwise
        // nothing is loaded.
        if (AdSettings.interstitialEnabled) {
            // Each unit id comes from the native_set_success placement in the remote config. It
            // falls back to a built-in key when the config, the placement or the id is missing or
            // empty. The two high-tier flags default to true in the same way.
            adManager.loadCacheNative(
                (AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_set_success")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.nativeSetRingSuccessKey),
                AppUtils.buildIdList(
                    (AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_set_success")?.idHigh1?.takeIf { it.isNotEmpty() } ?: "YOUR_NATIVE_AD_UNIT_ID_HIGH_1"),
                    (AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_set_success")?.idHigh2?.takeIf { it.isNotEmpty() } ?: "YOUR_NATIVE_AD_UNIT_ID_HIGH_2"),
                    (AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_set_success")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.nativeSetRingSuccessKey),
                    (AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_set_success")?.onAdsHigh1 ?: true),
                    (AdsRemoteConfig.adsConfig?.getNativeAdItemByPlacement("native_set_success")?.onAdsHigh2 ?: true)
                ), 0
            )
        }
    }

    private fun hideTopGroup() {
        // gvTopDialogDown is only made gone for a non-download flow; when download is true its
        // visibility is left as the layout sets it.
        if (!download) {
            binding.gvTopDialogDown.makeGone()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val dlg = Dialog(root.context).apply { setContentView(root) }

        dlg.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            attributes?.windowAnimations = AnimationStyles.BottomSlide
        }
        // A touch outside cancels this dialog.
        dlg.setCanceledOnTouchOutside(true)
        return dlg
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTopGroup()

        // The option codes passed to the listener, together with the dialog itself, are: alarm
        // view 0, notify 1, call 2 and contact 3.
        binding.tvSetAlarm.setClickListener { listener?.onOptionSelected(this, 0) }
        binding.tvSetContact.setClickListener { listener?.onOptionSelected(this, 3) }
        binding.tvSetNotify.setClickListener { listener?.onOptionSelected(this, 1) }
        binding.tvSetCall.setClickListener { listener?.onOptionSelected(this, 2) }
        binding.btnClose.setClickListener { listener?.onClose(); dismissAllowingStateLoss() }

        loadNativeAd()
    }

    /**
     * Calls onClose after the base dismiss handling, so any dismiss path that reaches this method
     * notifies the listener.
     */
    override fun onDismiss() {
        super.onDismiss()
        listener?.onClose()
    }

    interface Listener {
        fun onOptionSelected(dialog: DialogFragment, option: Int)
        fun onClose()
    }
}
