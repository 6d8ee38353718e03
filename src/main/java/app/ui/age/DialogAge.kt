/*
 * Presents five age-range buttons and records the picked range when Continue is pressed. Each
 * button click restyles all buttons through chooseAge and marks the picked one. It then stores the
 * range three ways: as an AgeUser value, as the button label and as a code string. Continue does
 * nothing but show a toast until a click has set ageSelected. Two native ads share the layoutAdsAb
 * container: the first comes from the nativeAdsAge1 observer, the second appears once on the first
 * age pick.
 */
package app.ui.age

import app.ui.BaseFragment
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAdView
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivity
import com.tp.tracking.event.AgeUser
import com.tp.tracking.event.ScreenName
import ads.manager.AdManager
import app.binding.ScrollBinding
import app.billing.BillingManager
import app.config.ConfigManager
import app.di.DrawableIdsB
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.di.ViewIds
import app.preferences.RingtonePreferences
import app.util.AppUtils
import app.util.makeGone
import app.util.makeVisible
import app.util.setOnSingleClickListener as setOnClick
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

class DialogAge : BaseFragment<ScrollBinding, Any>() {

    companion object {
        private var destroyed = false

        /**
         * The callbacks are assigned straight to fields of the new instance, not passed through
         * fragment arguments.
         */
        fun newInstance(
            continueAction: (() -> Unit)?,
            skipAction: (() -> Unit)?
        ): DialogAge {
            val instance = DialogAge()
            instance.continueAction = continueAction
            instance.setSkipAction(skipAction)
            return instance
        }
    }

    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>

    @Inject
    lateinit var preferencesHelper: RingtonePreferences

    @Inject
    lateinit var adManager: AdManager

    /**
     * Set true by the first age click and never cleared, so once any button is tapped Continue
     * always takes the saving path.
     */
    private var ageSelected = false

    /** Keeps the code of the age button picked last. */
    private val listener = object {
        // Starts empty. Each click overwrites it with the same code string getAgeCode derives, for
        // example "2534" for the third button.
        var ageCode = ""
        fun onAgeSelected(code: String) {
            ageCode = code
        }
    }

    var continueAction: (() -> Unit)? = null
    private var skipAction: (() -> Unit)? = null

    fun setSkipAction(action: (() -> Unit)?) {
        skipAction = action
    }

    private fun setSelectedBackground(view: View) {
        view.setBackgroundResource(DrawableIdsB.bg_btn_age)
    }

    /**
     * Guards showAdIfReady so the second native ad is inflated at most once per instance, however
     * many age buttons are tapped.
     */
    private var adShown = false

    /**
     * Shows only when nativeAdsAge2 already holds an ad, none was shown yet and the user is not
     * VIP. Unlike the first slot, it does not check configManager's onNativeAge flag.
     */
    private fun showAdIfReady() {
        if (adManager.nativeAdsAge2.value != null && !adShown && !BillingManager.getInstance().isVipEnabled) {
            adShown = true
            val adView =
                LayoutInflater.from(activity).inflate(LayoutIdsB.layout_native_age_2, null) as NativeAdView
            adManager.nativeAdsAge2.value?.let { nativeAd ->
                adManager.showNativeAdDefault(adView, binding.layoutAdsAb, nativeAd)
            }
        }
    }

    /**
     * Holds AGE_NONE until a button click replaces it with one of the five ranges.
     */
    private var selectedAge = AgeUser.AGE_NONE
    private var selectedAgeLabel = ""

    /**
     * Maps the range to a digit string, e.g. AGE_3544 gives "3544". The else branch covers AGE_45
     * and also AGE_NONE. It is only called from Continue after a click has set selectedAge.
     */
    private fun getAgeCode(): String = when (selectedAge) {
        AgeUser.AGE_1824 -> "1824"
        AgeUser.AGE_2534 -> "2534"
        AgeUser.AGE_3544 -> "3544"
        AgeUser.AGE_18 -> "18"
        else -> "45"
    }

    /**
     * getAndSet(true) returns the previous value, so only the first caller sees false and sends
     * its screen event. Each flag belongs to one fragment instance.
     */
    private var ageScreenTracked = AtomicBoolean(false)
    private var resumeTracked = AtomicBoolean(false)

    override fun getLayoutId(): Int = LayoutIdsB.dialog_age

    override fun onInitViews() {
    }

    override fun observersSomething() {
        adManager.nativeAdsAge1.observe(viewLifecycleOwner) {
            // Needs an attached activity, a loaded ad and the remote config flag onNativeAge;
            // otherwise the emission is ignored.
            if (activity != null && adManager.nativeAdsAge1.value != null && configManager.config.onNativeAge) {
                // VIP users get the ad container hidden and no ad inflated.
                if (BillingManager.getInstance().isVipEnabled) {
                    binding.layoutAdsAb.makeGone()
                    return@observe
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    // Waits 300 ms on the main thread before revealing the container and binding
                    // the ad into it.
                    delay(300)
                    binding.layoutAdsAb.makeVisible()
                    val adView =
                        LayoutInflater.from(activity)
                            .inflate(LayoutIdsB.layout_native_age_1, null) as NativeAdView
                    adManager.nativeAdsAge1.value?.let { nativeAd ->
                        adManager.showNativeAdDefault(adView, binding.layoutAdsAb, nativeAd)
                    }
                }
            }
        }
    }

