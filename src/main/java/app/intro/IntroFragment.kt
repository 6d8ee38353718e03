/*
 * Shows one of two onboarding pages, chosen by the "key_intro" argument that newInstance stores.
 * Page 1 shows an animated pointer and gradient-coloured headings, and page 2 swaps in a second
 * content block with a native ad area. onViewCreated lays out the page first and then observes the
 * intro ad, so both steps need the binding to be ready. Both Next buttons call
 * SplashActivity.advanceOnboardingPage, and onResume logs a screen view after a short delay.
 */
package app.intro

import app.ui.BaseFragment as BaseBindingFragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivity
import com.tp.tracking.event.ScreenName

import ads.manager.AdManager

import app.billing.BillingManager
import app.binding.LottieCardBindingBase
import app.config.ConfigManager
import app.di.DrawableIdsB
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.preferences.RingtonePreferences
import app.util.AppUtils
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnSingleClickListener as onSafeClick

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import javax.inject.Inject

class IntroFragment : BaseBindingFragment<LottieCardBindingBase, Any>() {
    @Inject lateinit var commonInfo: ConfigManager<CommonInfo>

    @Inject lateinit var nativeAdLoader: RingtonePreferences

    @Inject lateinit var adManager: AdManager

    /**
     * Starts at 1 and is read again from the arguments in both setup methods; onResume reports
     * INTRO2 only when this is 2, and any other value is reported as INTRO1.
     */
    private var introType: Int = 1



    private fun observeNativeAd(){

        introType = requireArguments().getInt("key_intro", 1)
        // Only the second intro page shows a native ad
        if (introType == 2) {
            // The observer is bound to the view lifecycle, and it reads the manager's current
            // value instead of the emitted nativeAd1.
            adManager.getNativeIntro2().observe(getViewLifecycleOwner(), Observer<NativeAd?> { nativeAd1: NativeAd? ->
                if (getActivity() != null && adManager.getNativeIntro2().getValue() != null) {
                    // VIP users get the ad container hidden and no ad view inflated, even though
                    // setupIntro made it visible.
                    if (BillingManager.getInstance().isVipEnabled()) {
                        makeGone(binding.containerNative)
                        return@Observer
                    }
                    // Waits 150 ms on the main thread, then shows the container, inflates the
                    // nativeAdIntro layout and hands the ad to showNativeAdDefault; if the value
                    // became null during the wait, the let skips the display.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(150)
                        makeVisible(binding.containerNative)
                        val nativeAdView = LayoutInflater.from(activity)
                            .inflate(LayoutIdsB.nativeAdIntro, null) as NativeAdView
                        adManager.getNativeIntro2().getValue()
                            ?.let { it1 -> adManager.showNativeAdDefault(nativeAdView, binding.containerNative, it1) }
                    }
                }
            })
        }

    }

    private fun setupIntro() {
        introType = requireArguments().getInt("key_intro", 1)
        // Any value other than 1, for example 3, falls through to the page 2 layout.
        if (introType == 1) {

            makeGone(binding.containerNative)
            makeVisible(binding.imgPoint)
            binding.imgPoint.playAnimation()
            binding.statusIcon.setImageResource(DrawableIdsB.imgIntro1)


            binding.tvSound.apply {

                AppUtils.applyColorGradient(
                    binding.tvSound,
                    intArrayOf(
                        Color.parseColor("#27A6FF"),
                        Color.parseColor("#A7F5DD")
                    )
                )
            }
            binding.tvAllInJust.apply {

                AppUtils.applyColorGradient(
                    binding.tvAllInJust,
                    intArrayOf(
                        Color.parseColor("#27A6FF"),
                        Color.parseColor("#A7F5DD")
                    )
                )
            }
            binding.rootContainer.setBackgroundResource(DrawableIdsB.bgIntro1)

            // The as? cast means the click does nothing when the host activity is not a
            // SplashActivity.
            binding.btnNext.onSafeClick {
                (requireActivity() as? SplashActivity)?.advanceOnboardingPage()
            }
        } else {

            makeVisible(binding.containerNative)
            makeGone(binding.imgPoint)
            // Page 2 logs "IntroScreen" here and again on every onResume.
            AnalyticsHelper.logScreen("IntroScreen")
            binding.statusIcon.setImageResource(DrawableIdsB.imgIntro2)
            binding.rootContainer.setBackgroundResource(DrawableIdsB.bgIntro2)

            makeGone(binding.ctnIntro1)
            makeVisible(binding.ctnIntro2)
            binding.btnNext.onSafeClick {
                (requireActivity() as? SplashActivity)?.advanceOnboardingPage()
            }


        }
        // Set after the branch so both pages get the same button label.
        binding.btnNext.text = getString(StringIds2.introButtonText)
    }
    companion object {

        /**
         * typeIntro goes under "key_intro", which setupIntro and observeNativeAd read with a
         * default of 1.
         */
        fun newInstance(title: String, description: String,typeIntro: Int): IntroFragment {
            val fragment = IntroFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", description)
            args.putInt("key_intro", typeIntro)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {}

    override fun initListener() {}

    override fun getLayoutId(): Int = LayoutIdsB.fragmentIntro

    /**
     * setupIntro runs first so the container's visibility is settled before the ad observer may
     * hide it again.
     */
    override fun onViewCreated() {
        setupIntro()
        observeNativeAd()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, sending the screen to three loggers after a 100 ms delay.
        lifecycleScope.launch {
            delay(100)
            AnalyticsHelper.logScreen("IntroScreen")
            tracker.sendGoToScreenEvent(if (introType == 2) ScreenName.INTRO2 else ScreenName.INTRO1)
            TpMetricsLoggerHelper.logScreenView(if (introType == 2) ScreenName.INTRO2 else ScreenName.INTRO1)

        }
    }


}
