/*
 * Shows one of two welcome layouts, chosen by an integer type in the arguments, and calls a
 * caller-supplied callback when the user confirms. Each layout has its own image, confirm control
 * and screen-view tracking. newInstance packs the title, message and type into the arguments, and
 * initViews reads them back through bindContent. bindContent also sets welcomeType, so
 * observersSomething only sees the real type if initViews has already run.
 */
package ui.hiltfragment

import android.os.Bundle
import android.view.LayoutInflater
import ads.manager.AdManager
import ads.tracking.AdSettings
import app.binding.ActionLayoutBinding
import app.di.DrawableIdsB
import app.di.LayoutIdsB
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnSingleClickListener as setOnClick
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAdView
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.ui.main.MainViewModel
import com.tp.tracking.event.ScreenName
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WelcomeFragment : HiltFragmentBase<ActionLayoutBinding, MainViewModel>() {

    /**
     * Defaults to 1 until bindContent reads the argument; type 1 shows the button layout and no
     * native ad.
     */
    private var welcomeType = 1

    /**
     * Held only in memory, not in the arguments; when it is null, the confirm handlers do nothing.
     */
    public var onConfirm: (() -> Unit)? = null

    @Inject
    lateinit var adManager: AdManager

    override fun getLayoutId(): Int =
        LayoutIdsB.WELCOME

    companion object {
        /**
         * Builds the fragment with its arguments; every welcomeType other than 1 selects the
         * second layout.
         */
        fun newInstance(
            title: String,
            description: String,
            welcomeType: Int,
            onConfirm: () -> Unit
        ): WelcomeFragment {
            val fragment =
                WelcomeFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", description)
            bundle.putInt("key_welcome", welcomeType)
            fragment.arguments = bundle
            fragment.onConfirm = onConfirm
            return fragment
        }
    }

    override fun initData() {
    }

    override fun initViews() {
        bindContent()
    }

    override fun observersSomething() {
        // Type 1 never shows a native ad, so it skips observing entirely.
        if (welcomeType == 1) return
        adManager.nativeAdsAge1.observe(viewLifecycleOwner) {
            // Ignores emissions that arrive after the fragment has lost its activity or after the
            // ad has been cleared to null.
            if (activity == null || adManager.nativeAdsAge1.value == null) {
                return@observe
            }
            if (AdSettings.shouldHideNativeAd()) {
                makeGone(binding.containerNativeAge)
                return@observe
            }
            // The 300 ms delay runs in the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed first. The ad is read again after the delay and shown only if
            // it is still non-null.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(300)
                makeVisible(binding.containerNativeAge)
                makeVisible(binding.layoutAdsAb)
                val inflater = LayoutInflater.from(activity)
                val adView = inflater.inflate(
                    LayoutIdsB.NATIVE_AD_VIEW,
                    null
                ) as NativeAdView
                adManager.nativeAdsAge1.value?.let { native ->
                    adManager.showNativeAdDefault(
                        adView,
                        binding.layoutAdsAb,
                        native
                    )
                }
            }
        }
    }

    private fun bindContent() {
        // A missing key falls back to type 1.
        welcomeType = requireArguments().getInt("key_welcome", 1)
        if (welcomeType == 1) {
            makeGone(binding.txtContinue)
            makeVisible(binding.btnNext)
            binding.imageView.setImageResource(DrawableIdsB.WELCOME_IMAGE_1)
            binding.btnNext.setOnClick {
                onConfirm?.invoke()
            }
            eventTracker.sendGoToScreenEvent(ScreenName.WELCOME_BACK1)
            TpMetricsLoggerHelper.trackScreenView(ScreenName.WELCOME_BACK1)
        } else {
            makeGone(binding.btnNext)
            makeVisible(binding.txtContinue)
            binding.imageView.setImageResource(DrawableIdsB.WELCOME_IMAGE_2)
            binding.txtContinue.setOnClick {
                onConfirm?.invoke()
            }
            eventTracker.sendGoToScreenEvent(ScreenName.WELCOME_BACK2)
            TpMetricsLoggerHelper.trackScreenView(ScreenName.WELCOME_BACK2)
        }
        // The title goes into subtitleText and the message into titleText; a missing argument
        // leaves the layout's existing text.
        requireArguments().getString("title")?.also {
            binding.subtitleText.text = it
        }
        requireArguments().getString("message")?.also {
            binding.titleText.text = it
        }
    }


}
