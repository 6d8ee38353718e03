/*
 * Shows a full-screen native ad during onboarding and leaves it either when the close button is
 * tapped or when a timer runs out. observeData wires the close click and observes
 * adManager.nativeIntro1. Unless VIP is enabled, each non-null value inflates an ad view after 150
 * ms and binds it into layoutAds. Every onResume queues the close-button reveal and the loading
 * spinner, then restarts a 7-second timer that runs nextScreenAction. onPause cancels that timer.
 */
package app.intro

import app.ui.BaseFragment as BaseBindingFragment
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAdView
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivity
import ads.manager.AdManager
import app.billing.BillingManager
import app.binding.LoadingOverlayBinding2
import app.di.LayoutIdsB
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnSingleClickListener as setOnClick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NativeFullScreenFragment : BaseBindingFragment<LoadingOverlayBinding2, Any>() {

    override fun getLayoutId(): Int = LayoutIdsB.fragmentNativeFullScreen

    @Inject lateinit var adManager: AdManager

    override fun observeData() {
        observeNativeAd()
    }

    override fun initViews() {}
    
    private var closeButtonShown = false

    private fun observeNativeAd() {
        // Closing advances the splash pager directly instead of calling nextScreenAction, and does
        // nothing under any other host activity.
        binding.ivClose.setOnClick {
            (activity as? SplashActivity)?.advanceOnboardingPage()
        }
        adManager.nativeIntro1.observe(viewLifecycleOwner) { _ ->
            if (activity == null) return@observe
            // The emitted value is ignored, and the current value is checked instead.
            if (adManager.nativeIntro1.value == null) return@observe
            // For VIP users the ad area is hidden and no view is inflated.
            if (BillingManager.instance.isVipEnabled) {
                binding.layoutAds.makeGone()
                return@observe
            }
            lifecycleScope.launch(Dispatchers.Main) {
                delay(150)
                val adView = LayoutInflater.from(activity)
                    .inflate(LayoutIdsB.nativeAdFullScreen, null) as NativeAdView
                // The ad is read again after the delay, it may have been cleared meanwhile
                val ad = adManager.nativeIntro1.value
                if (ad != null) {
                    // Each non-null emission inflates a new view and binds the ad into layoutAds.
                    adManager.bindNativeAdDefault(adView, binding.layoutAds, ad)
                }
            }
        }
    }

    override fun initListeners() {}

    /**
     * This is set by newInstance and kept only in this field, not in the arguments Bundle.
     */
    var nextScreenAction: (() -> Unit)? = null

    companion object {
        fun newInstance(action: (() -> Unit)?) = NativeFullScreenFragment().apply {
            arguments = Bundle()
            nextScreenAction = action
        }
    }

    private fun showButtonClose() {
        lifecycleScope.launch {
            // The flag makes only the first resume reveal the button, one second later.
            if (closeButtonShown) return@launch
            closeButtonShown = true
            delay(1000)
            binding.ivClose.makeVisible()
        }

    }

    private var loadingShown = false

    private fun showLoadingAds() {
        lifecycleScope.launch {
            // Only the first resume hides layoutAds for 1000 ms behind the spinner.
            if (loadingShown) return@launch
            loadingShown = true
            binding.progressBarLoading.makeVisible()
            binding.layoutAds.makeGone()
            delay(1000)
            binding.layoutAds.makeVisible()
            binding.progressBarLoading.makeGone()
        }
    }

    private var nextScreenJob: Job? = null

    // Moves on to the next screen after a fixed delay unless the fragment is paused first
    private fun setNextScreen() {
        // Cancelling first keeps a single pending timer. For example, resume at 0 s, pause at 3 s
        // and resume at 5 s make the action fire at 12 s.
        nextScreenJob?.cancel()
        nextScreenJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(7_000)
            nextScreenAction?.invoke()
        }
    }

    override fun onPause() {
        super.onPause()
        nextScreenJob?.cancel()
        // After the reset, the next setNextScreen call has nothing to cancel.
        nextScreenJob = null
    }

    override fun onResume() {
        super.onResume()
        showButtonClose()
        showLoadingAds()
        setNextScreen()
    }
}
