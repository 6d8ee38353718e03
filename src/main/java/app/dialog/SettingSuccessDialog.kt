/*
 * Shows a full-screen success dialog anchored to the bottom, with an apply button and an optional
 * native ad. onCreate uses an injected tracker, so injection must happen before it. setupViews
 * reads the title type from the arguments, sets the caption, clears the session's location flag,
 * wires the apply button and starts observing two ad LiveData sources tied to the view lifecycle.
 * When the view is destroyed, a DialogEvent is posted on the default EventBus.
 */
package app.dialog

import app.ui.BaseBindingDialogFragment as BaseBindingDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import ads.manager.AdManager
import ads.tracking.AdSettings
import app.analytics.AnalyticsTracker
import app.binding.FrameItemBinding
import com.obralio.bestringtone.ringtonesfree.R.style as AnimationStyles
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.event.DialogEvent
import app.util.setOnSingleClickListener as setOnClick
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.tp.tracking.event.ScreenName
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class SettingSuccessDialog: BaseBindingDialog<FrameItemBinding>() {

    /**
     * -1 means no argument was given and falls into the else branch below.
     */
    private var titleType = -1
    var applyCallback: (() -> Unit)? = null

    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var eventTrackingManager: AnalyticsTracker

    override val layoutId: Int
        get() = LayoutIdsB.settingSuccess

    override fun onBindContent() = Unit

    override fun setupViews() {
        if(requireArguments().containsKey("TitleTypeRing")) {
            titleType = requireArguments().getInt("TitleTypeRing")
        }

        when (titleType) {
            0 -> {
                binding.captionView.text = getString(StringIds2.settingTitle)
            }
            1 -> {
                binding.captionView.text = getString(StringIds2.settingTitle)
            }
            else -> {
                binding.captionView.text = getString(StringIds2.settingTitle)
            }
        }

        // Changes the application-wide session object, not this dialog's own state.
        MainApplication.instance.appSession.isLocationEnabled = false

        bindApplyButton()
        observeAds()
    }

    private fun bindApplyButton() {
        // The callback runs before dismiss, so its work happens while this fragment is still
        // added. Outside-tap cancel is turned off before dismissing.
        binding.btnApply.setOnClick {
            if (applyCallback != null) applyCallback!!.invoke()

            setCancelOnTouchOutside(false)

            dismiss()
        }
    }

    private fun observeAds() {
        // Primary ad source. On each emission it returns early if the activity is gone or the user
        // is ad-free. Otherwise it shows the ad container and, if the source holds an ad, inflates
        // a new NativeAdView and fills layoutAds with it. It reads .value instead of the emitted
        // parameter.
        adManager.nativeCacheAds.observe(viewLifecycleOwner, Observer { ad: NativeAd? ->
                val activity = activity
                if (activity == null) return@Observer
                if (AdSettings.isAdFree()) return@Observer

                binding.layoutAds.visibility = View.VISIBLE
                if (adManager.nativeCacheAds.value == null) return@Observer
                // Inflated without a parent, and a new view is made for each emission.
                val adView: NativeAdView = LayoutInflater.from(activity).inflate(
                    LayoutIdsB.nativeAdView,
                    null
                ) as NativeAdView

                val nativeAd = adManager.nativeCacheAds.value
                if (nativeAd != null) {
                    adManager.showNativeAd(
                        adView,
                        binding.layoutAds,
                        nativeAd
                    )
                }
            },
        )

        // Fallback source that only shows its ad while nativeCacheAds is empty. For example, if
        // the primary is null and this one holds an ad, that ad is shown. If the primary holds an
        // ad, this observer returns early, so the primary ad wins.
        adManager.cachedNativeAds.observe(viewLifecycleOwner, Observer { ad: NativeAd? ->
                val activity = activity
                if (activity == null) return@Observer
                if (AdSettings.isAdFree()) return@Observer

                if (adManager.nativeCacheAds.value != null) return@Observer
                if (adManager.cachedNativeAds.value == null) return@Observer

                //Show Ad
                binding.layoutAds.visibility = View.VISIBLE

                val adView: NativeAdView = LayoutInflater.from(activity).inflate(
                    LayoutIdsB.nativeAdView,
                    null
                ) as NativeAdView

                val nativeAd = adManager.cachedNativeAds.value
                if (nativeAd != null) {
                    adManager.showNativeAd(
                        adView,
                        binding.layoutAds,
                        nativeAd
                    )
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged each time the fragment is created, including when it is recreated after a
        // configuration change.
        eventTrackingManager.sendGoToScreenEvent(ScreenName.SETTING_SUCCESS)
        TpMetricsLoggerHelper.recordEventGoToScreen(ScreenName.SETTING_SUCCESS)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds its own Dialog instead of calling super, with an empty full-size LinearLayout as
        // its initial content. The window is made transparent, given bottom gravity and stretched
        // to full width and height, and outside taps cancel it by default.
        val container = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val dialog = Dialog(container.context).apply {
            setContentView(container)

            window?.let { window ->

                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                window.setGravity(Gravity.BOTTOM)
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                window.attributes?.windowAnimations = AnimationStyles.dialog
            }
            setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Posted on every view teardown with code 1002 and this dialog's isUseAnimation value, for
        // any subscriber to DialogEvent on the default bus.
        EventBus.getDefault().post(DialogEvent(1002, isUseAnimation))
    }

    companion object {
        /**
         * The title type goes into the arguments and is kept across recreation. The callback
         * defaults to a no-op and lives only in a field.
         */
        fun newInstance(
            titleTypeRing: Int,
            confirmCallback: () -> Unit = {}
        ): SettingSuccessDialog {
            val fragment = SettingSuccessDialog()
            val args = Bundle().apply {
                putInt("TitleTypeRing", titleTypeRing)
            }

            fragment.arguments = args
            fragment.applyCallback = confirmCallback

            return fragment
        }
    }
}
