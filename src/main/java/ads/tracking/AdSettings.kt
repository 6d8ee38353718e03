package ads.tracking

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.nativead.NativeAd
import com.tp.tracking.event.PopUpReward

/**
 * Process-wide ad configuration and state.
 */
object AdSettings {
    /**
     * Plain unsynchronized fields, not persisted here; every value returns to these defaults when
     * the process restarts.
     */
    var placement = ""
    var screenName = ""
    var adSource = ""

    var premiumUser = false
    var adsRemoved = false
    var adEnabled = true
    var testMode = false
    var fullscreenEnabled = false
    var bannerVisible = false
    var nativeVisible = false
    var billingReady = false

    /**
     * setValue must run on the main thread; other threads use postValue.
     */
    val nativeAdLiveData = MutableLiveData<NativeAd>()

    var popUpReward: PopUpReward = PopUpReward.REQUIRE

    /**
     * Counters start at zero and nothing here bounds or resets them.
     */
    var interstitialCount = 0
    var rewardedCount    = 0
    var nativeCount      = 0
    var bannerCount      = 0
    var appOpenCount     = 0
    var clickCount       = 0
    var impressionCount  = 0
    var sessionCount     = 0

    var consentGiven = false
    var rewardGranted = false

    var sessionStart = 0L
    var sessionEnd = 0L

    /**
     * Per-format switches default to enabled.
     */
    var interstitialEnabled = true
    var rewardedEnabled     = true
    var nativeEnabled       = true
    var bannerEnabled       = true
    var appOpenEnabled      = true

    var appOpenVisible = false

    var splashInterstitialEnabled = true
    var splashNativeEnabled       = true
    var homeNativeEnabled         = true
    var homeBannerEnabled         = true
    var playerNativeEnabled       = true
    var playerBannerEnabled       = true
    var searchNativeEnabled       = true
    var profileNativeEnabled      = true
    var settingsNativeEnabled     = true
    var languageNativeEnabled     = true
    var onboardingNativeEnabled   = true

    var lastAdTime = 0L

    var adLoadingReady = false
}
