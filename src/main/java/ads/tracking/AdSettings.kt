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
    var loadEventsEnabled = false
    var showEventsEnabled = false
    var rewardEventsEnabled = false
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
    var nativeImpressionCount = 0
    var interstitialShownCount = 0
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
    @get:JvmName("nativeEnabledValue")
    var nativeEnabled       = true
    var bannerEnabled       = true
    var appOpenEnabled      = true

    var appOpenVisible = false
    /** Realtime (metrics) ad events; set by AdManager.setRealtimeEventsEnabled. */
    var realtimeEventsEnabled = false

    /**
     * Whether ads may be requested (consent). It starts true, like AdManager's consentDone: only a
     * finished consent form that refuses requests turns it off.
     */
    var reviewed = true
    val isReviewed get() = reviewed
    /** Set with AdManager.activeServer; off adds the PG content rating to every request. */
    var trackingEnabled = false
    /** One show attempt fails on purpose, then this switches itself off. */
    var debugMode: Boolean
        get() = testMode
        set(value) { testMode = value }

    /**
     * More placement switches, set from the remote ad config (SplashViewModel): banner_splash,
     * banner_home, banner_mylist, native_intro1, native_age1, native_age2, native_list,
     * native_welcome, reward, reward_inter and open.
     */
    var onboardingDone = true
    var permissionAsked = true
    var syncDone = true
    var adShown = true
    var tutorialShown = true
    var rateDialogShown = true
    var splashShown = true
    var exitDialogShown = true
    var notificationsEnabled = true
    var locationEnabled = true
    var privacyAccepted = true

    /** Attribution (AdjustManager): the Adjust id, the campaign and the network. */
    var adjustId = "none"
    var campaign: String? = null
    var network = "none"

    /** adEnabled is the remove-ads flag (AdManager.setRemoveAds): true means no ads. */
    val remoteBlocked get() = adEnabled
    fun isPremium() = adEnabled
    fun isPremiumUser() = adEnabled
    fun isVip() = adEnabled
    fun isAdFree() = adEnabled
    fun shouldHideNativeAd() = adEnabled
    fun adsEnabled() = !adEnabled

    fun isSyncDone() = syncDone
    fun getNativeEnabled() = nativeEnabled
    fun isNativeFullDisabled() = !nativeEnabled
    /** Rewarded ads switched on: a download then waits for a rewarded ad. */
    fun isVipContentEnabled() = notificationsEnabled
    fun notificationsEnabled() = notificationsEnabled
    /** Reward events are sent (AdManager.setRewardEventsEnabled). */
    fun shouldTrackReward() = rewardEventsEnabled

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