    override fun bindListeners() {
        setupViews()
    }

    /**
     * Sets the button texts first, because each click handler reads its button's text into
     * selectedAgeLabel.
     */
    private fun setupViews() {
        binding.title.text = getString(StringIds2.choose_your_age)
        binding.btnAgeOne.text = getString(StringIds2.age_under_18)
        binding.btnAgeTow.text = getString(StringIds2.age_18_24)
        binding.btnAgeThree.text = getString(StringIds2.age_25_34)
        binding.btnAgeFour.text = getString(StringIds2.age_35_44)
        binding.btnAgeFive.text = getString(StringIds2.age_over_45)

        // Puts every button in the unpicked style before any click, so the screen opens with
        // nothing marked.
        resetButtons()

        binding.btnAgeOne.setOnClick {
            // chooseAge runs before the fields are set, so the restyle, the ad check and the AGE_2
            // event happen on every click.
            chooseAge(binding.btnAgeOne)
            selectedAge = AgeUser.AGE_18
            selectedAgeLabel = binding.btnAgeOne.text.toString()
            listener.onAgeSelected("18")
        }
        binding.btnAgeTow.setOnClick {
            chooseAge(binding.btnAgeTow)
            selectedAge = AgeUser.AGE_1824
            selectedAgeLabel = binding.btnAgeTow.text.toString()
            listener.onAgeSelected("1824")
        }
        binding.btnAgeThree.setOnClick {
            chooseAge(binding.btnAgeThree)
            selectedAge = AgeUser.AGE_2534
            selectedAgeLabel = binding.btnAgeThree.text.toString()
            listener.onAgeSelected("2534")
        }
        binding.btnAgeFour.setOnClick {
            chooseAge(binding.btnAgeFour)
            selectedAge = AgeUser.AGE_3544
            selectedAgeLabel = binding.btnAgeFour.text.toString()
            listener.onAgeSelected("3544")
        }
        binding.btnAgeFive.setOnClick {
            chooseAge(binding.btnAgeFive)
            selectedAge = AgeUser.AGE_45
            selectedAgeLabel = binding.btnAgeFive.text.toString()
            listener.onAgeSelected("45")
        }
        binding.btnContinue.setOnClick {
            if (ageSelected) {
                // Saves the pick in three places: the AgeUser value goes to analytics, the
                // listener code to ageUserSegment and getAgeCode's string to rangeAge.
                analytics.saveAgeUser(selectedAge)
                preferencesHelper.ageUserSegment = listener.ageCode
                MainApplication.instance.appPreferencesHelper.rangeAge = getAgeCode()
                (requireActivity() as? SplashActivity)?.let {
                    (requireActivity() as SplashActivity).finishToMain()
                }
                // Runs after finishToMain when the host is a SplashActivity; a null callback is
                // skipped.
                continueAction?.invoke()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(StringIds2.please_choose_age),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun setDefaultBackground(view: View) {
        view.setBackgroundResource(DrawableIdsB.bg_btn_age_choose)
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Clears every button and check image first, then gives only the tapped view the
     * bg_btn_age_choose background, a bold typeface and its matching check image, matched by view
     * id.
     */
    private fun chooseAge(view: AppCompatTextView) {
        ageSelected = true
        showAdIfReady()
        resetButtons()
        setDefaultBackground(view)
        view.typeface = Typeface.DEFAULT_BOLD
        when {
            view.id == ViewIds.btnAgeOne -> {
                showView(binding.imgChooseOne)
            }

            view.id == ViewIds.btnAgeTow -> {
                showView(binding.imgChooseTwo)
            }

            view.id == ViewIds.btnAgeThree -> {
                showView(binding.imgChooseThree)
            }

            view.id == ViewIds.btnAgeFour -> {
                showView(binding.imgChooseFour)
            }

            view.id == ViewIds.btnAgeFive -> {
                showView(binding.imgChooseFive)
            }
        }
        // Sends the AGE_2 screen event only on the first pick of this instance.
        if (!ageScreenTracked.getAndSet(true)) {
            val screenName = ScreenName.AGE_2
            analytics.sendGoToScreenEvent(screenName)
            TpMetricsLoggerHelper.recordEventGoToScreen(screenName)
        }
    }

    /**
     * Unpicked buttons get the bg_btn_age background, a normal typeface and the white gradient;
     * all five check images are hidden.
     */
    private fun resetButtons() {
        resetButton(binding.btnAgeOne)
        resetButton(binding.btnAgeTow)
        resetButton(binding.btnAgeThree)
        resetButton(binding.btnAgeFour)
        resetButton(binding.btnAgeFive)

        hideView(binding.imgChooseTwo)
        hideView(binding.imgChooseThree)
        hideView(binding.imgChooseFour)
        hideView(binding.imgChooseOne)
        hideView(binding.imgChooseFive)
    }

    private fun resetButton(view: AppCompatTextView) {
        view.typeface = Typeface.DEFAULT
        setSelectedBackground(view)
        AppUtils.applyWhiteGradient(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        destroyed = true
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, while the AGE_1 event below is sent only on the first resume.
        AnalyticsHelper.logScreen("UserAgeScreen")
        if (!resumeTracked.getAndSet(true)) {
            val screenName = ScreenName.AGE_1
            analytics.sendGoToScreenEvent(screenName)
            TpMetricsLoggerHelper.recordEventGoToScreen(screenName)
        }
    }
}
