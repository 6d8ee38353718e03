/*
 * Coordinates consent, SDK start-up and every ad format the app shows. State is shared through the
 * global AdSettings flags, which gate loads, shows and event reporting. Consent gathering leads to
 * MobileAds initialization, and handleLoadAds then starts the app-open load, which chains into the
 * rewarded-interstitial load. The splash interstitial falls from a high-floor unit to a
 * medium-floor unit to the normal unit, and it waits in interstitialAd until showInterstitial uses
 * it. Each native slot walks a list of ad unit IDs on failure and publishes its result through
 * LiveData. Load, show, click and paid callbacks report to the analytics tracker, AdsMonitor and
 * RevenueTracker.
 */
package ads.manager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.interstitial.InterstitialAdManager
import ads.tracking.AdSettings
import ads.tracking.EventTrackingLog
import ads.tracking.LOGGER
import ads.tracking.NativeAdBinder
import revenue.RevenueTracker
import banner.BannerAdManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.ump.FormError
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import consent.ConsentManager
import nativead.NativeAdManager
import appopen.AppOpenAdManager
import rewarded.RewardedAdManager
import rewardinter.RewardInterAdManager
import preferences.PreferencesManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's one ad manager: consent and SDK start, the splash interstitial, the full-screen loaders
 * (interstitial, rewarded, rewarded interstitial, app-open), the native slots, banners, and the
 * tracking of every ad event. Its callers reach some members under other names; those are listed
 * last.
 */
class AdManager @Inject constructor(
    private val context: Context,
    val eventTrackingManager: AnalyticsTracker,
    private val mobileId: String
) {
    /**
     * Holds the splash interstitial from a successful loadInterSplash load until showInterstitial
     * shows it. While it is non-null, every splash loader returns at once, so a new splash load
     * can only happen after a dismissal or a failed show sets it back to null.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Set to true just before a detail native request and back to false on either load outcome.
     * While it is true, further loadNativeDetail calls return at once, so only one detail request
     * is in flight at a time.
     */
    var detailAdLoading = false
    /**
     * This InterstitialAdManager serves showRewardedAd, reloadAppOpen, the interDelay and
     * interDelayLoad properties, and onActivityResume. It is private, so callers reach it only
     * through those members.
     */
    private val appOpenLoader: InterstitialAdManager = InterstitialAdManager(context, eventTrackingManager)
    /**
     * Rewarded loader. setAdListener starts its load, and showRewardedInterAd shows from it,
     * falling back to rewardInterLoader when it cannot show.
     */
    val rewardedLoader: RewardedAdManager = RewardedAdManager(context, eventTrackingManager)
    /**
     * Loaded second in the handleLoadAds chain. showRewardInter shows from it, including when it
     * stands in for a failed rewarded show.
     */
    val rewardInterLoader: RewardInterAdManager = RewardInterAdManager(context, eventTrackingManager)
    /**
     * Loaded first by handleLoadAds; when its load finishes, the rewarded-interstitial load
     * starts. getAppOpenManager and getEventTracker both return this same instance.
     */
    val openAdLoader: AppOpenAdManager = AppOpenAdManager(context, eventTrackingManager)
    /**
     * Writing this mirrors the value into AdSettings.trackingEnabled, which createAdRequest reads.
     * After a write of false, every request built from then on carries the PG
     * max_ad_content_rating extra.
     */
    var activeServer: Boolean = false
        set(value) {
            field = value
            AdSettings.trackingEnabled = value
            LOGGER.debug("AdManager", "------------ > Update active server: $value")
        }
    /**
     * The loaders below fill these slots with postValue, so results may arrive on any thread and
     * still reach observers on the main thread. Age1 is shared: loadNativeAge1 and
     * loadNativeWelcome both post into it, so the later success replaces the earlier one.
     */
    val nativeAdsAge1: MutableLiveData<NativeAd> = MutableLiveData<NativeAd>()
    val nativeAdsAge2: MutableLiveData<NativeAd> = MutableLiveData<NativeAd>()
    /**
     * Filled by loadCacheNative, which refuses to start while this slot holds an ad.
     * clearCacheNativeAds empties it, so the next call can load again.
     */
    val nativeAdsCache: MutableLiveData<NativeAd> = MutableLiveData<NativeAd>()
    private val nativeAdsOpen: MutableLiveData<NativeAd> = MutableLiveData<NativeAd>()
    /**
     * Filled by loadNativeAdPosition for DETAIL positions when the cache flag is false. Emptied by
     * clearDetailNativeAds and destroyNativeAd.
     */
    val nativeAdsHome: MutableLiveData<NativeAd> = MutableLiveData<NativeAd>()
    /**
     * Receives both loadNativeDetail results and DETAIL position ads requested with the cache
     * flag, so the two paths overwrite each other's ad.
     */
    val nativeAdsDetail: MutableLiveData<NativeAd> = MutableLiveData<NativeAd>()
    private val nativeAdsDefault: MutableLiveData<NativeAd> = MutableLiveData<NativeAd>()
    /**
     * Set by setAdUnits. loadInterSplashNormal loads this unit, and every splash interstitial
     * event names it, including the events of the high-floor load.
     */
    private var splashAdUnit = ""
    /**
     * Receives splash interstitial revenue, in currency units with its currency code, from the
     * paid listener in showInterstitial.
     */
    private val adSourceHelper: PreferencesManager = PreferencesManager(context)
    private var adUnitList: List<String> = emptyList()
    /**
     * Not backed by a field of this class. Each read returns the shared
     * AdSettings.nativeAdLiveData, which clearCacheNativeAds also empties.
     */
    val cachedNativeAds: MutableLiveData<NativeAd>
        get() = AdSettings.nativeAdLiveData
    /**
     * Filled by loadNativeIntro1 and loadNativeIntro2. Callers also reach them as nativeIntro1 and
     * getNativeIntro2().
     */
    val nativeAdsIntro1: MutableLiveData<NativeAd> = MutableLiveData<NativeAd>()
    val nativeAdsIntro2: MutableLiveData<NativeAd> = MutableLiveData<NativeAd>()
    /**
     * gatherConsent asks this whether ads may be requested. Its answer after the form sets
     * consentDone and AdSettings.reviewed.
     */
    val consentManager: ConsentManager = ConsentManager(context, eventTrackingManager)
    /**
     * Starts true and changes only inside the consent form callback, where it takes the
     * canRequestAds answer. When false, it blocks handleLoadAds and the rewarded and
     * rewarded-interstitial show methods, which then report onShowAdsError instead.
     */
    private var consentDone: Boolean = true
    /**
     * Read from preferences once at construction. The setter persists each change and mirrors it
     * into AdSettings.adEnabled. While it is true, handleLoadAds loads nothing and the full-screen
     * show methods go straight to onShowAdsError. setRemoveAds is the public setter callers use.
     */
    var remoteAdsFlag: Boolean = PreferencesManager(context).remoteAdsFlag
        set(value) {
            field = value
            PreferencesManager(context).remoteAdsFlag = value
            AdSettings.adEnabled = value
        }

    /**
     * A property initializer does not run the custom setter, so this block copies the stored flag
     * into AdSettings.adEnabled at construction. It must stay below the remoteAdsFlag declaration,
     * because Kotlin runs initializers and init blocks in source order.
     */
    init {
        AdSettings.adEnabled = remoteAdsFlag
    }

    /**
     * Wait, in milliseconds, before handleLoadAds starts the app-open load; 5000 ms is five
     * seconds.
     */
    private var delayMillis: Long = 5000
    /**
     * Builds the request every loader in this class uses. An extras bundle for AdMobAdapter is
     * always attached. It is empty unless AdSettings.trackingEnabled is false, in which case it
     * caps content at PG. The flag is read on each call, so a change made through activeServer
     * affects only later requests.
     */
    fun createAdRequest(): AdManagerAdRequest {
        val requestBuilder = AdManagerAdRequest.Builder()

        val extras = Bundle()
        if (!AdSettings.trackingEnabled) {
            extras.putString("max_ad_content_rating", "PG")
        }

        requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

        return requestBuilder.build()
    }

    /**
     * If consent already allows ad requests, the SDK starts at once and gatheringCompleteListener
     * is never called. Otherwise the consent form runs, and its callback records the answer and
     * passes any form error to the listener. The callback starts the SDK only if ads may now be
     * requested, so a refusal leaves MobileAds uninitialized.
     */
    fun gatherConsent(
        activity: Activity,
        gatheringCompleteListener: ConsentManager.OnGatheringCompleteListener,
        beforeInitMobileAds: (() -> Unit)?,
        onInitComplete: (() -> Unit)?
    ) {
        if (consentManager.canRequestAds()) {
            initMobileAds(beforeInitMobileAds, onInitComplete)
            return
        }
        consentManager.gatherConsent(activity) { formError: FormError? ->
            consentDone = consentManager.canRequestAds()
            AdSettings.reviewed = consentManager.canRequestAds()
            gatheringCompleteListener.onGatheringComplete(formError)
            if (consentManager.canRequestAds()) {
                LOGGER.debug("AdManager", "##### Init MobileAds SDK after finish gatherConsent")
                initMobileAds(beforeInitMobileAds, onInitComplete)
            }
        }
    }

    /**
     * onBeforeInit runs synchronously, before initialization starts. onInitComplete runs from the
     * SDK's completion callback, so work that needs a ready SDK belongs there.
     */
    private fun initMobileAds(onBeforeInit: (() -> Unit)?, onInitComplete: (() -> Unit)?) {
        onBeforeInit?.invoke()
        MobileAds.initialize(context) {
            onInitComplete?.invoke()
        }
    }

    /**
     * First step of the handleLoadAds chain. The rewarded-interstitial load starts only when the
     * app-open load reports onLoadFinished, so in this chain the two loads run one after the
     * other.
     */
    private fun loadAppOpenAd() {
        openAdLoader.loadAd(object : AdLoadCallback() {
            override fun onLoadFinished() {
                loadRewardInterAd()
            }
        }, true)
    }

    private fun loadRewardInterAd() {
        rewardInterLoader.loadAd(object : AdLoadCallback() {}, true)
    }

    /**
     * Starts a rewarded load on rewardedLoader and passes listener as its load callback.
     * setOnRewardDialogListener calls this with a callback that runs its lambda on onLoadFinished.
     */
    fun setAdListener(listener: AdLoadCallback) {
        rewardedLoader.loadAd(listener, true)
    }

    /**
     * setValue updates the slot at once but must run on the main thread, unlike the postValue
     * calls the loaders use. Observers of both slots receive null.
     */
    fun clearDetailNativeAds() {
        nativeAdsHome.setValue(null)
        nativeAdsDetail.setValue(null)
    }

    fun clearOpenNativeAds() {
        nativeAdsOpen.setValue(null)
    }

    /**
     * Clears both the local cache slot and the shared AdSettings slot that cachedNativeAds
     * returns. Emptying nativeAdsCache is what lets loadCacheNative run again.
     */
    fun clearCacheNativeAds() {
        nativeAdsCache.setValue(null)
        AdSettings.nativeAdLiveData.setValue(null)
    }

    /**
     * Reads and writes minShowIntervalSeconds on appOpenLoader directly; nothing is stored in this
     * class.
     */
    var interDelay: Long
        get() = appOpenLoader.minShowIntervalSeconds
        set(interDelay) {
            appOpenLoader.minShowIntervalSeconds = interDelay
        }

    /**
     * Forwards the resumed activity to all four full-screen loaders: three through
     * onActivityResume, and appOpenLoader through rememberActivity.
     */
    fun onActivityResume(activity: Activity) {
        openAdLoader.onActivityResume(activity)
        appOpenLoader.rememberActivity(activity)
        rewardInterLoader.onActivityResume(activity)
        rewardedLoader.onActivityResume(activity)
    }

    /**
     * Maps to AdSettings.appOpenVisible, which every click handler in this class checks. While it
     * is false, no native or splash interstitial click is reported.
     */
    var adFlag1: Boolean
        get() = AdSettings.appOpenVisible
        set(flag) {
            AdSettings.appOpenVisible = flag
        }

    /**
     * Gates every load event in this class, both sendLoadAdsEvent and AdsMonitor.logAdLoad. The
     * value lives in AdSettings, so anything else that reads it sees the same flag.
     */
    var loadEventsEnabled: Boolean
        get() = AdSettings.loadEventsEnabled
        set(flag) {
            AdSettings.loadEventsEnabled = flag
        }

    /**
     * This flag and rewardEventsEnabled pass straight through to AdSettings; no method in this
     * class reads either one.
     */
    var realtimeEventsEnabled: Boolean
        get() = AdSettings.realtimeEventsEnabled
        set(flag) {
            AdSettings.realtimeEventsEnabled = flag
        }

    var rewardEventsEnabled: Boolean
        get() = AdSettings.rewardEventsEnabled
        set(flag) {
            AdSettings.rewardEventsEnabled = flag
        }

    /**
     * Gates the show events sent on impressions and on successful or failed shows. The failed-show
     * report in showInterstitial also needs AdSettings.remoteBlocked to be false.
     */
    var showEventsEnabled: Boolean
        get() = AdSettings.showEventsEnabled
        set(flag) {
            AdSettings.showEventsEnabled = flag
        }

    /**
     * Each call builds a new NativeAdManager from the given settings and does not keep it, so the
     * caller owns it. The defaults are 2 for retryLoad, 5000 for delayRetry, 4 for
     * maxDisplayNative and 4000 for lifeTimeNative.
     */
    fun createNativeLoader(
        retryLoad: Int = 2,
        delayRetry: Long = 5000,
        maxDisplayNative: Int = 4,
        lifeTimeNative: Long = 4000
    ): NativeAdManager {
        return NativeAdManager(
            context,
            eventTrackingManager,
            retryLoad,
            delayRetry,
            maxDisplayNative,
            lifeTimeNative
        )
    }

    /**
     * Reads and writes interIntervalSeconds on appOpenLoader; the setter also logs each new value.
     */
    var interDelayLoad: Long
        get() = appOpenLoader.interIntervalSeconds
        set(delayInter) {
            LOGGER.debug("RewardedAdsLoader", "------------ > setTimeDelayLoadInter: $delayInter")
            appOpenLoader.interIntervalSeconds = delayInter
        }

    /**
     * Hands the configured ad unit IDs to each loader and records the splash unit. Call it before
     * any splash or full-screen load, because loadInterSplashNormal and every splash event read
     * splashAdUnit.
     */
    fun setAdUnits(
        adsUnitInter: String,
        listIdInterAds: List<String>,
        adsUnitInterSplash: String,
        adsUnitReward: String,
        listIdRewardAds: List<String>,
        adsUnitRewardInter: String,
        listIdRewardInterAds: List<String>,
        adsUnitOpenAd: String,
        adsUnitOpenAdSplash: String
    ) {
        LOGGER.debug("AdManager", "------------ > setUnitAdsLibs")
        appOpenLoader.configureAds(adsUnitInter, listIdInterAds)
        splashAdUnit = adsUnitInterSplash
        adUnitList = listOf(
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            adsUnitInterSplash
        )
        rewardedLoader.setAdUnits(adsUnitReward, listIdRewardAds)
        rewardInterLoader.setAdUnits(adsUnitRewardInter, listIdRewardInterAds)
        openAdLoader.setAdUnits(adsUnitOpenAd, adsUnitOpenAdSplash)
    }

    /**
     * Starts background loading of app-open ads and then rewarded-interstitial ads. It runs only
     * when consent has been given and remoteAdsFlag is false. The coroutine waits delayMillis on
     * Dispatchers.IO and switches to Dispatchers.Main before calling the loaders.
     */
    fun handleLoadAds() {
        if (!consentDone || remoteAdsFlag) {
            return
        }
        // The scope is created for each call and not stored, so nothing here can cancel a delayed
        // load once it is launched. Repeated calls start repeated chains.
        CoroutineScope(Dispatchers.IO).launch {
            delay(delayMillis)
            val mainDispatcher = Dispatchers.Main
            withContext(mainDispatcher) { loadAppOpenAd() }
        }
    }

    /**
     * Shows through appOpenLoader and wraps listener in getShowStateCallback, so the shared
     * AdShowState is true while the ad is on screen. Without consent, or with remoteAdsFlag set,
     * listener gets onShowAdsError and nothing is shown. showInterstitialAd is an alias for this
     * method.
     */
    fun showRewardedAd(activity: Activity, uiType: UIType, listener: FullScreenAdCallback) {
        if (consentDone && !remoteAdsFlag) {
            appOpenLoader.showAd(
                activity, uiType, null,
                getShowStateCallback(listener)
            )
        } else {
            listener.onShowAdsError()
        }
    }

    /**
     * Uses the same consent and remoteAdsFlag gate as showRewardedAd, but shows a rewarded
     * interstitial. It wraps listener in getLoggingFullScreenCallback, which logs failures rather
     * than tracking show state. showAdsWithListener calls this as the rewarded fallback.
     */
    fun showRewardInter(activity: Activity, uiType: UIType, listener: FullScreenAdCallback) {
        if (consentDone && !remoteAdsFlag) {
            rewardInterLoader.showRewardInter(
                activity, uiType, null,
                getLoggingFullScreenCallback(listener)
            )
        } else {
            listener.onShowAdsError()
        }
    }

    /**
     * Shows the held splash interstitial. It needs consent (AdSettings.reviewed), tracking not
     * remotely blocked, a loaded ad and AdSettings.appOpenEnabled. If any of these is missing,
     * onFinishShow runs at once. Otherwise onFinishShow runs on dismissal or on a failed show, so
     * the splash flow continues in each case.
     */
    fun showInterstitial(activity: Activity, onFinishShow: () -> Unit) {
        if (!(AdSettings.reviewed && !AdSettings.remoteBlocked && interstitialAd != null && AdSettings.appOpenEnabled)) {
            // The failed-show event is sent only when tracking is not remotely blocked and
            // showEventsEnabled is set.
            if (!AdSettings.remoteBlocked && AdSettings.showEventsEnabled) {
                // Both reports give status NOK twice: the ad was neither loaded nor shown.
                // requestAd reports OK when consent was given and NOK otherwise, here and in every
                // event below.
                eventTrackingManager.sendAdsShowEvent(
                    AdsType.INTER,
                    splashAdUnit,
                    StatusType.NOK,
                    StatusType.NOK,
                    adPosition = UIType.SPLASH,
                    requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                )
                                AdsMonitor.logAdShow(
                    splashAdUnit, "Ads",
                    AdsType.INTER.value,
                    StatusType.NOK.value,
                    StatusType.NOK.value,
                    UIType.SPLASH.value,
                    null,
                    if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                )
            }
            // Runs after reporting, so the caller continues without an ad.
            onFinishShow()
            return
        }

        // Revenue arrives in micros; dividing by 1,000,000 gives currency units, so 2,500 micros
        // logs as 0.0025. The same value goes to AdsMonitor with the ad source, to the preferences
        // revenue log with its currency code, and to RevenueTracker. When response info is
        // missing, the source is reported as none.
        interstitialAd?.setOnPaidEventListener { adValue ->
            val loadedAdapterResponseInfo =
                interstitialAd?.responseInfo?.loadedAdapterResponseInfo
            val adSourceName = loadedAdapterResponseInfo?.adSourceName ?: "none"
            val adSourceId = loadedAdapterResponseInfo?.adSourceInstanceName ?: "none"
            AdsMonitor.logAdImpression(
                adType = "inter",
                impressionRev = adValue.valueMicros.toDouble() / 1000000,
                precision = adValue.precisionType.toDouble(),
                adsUnitId = splashAdUnit,
                adSourceName = adSourceName,
                adSourceInstanceName = adSourceId,
                showCount = AdSettings.interstitialShownCount
            )
            adSourceHelper.logRevenue(
                adValue.valueMicros.toDouble() / 1000000,
                adValue.currencyCode
            )
            trackPaidEvent(adValue)
        }
        interstitialAd?.show(activity)
        interstitialAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                // Dropping the reference after dismissal lets the splash loaders load again, since
                // each refuses to start while interstitialAd is non-null.
                override fun onAdDismissedFullScreenContent() {
                    interstitialAd = null
                    onFinishShow()
                }

                // A failed show also clears the ad and finishes. It then reports loaded OK but
                // shown NOK, with the SDK error code.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    interstitialAd = null
                    onFinishShow()
                    if (AdSettings.showEventsEnabled) {
                        eventTrackingManager.sendAdsShowEvent(
                            AdsType.INTER,
                            splashAdUnit,
                            StatusType.OK,
                            StatusType.NOK,
                            adError.code,
                            UIType.SPLASH,
                            requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                        )
                        AdsMonitor.logAdShow(
                            splashAdUnit, "Ads",
                            AdsType.INTER.value,
                            StatusType.OK.value,
                            StatusType.NOK.value,
                            UIType.SPLASH.value,
                            null,
                            if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                        )
                    }
                }

                // Reports a successful show, as loaded OK and shown OK, only while show events are
                // enabled; the count below rises either way.
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    // This count of shown interstitials is the value later passed as `showCount` to
                    // AdsMonitor.logAdImpression for interstitials.
                    AdSettings.interstitialShownCount++
                    if (AdSettings.showEventsEnabled) {
                        eventTrackingManager.sendAdsShowEvent(
                            AdsType.INTER,
                            splashAdUnit,
                            StatusType.OK,
                            StatusType.OK,
                            adPosition = UIType.SPLASH,
                            requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                        )
                        AdsMonitor.logAdShow(
                            splashAdUnit, "Ads",
                            AdsType.INTER.value,
                            StatusType.OK.value,
                            StatusType.OK.value,
                            UIType.SPLASH.value,
                            null,
                            if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                        )
                    }
                }

                // Clicks are reported only while AdSettings.appOpenVisible is true; otherwise the
                // handler returns without sending any event.
                override fun onAdClicked() {
                    super.onAdClicked()
                    if (!AdSettings.appOpenVisible) {
                        return
                    }
                    eventTrackingManager.sendAdsClickEvent(splashAdUnit, "inter", UIType.SPLASH.value)
                    AdsMonitor.logAdClick(
                        adType = "inter",
                        adsUnitId = splashAdUnit,
                        adsPosition = UIType.SPLASH.value
                    )
                }
            }
    }

    /**
     * Each call creates a new BannerAdManager, sets isCollapsible before calling loadBanner, and
     * returns the manager without keeping it, so the caller owns it. The two overloads near the
     * end fill these parameters for particular callers.
     */
    fun createBannerAd(
        adUnit: String,
        container: ViewGroup,
        isLargeBanner: Boolean,
        preview: Boolean,
        loadTimeout: Long = 30000,
        adPosition: UIType = UIType.HOME,
        responsiveEnabled: Boolean = false,
        responsiveScale: Float = 1f,
        config: (() -> Unit)? = null,
        listIdAds: List<String>,
        indexConfig: Int = 0,
        isCollapsible: Boolean = false
    ): AdManagerBase {
        val manager = BannerAdManager(context, eventTrackingManager, preview, loadTimeout)
        manager.isCollapsible = isCollapsible
        manager.loadBanner(
            adUnit,
            container,
            isLargeBanner,
            adPosition,
            responsiveEnabled,
            responsiveScale,
            config,
            listIdAds,
            indexConfig
        )
        return manager
    }

    /**
     * Makes the container visible, binds the ad into adView, then replaces the container's
     * previous content with adView. bannerCount rises before binding, so it also counts attempts
     * where binding throws. Any exception is logged and swallowed, which can leave the container
     * visible with its old content.
     */
    fun showNativeAd(
        adView: NativeAdView,
        container: ViewGroup,
        nativeAd: NativeAd,
        large: Boolean = false
    ) {
        try {
            AdSettings.bannerCount++
            container.visibility = View.VISIBLE
            NativeAdBinder.bind(nativeAd, adView, large)

            container.removeAllViews()
            container.addView(adView)
        } catch (ex: Exception) {
            LOGGER.error("AdManager", ex)
        }
    }

    /**
     * Starts a load on appOpenLoader with a callback that overrides nothing; onScreenOpened calls
     * this.
     */
    fun reloadAppOpen() {
        appOpenLoader.loadAd(object : AdLoadCallback() {})
    }

    /**
     * Tries the high-floor unit first. On failure, or when high floor is disabled, it hands over
     * to loadInterSplashMedium, which in turn can fall back to loadInterSplashNormal. postAction
     * runs on the early return, on a high-floor success, or on a high-floor failure before the
     * medium attempt starts. The caller therefore does not wait for the medium or normal loads,
     * whose results only land in interstitialAd.
     */
    fun loadInterSplashHighFloor(
        postAction: (() -> Unit)?,
        adUnitHighFloor: String,
        adUnitMediumFloor: String,
        highFloorEnabled: Boolean,
        mediumFloorEnabled: Boolean
    ) {
        // Nothing loads without consent, with tracking remotely blocked, with an ad already held,
        // or with AdSettings.appOpenEnabled false. postAction still runs, so the caller is not
        // left waiting on this path.
        if (!AdSettings.reviewed || AdSettings.remoteBlocked || interstitialAd != null || !AdSettings.appOpenEnabled) {
            LOGGER.debug("AdManager", "RT-1749 ----> inter splash not load")
            postAction?.invoke()
            return
        }
        if (!highFloorEnabled) {
            loadInterSplashMedium(adUnitMediumFloor, mediumFloorEnabled)
            return
        }
        LOGGER.debug("AdManager", "3ID ----> start load inter splash HighFloor adUnit = $adUnitHighFloor")
        // Load time for events is measured from here. A start at 1,000 ms and a callback at 1,350
        // ms report a waiTime of 350.
        val startTime = System.currentTimeMillis()
        val adRequest = createAdRequest()
        InterstitialAd.load(
            context,
            adUnitHighFloor,
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Events for this load name splashAdUnit, not adUnitHighFloor.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@AdManager.interstitialAd = interstitialAd
                    postAction?.invoke()
                    LOGGER.debug("AdManager", "3ID ----> inter splash HighFloor load success adUnit = $adUnitHighFloor")
                    if (AdSettings.loadEventsEnabled) {
                        eventTrackingManager.sendLoadAdsEvent(
                            splashAdUnit,
                            ContentType.ADS,
                            AdsType.INTER,
                            StatusType.OK,
                            requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                            adsPosition = UIType.SPLASH.value,
                            waiTime = (System.currentTimeMillis() - startTime).toInt()
                        )
                                                AdsMonitor.logAdLoad(
                            splashAdUnit, ContentType.ADS.value,
                            AdsType.INTER.value,
                            UIType.SPLASH.value,
                            StatusType.OK.value,
                            null, null, null,
                            (System.currentTimeMillis() - startTime).toInt()
                        )
                    }
                }

                // Clears the field, lets the caller continue through postAction, then starts the
                // medium-floor attempt. The medium and normal loads send no analytics events.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    this@AdManager.interstitialAd = null
                    postAction?.invoke()
                    loadInterSplashMedium(adUnitMediumFloor, mediumFloorEnabled)
                    LOGGER.debug(
                        "AdManager",
                        "3ID ----> inter splash HighFloor load fail :" + adError.message + " adUnit = $adUnitHighFloor"
                    )
                    if (AdSettings.loadEventsEnabled) {
                        eventTrackingManager.sendLoadAdsEvent(
                            splashAdUnit,
                            ContentType.ADS,
                            AdsType.INTER,
                            StatusType.NOK,
                            requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                            adsPosition = UIType.SPLASH.value,
                            waiTime = (System.currentTimeMillis() - startTime).toInt()
                        )
                                                AdsMonitor.logAdLoad(
                            splashAdUnit, ContentType.ADS.value,
                            AdsType.INTER.value,
                            UIType.SPLASH.value,
                            StatusType.NOK.value,
                            null, null, null,
                            (System.currentTimeMillis() - startTime).toInt()
                        )
                    }
                }
            }
        )
    }

    /**
     * Same as showNativeAd, but the container's visibility is left unchanged, so the caller
     * decides when it appears.
     */
    fun showNativeAdNoPreview(
        adView: NativeAdView,
        container: ViewGroup,
        nativeAd: NativeAd,
        large: Boolean = false
    ) {
        try {
            AdSettings.bannerCount++
            NativeAdBinder.bind(nativeAd, adView, large)

            container.removeAllViews()
            container.addView(adView)
        } catch (ex: Exception) {
            LOGGER.error("AdManager", ex)
        }
    }

    /**
     * Unlike the high-floor step, this guard does not check AdSettings.appOpenEnabled. When medium
     * floor is disabled, it goes straight to the normal unit, and a failed medium load also falls
     * through to it. A success only stores the ad: no event is sent and no callback runs.
     */
    fun loadInterSplashMedium(adsUnit: String, mediumFloorEnabled: Boolean) {
        if (!AdSettings.reviewed || AdSettings.remoteBlocked || interstitialAd != null) {
            LOGGER.debug("AdManager", "3ID ----> inter splash medium not load")
            return
        }
        if (!mediumFloorEnabled) {
            loadInterSplashNormal()
            return
        }
        LOGGER.debug("IntersAdsLoader", "3ID ----> handler load inter splash medium  adUnit = $adsUnit")
        val adRequest = createAdRequest()
        InterstitialAd.load(
            context,
            adsUnit,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@AdManager.interstitialAd = interstitialAd
                    LOGGER.debug("AdManager", "3ID ----> inter splash medium load success")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    LOGGER.debug("AdManager", "3ID ----> inter splash medium load fail :" + adError.message)
                    loadInterSplashNormal()
                }
            }
        )
    }

    /**
     * Last step of the splash chain. It loads splashAdUnit as set by setAdUnits, behind the same
     * consent, block and held-ad guard. A failure ends the chain with interstitialAd null.
     */
    fun loadInterSplashNormal() {
        if (!AdSettings.reviewed || AdSettings.remoteBlocked || interstitialAd != null) {
            LOGGER.debug("AdManager", "3ID ----> inter splash normal not load")
            return
        }
        LOGGER.debug("IntersAdsLoader", "3ID ----> handler load inter splash normal  adUnit = $splashAdUnit")
        val adRequest = createAdRequest()
        InterstitialAd.load(
            context,
            splashAdUnit,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@AdManager.interstitialAd = interstitialAd
                    LOGGER.debug("AdManager", "3ID ----> inter splash normal load success adUnit = $splashAdUnit")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    LOGGER.debug(
                        "AdManager",
                        "3ID ----> inter splash normal load fail :" + adError.message + " , adUnit = $splashAdUnit"
                    )
                }
            }
        )
    }

    /**
     * Binds and replaces the container's content like showNativeAdNoPreview, with large required;
     * bindNativeAdDefault calls it with false.
     */
    fun bindNativeAd(adView: NativeAdView, container: ViewGroup, nativeAd: NativeAd, large: Boolean) {
        try {
            AdSettings.bannerCount++
            NativeAdBinder.bind(nativeAd, adView, large)

            container.removeAllViews()
            container.addView(adView)
        } catch (ex: Exception) {
            LOGGER.error("AdManager", ex)
        }
    }

    /**
     * Loads the Age1 native by walking listIdAds from indexLoadNative: each failure retries with
     * the next index. The chain stops when the index passes the end or a guard fails. With three
     * IDs, failures at 0 and 1 followed by success at 2 post the third unit's ad; three failures
     * post nothing. It also needs AdSettings.tutorialShown, which each retry checks again.
     */
    fun loadNativeAge1(listIdAds: List<String>, indexLoadNative: Int = 0) {
        if (AdSettings.remoteBlocked || !AdSettings.reviewed || !AdSettings.tutorialShown) {
            return
        }
        if (indexLoadNative >= listIdAds.size) {
            return
        }
        LOGGER.debug("AdManager", " 3ID ----> Start load native Age1  adUnit = " + listIdAds[indexLoadNative] + " , index = " + indexLoadNative)
        val startTime = System.currentTimeMillis()
        // Native video starts muted; every native loader in this class builds these same options.
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        // Every callback below captures this call's index, so each report names the unit this
        // request used, even after later retries have started.
        val builder: AdLoader = AdLoader.Builder(context, listIdAds[indexLoadNative])
            .forNativeAd { nativeAd: NativeAd ->
                nativeAdsAge1.postValue(nativeAd)
                // The native paid handler logs revenue together with AdSettings.nativeImpressionCount,
                // which the onAdImpression handlers below increment.
                nativeAd.setOnPaidEventListener { adValue: AdValue ->
                    val loadedAdapterResponseInfo =
                        nativeAd.responseInfo?.loadedAdapterResponseInfo
                    val adSourceName = loadedAdapterResponseInfo?.adSourceName ?: "none"
                    val adSourceId = loadedAdapterResponseInfo?.adSourceInstanceName ?: "none"
                    AdsMonitor.logAdImpression(
                        adType = "native",
                        impressionRev = adValue.valueMicros.toDouble() / 1000000,
                        precision = adValue.precisionType.toDouble(),
                        adsUnitId = listIdAds[indexLoadNative],
                        adSourceName = adSourceName,
                        adSourceInstanceName = adSourceId,
                        showCount = AdSettings.nativeImpressionCount
                    )
                    trackPaidEvent(adValue)
                }

            }
            .withAdListener(
                object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdAds[indexLoadNative],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.OK,
                                adsPosition = UIType.AGE_1.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdAds[indexLoadNative], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.AGE_1.value,
                                StatusType.OK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                        LOGGER.debug("AdManager", "3ID ----> NativeAdsAge1 index = $indexLoadNative ,  adUnit = ${listIdAds[indexLoadNative]} load success")
                    }

                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        LOGGER.debug(
                            "AdManager",
                            "3ID ----> NativeAdsAge1 index = $indexLoadNative,  adUnit = ${listIdAds[indexLoadNative]}  onAdFailedToLoad"
                        )
                        // The retry starts before this failure is reported; the report still names
                        // the unit that failed.
                        loadNativeAge1(listIdAds, indexLoadNative + 1)
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdAds[indexLoadNative],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.NOK,
                                adsPosition = UIType.AGE_1.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdAds[indexLoadNative], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.AGE_1.value,
                                StatusType.NOK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        if (AdSettings.appOpenVisible) {
                            eventTrackingManager.sendAdsClickEvent(
                                listIdAds[indexLoadNative],
                                "native",
                                UIType.AGE_1.value
                            )
                            AdsMonitor.logAdClick(
                                adType = "native",
                                adsUnitId = listIdAds[indexLoadNative],
                                adsPosition = UIType.AGE_1.value
                            )
                        }
                    }

                    // Impressions from every native slot add to the one
                    // AdSettings.nativeImpressionCount, so the count spans all slots, not only
                    // Age1.
                    override fun onAdImpression() {
                        LOGGER.debug("AdManager", "3ID ----> NativeAdsAge1 onAdImpression")
                        AdSettings.nativeImpressionCount++
                        if (AdSettings.showEventsEnabled) {
                            eventTrackingManager.sendAdsShowEvent(
                                AdsType.NATIVE,
                                listIdAds[indexLoadNative],
                                StatusType.OK,
                                StatusType.OK,
                                adPosition = UIType.AGE_1,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            AdsMonitor.logAdShow(
                                listIdAds[indexLoadNative], "Ads",
                                AdsType.NATIVE.value,
                                StatusType.OK.value,
                                StatusType.OK.value,
                                UIType.AGE_1.value,
                                null,
                                if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                            )
                        }
                    }
                }
            )
            .withNativeAdOptions(adOptions)
            .build()
        // The request is built per load, so the trackingEnabled value at this moment decides the
        // content-rating extra.
        builder.loadAd(createAdRequest())
    }

    /**
     * Stores inPopUpReward in AdSettings before checking consent, so it is set even when the call
     * fails at once. When the rewarded ad shows, its callbacks go to listener. A failed show or a
     * show error is not passed on; instead the show is retried as a rewarded interstitial through
     * showAdsWithListener.
     */
    fun showRewardedInterAd(
        activity: Activity,
        uiType: UIType,
        destActivity: Int,
        inPopUpReward: PopUpReward,
        listener: FullScreenAdCallback
    ) {
        AdSettings.popUpReward = inPopUpReward
        if (!consentDone || remoteAdsFlag) {
            listener.onShowAdsError()
            return
        }

        // destActivity is passed to the rewarded loader unchanged.
        rewardedLoader.showRewardedInter(
            activity, uiType, destActivity,
            object : FullScreenAdCallback() {
                override fun onUserEarnedReward(rewardedItem: RewardItem) {
                    listener.onUserEarnedReward(rewardedItem)
                }

                // Both failure callbacks in this object switch to the rewarded interstitial
                // instead of telling listener, so listener is not told of the rewarded failure
                // here.
                override fun onAdFailedToShow(adError: AdError) {
                    LOGGER.warn("RewardedAdsLoader-----onShowAdsError: doing show rewarded inter")
                    showAdsWithListener(activity, uiType, listener)
                }

                override fun onAdShowed() {
                    listener.onAdShowed()
                }

                override fun onAdClicked() {
                    listener.onAdClicked()
                }

                override fun onAdDismissed() {
                    listener.onAdDismissed()
                }

                override fun onShowAdsError() {
                    LOGGER.warn("RewardedAdsLoader-----onShowAdsError: doing show rewarded inter")
                    showAdsWithListener(activity, uiType, listener)
                }
            })
    }

    // Falls back to the rewarded interstitial when the rewarded ad cannot be shown.
    private fun showAdsWithListener(activity: Activity, uiType: UIType, listener: FullScreenAdCallback) {
        showRewardInter(activity, uiType, DelegatingRewardedListener(listener))
    }

    /**
     * Same index-walking retry as loadNativeAge1, gated by AdSettings.rateDialogShown and
     * publishing to nativeAdsAge2 under the AGE_2 position.
     */
    fun loadNativeAge2(listIdAds: List<String>, indexLoadNative: Int = 0) {
        if (AdSettings.remoteBlocked || !AdSettings.reviewed || !AdSettings.rateDialogShown) {
            return
        }
        if (indexLoadNative >= listIdAds.size) {
            return
        }
        LOGGER.debug("AdManager", "3ID ----> @@@@@ Start load native Age2 adUnit = " + listIdAds[indexLoadNative] + " , index = " + indexLoadNative)

        val startTime = System.currentTimeMillis()
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        val builder: AdLoader = AdLoader.Builder(context, listIdAds[indexLoadNative])
            .forNativeAd { nativeAdRate: NativeAd ->
                nativeAdsAge2.postValue(nativeAdRate)
                // For this slot, paid events go only to trackPaidEvent; AdsMonitor.logAdImpression is
                // not called.
                nativeAdRate.setOnPaidEventListener { adValue: AdValue ->
                    trackPaidEvent(adValue)
                }
            }
            .withAdListener(
                object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        if (AdSettings.appOpenVisible) {
                            eventTrackingManager.sendAdsClickEvent(
                                listIdAds[indexLoadNative],
                                "native",
                                UIType.AGE_2.value
                            )
                            AdsMonitor.logAdClick(
                                adType = "native",
                                adsUnitId = listIdAds[indexLoadNative],
                                adsPosition = UIType.AGE_2.value
                            )
                        }
                    }

                    override fun onAdImpression() {
                        LOGGER.debug("AdManager", "3ID ----> NativeAdsAge2 onAdImpression")
                        AdSettings.nativeImpressionCount++
                        if (AdSettings.showEventsEnabled) {
                            eventTrackingManager.sendAdsShowEvent(
                                AdsType.NATIVE,
                                listIdAds[indexLoadNative],
                                StatusType.OK,
                                StatusType.OK,
                                adPosition = UIType.AGE_2,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            AdsMonitor.logAdShow(
                                listIdAds[indexLoadNative], "Ads",
                                AdsType.NATIVE.value,
                                StatusType.OK.value,
                                StatusType.OK.value,
                                UIType.AGE_2.value,
                                null,
                                if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                            )
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdAds[indexLoadNative],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.OK,
                                adsPosition = UIType.AGE_2.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdAds[indexLoadNative], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.AGE_2.value,
                                StatusType.OK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                        LOGGER.debug("AdManager", "3ID ----> NativeAdsAge2 load success adUnit " + listIdAds[indexLoadNative])
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        LOGGER.debug("AdManager", "3ID ----> NativeAdsAge2 load fail :" + adError.message + " , adUnit = " + listIdAds[indexLoadNative])
                        // Each retry passes through the full guard again, so a change in
                        // rateDialogShown or remoteBlocked stops the chain at the next index.
                        loadNativeAge2(listIdAds, indexLoadNative + 1)
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdAds[indexLoadNative],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.NOK,
                                adsPosition = UIType.AGE_2.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdAds[indexLoadNative], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.AGE_2.value,
                                StatusType.NOK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                    }
                }

            )
            .withNativeAdOptions(adOptions)
            .build()

        builder.loadAd(createAdRequest())
    }

    /**
     * Starts both intro chains at index 0, independently of each other. Each chain checks its own
     * AdSettings flag, so either one may load nothing.
     */
    fun loadNativeIntros(listIdIntro1: List<String>, listIdIntro2: List<String>) {
        loadNativeIntro1(listIdIntro1, 0)
        loadNativeIntro2(listIdIntro2, 0)
    }

    /**
     * Walks listIdAds from index like the other native loaders. It also stops when nativeAdsCache
     * already holds an ad or AdSettings.interstitialEnabled is false. Requests use
     * listIdAds[index], while every load, click and show report names the adsUnit parameter under
     * the SETTING_SUCCESS position.
     */
    fun loadCacheNative(adsUnit: String, listIdAds: List<String>, index: Int) {
        if (AdSettings.remoteBlocked || !AdSettings.reviewed || nativeAdsCache.getValue() != null || !AdSettings.interstitialEnabled) {
            return
        }
        if (index >= listIdAds.size) {
            return
        }
        LOGGER.debug("AdManager", "3ID ----> Start Cache NativeSuccess adUnit = " + listIdAds[index])
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        val startTime = System.currentTimeMillis()
        val builder: AdLoader = AdLoader.Builder(context, listIdAds[index])
            .forNativeAd { nativeAdCache: NativeAd ->
                nativeAdsCache.postValue(nativeAdCache)
                nativeAdCache.setOnPaidEventListener { adValue: AdValue ->
                    trackPaidEvent(adValue)
                }
            }
            .withAdListener(
                object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                adsUnit,
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.OK,
                                adsPosition = UIType.SETTING_SUCCESS.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                adsUnit, ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.SETTING_SUCCESS.value,
                                StatusType.OK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                        LOGGER.debug("AdManager", "3ID ----> NativeSuccess index = $index ,  adUnit = ${listIdAds[index]} load success")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        LOGGER.debug(
                            "AdManager",
                            "3ID ----> NativeSuccess index = $index, adUnit = ${listIdAds[index]}  onAdFailedToLoad"
                        )
                        // The retry goes through the full guard, so an ad already present in
                        // nativeAdsCache stops the chain at the next index.
                        loadCacheNative(adsUnit, listIdAds, index + 1)
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                adsUnit,
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.NOK,
                                adsPosition = UIType.SETTING_SUCCESS.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                adsUnit, ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.SETTING_SUCCESS.value,
                                StatusType.NOK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        if (AdSettings.appOpenVisible) {
                            eventTrackingManager.sendAdsClickEvent(
                                adsUnit,
                                "native",
                                UIType.SETTING_SUCCESS.value
                            )
                            AdsMonitor.logAdClick(
                                adType = "native",
                                adsUnitId = adsUnit,
                                adsPosition = UIType.SETTING_SUCCESS.value
                            )
                        }
                    }

                    override fun onAdImpression() {
                        LOGGER.debug("AdManager", "3ID ----> NativeSuccess  onAdImpression")
                        AdSettings.nativeImpressionCount++
                        if (AdSettings.showEventsEnabled) {
                            eventTrackingManager.sendAdsShowEvent(
                                AdsType.NATIVE,
                                adsUnit,
                                StatusType.OK,
                                StatusType.OK,
                                adPosition = UIType.SETTING_SUCCESS,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            AdsMonitor.logAdShow(
                                adsUnit, "Ads",
                                AdsType.NATIVE.value,
                                StatusType.OK.value,
                                StatusType.OK.value,
                                UIType.SETTING_SUCCESS.value,
                                null,
                                if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                            )
                        }
                    }
                }

            )
            .withNativeAdOptions(adOptions)
            .build()
        builder.loadAd(createAdRequest())
    }

    /**
     * Loads the detail native into nativeAdsDetail, walking listIdAds from index, with reports
     * naming adsUnit and adPosition. detailAdLoading keeps one request in flight, and
     * AdSettings.bannerEnabled must be true.
     */
    fun loadNativeDetail(
        adsUnit: String,
        adPosition: UIType,
        nativeTypeCache: Boolean,
        listIdAds: List<String>,
        index: Int
    ) {
        if (AdSettings.remoteBlocked || !AdSettings.reviewed || detailAdLoading || !AdSettings.bannerEnabled) {
            return
        }
        // An exhausted list returns before detailAdLoading is set, so running out of IDs never
        // leaves the flag true.
        if (index >= listIdAds.size) {
            return
        }
        // Set before the request; both onAdLoaded and onAdFailedToLoad clear it.
        detailAdLoading = true
        LOGGER.debug("AdManager", "3ID ----> Start load native DETAIL index = $index, adUnit = ${listIdAds[index]}")
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        val startTime = System.currentTimeMillis()
        val builder: AdLoader = AdLoader.Builder(context, listIdAds[index])
            .forNativeAd { nativeAdDetail: NativeAd ->
                nativeAdsDetail.postValue(nativeAdDetail)
                // Only RevenueTracker receives detail revenue; nothing is sent to
                // AdsMonitor.logAdImpression here.
                nativeAdDetail.setOnPaidEventListener { adValue: AdValue -> trackPaidEvent(adValue) }
            }
            .withAdListener(
                object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        if (AdSettings.appOpenVisible) {
                            eventTrackingManager.sendAdsClickEvent(adsUnit, "native", adPosition.value)
                            AdsMonitor.logAdClick(
                                adType = "native",
                                adsUnitId = adsUnit,
                                adsPosition = adPosition.value
                            )
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // Cleared first, so a new detail load can start even while this success is
                        // still being reported.
                        detailAdLoading = false
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                adsUnit,
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.OK,
                                adsPosition = adPosition.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                adsUnit, ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                adPosition.value,
                                StatusType.OK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                        LOGGER.debug("AdManager", "3ID ---->  load native DETAIL index = $index, adUnit = ${listIdAds[index]} load success")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Must be cleared before the retry below. Otherwise the recursive call
                        // would return at its own in-flight check, and the chain would stop after
                        // the first failure.
                        detailAdLoading = false
                        LOGGER.debug(
                            "AdManager",
                            "3ID ---->  load native DETAIL index = $index, adUnit = ${listIdAds[index]} load fail: ${adError.message}"
                        )
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                adsUnit,
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.NOK,
                                adsPosition = adPosition.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            // A failed detail load also reports a failed show, but only when
                            // showEventsEnabled is set; the same applies to position loads.
                            if (AdSettings.showEventsEnabled) {
                                eventTrackingManager.sendAdsShowEvent(
                                    AdsType.NATIVE,
                                    adsUnit,
                                    StatusType.NOK,
                                    StatusType.NOK,
                                    adPosition = adPosition,
                                    requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                                )
                            }
                                                        AdsMonitor.logAdLoad(
                                adsUnit, ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                adPosition.value,
                                StatusType.NOK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                        // Here the retry runs after reporting; the Age, welcome, cache and intro
                        // loaders retry first and report afterwards.
                        loadNativeDetail(
                            adsUnit,
                            adPosition,
                            nativeTypeCache,
                            listIdAds,
                            index + 1
                        )
                    }

                    override fun onAdImpression() {
                        LOGGER.debug("AdManager", "3ID ---->   native DETAIL index = $index, adUnit = ${listIdAds[index]} onAdImpression")
                        AdSettings.nativeImpressionCount++
                        if (AdSettings.showEventsEnabled) {
                            eventTrackingManager.sendAdsShowEvent(
                                AdsType.NATIVE,
                                adsUnit,
                                StatusType.OK,
                                StatusType.OK,
                                adPosition = adPosition,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            AdsMonitor.logAdShow(
                                adsUnit, "Ads",
                                AdsType.NATIVE.value,
                                StatusType.OK.value,
                                StatusType.OK.value,
                                adPosition.value,
                                null,
                                if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                            )
                        }
                    }
                }

            )
            .withNativeAdOptions(adOptions)
            .build()
        builder.loadAd(createAdRequest())
    }

    /**
     * Walks listIdAds like loadNativeAge1, but needs AdSettings.exitDialogShown and reports the
     * WELCOME position. Its ad goes to nativeAdsAge1, the slot loadNativeAge1 also fills.
     */
    fun loadNativeWelcome(listIdAds: List<String>, indexLoadNative: Int = 0) {
        if (AdSettings.remoteBlocked || !AdSettings.reviewed || !AdSettings.exitDialogShown) {
            return
        }
        if (indexLoadNative >= listIdAds.size) {
            return
        }
        LOGGER.debug("AdManager", "3ID ----> @@@@@ Start load NativeAdsWelcome adUnit = " + listIdAds[indexLoadNative])
        val startTime = System.currentTimeMillis()
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        val builder: AdLoader = AdLoader.Builder(context, listIdAds[indexLoadNative])
            .forNativeAd { nativeAd: NativeAd ->
                nativeAdsAge1.postValue(
                    nativeAd
                )
                // Same revenue report as Age1: micros divided by 1,000,000, with the ad source
                // name and the shared native impression count.
                nativeAd.setOnPaidEventListener { adValue: AdValue ->
                    val loadedAdapterResponseInfo =
                        nativeAd.responseInfo?.loadedAdapterResponseInfo
                    val adSourceName = loadedAdapterResponseInfo?.adSourceName ?: "none"
                    val adSourceId = loadedAdapterResponseInfo?.adSourceInstanceName ?: "none"
                    AdsMonitor.logAdImpression(
                        adType = "native",
                        impressionRev = adValue.valueMicros.toDouble() / 1000000,
                        precision = adValue.precisionType.toDouble(),
                        adsUnitId = listIdAds[indexLoadNative],
                        adSourceName = adSourceName,
                        adSourceInstanceName = adSourceId,
                        showCount = AdSettings.nativeImpressionCount
                    )
                    trackPaidEvent(adValue)
                }
            }
            .withAdListener(
                object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        if (AdSettings.appOpenVisible) {
                            eventTrackingManager.sendAdsClickEvent(
                                listIdAds[indexLoadNative],
                                "native",
                                UIType.WELCOME.value
                            )
                            AdsMonitor.logAdClick(
                                adType = "native",
                                adsUnitId = listIdAds[indexLoadNative],
                                adsPosition = UIType.WELCOME.value
                            )
                        }
                    }

                    override fun onAdImpression() {
                        LOGGER.debug("AdManager", "3ID ----> NativeAdsWelcome onAdImpression")
                        AdSettings.nativeImpressionCount++
                        if (AdSettings.showEventsEnabled) {
                            eventTrackingManager.sendAdsShowEvent(
                                AdsType.NATIVE,
                                listIdAds[indexLoadNative],
                                StatusType.OK,
                                StatusType.OK,
                                adPosition = UIType.WELCOME,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            AdsMonitor.logAdShow(
                                listIdAds[indexLoadNative], "Ads",
                                AdsType.NATIVE.value,
                                StatusType.OK.value,
                                StatusType.OK.value,
                                UIType.WELCOME.value,
                                null,
                                if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                            )
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdAds[indexLoadNative],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.OK,
                                adsPosition = UIType.WELCOME.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdAds[indexLoadNative], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.WELCOME.value,
                                StatusType.OK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                        LOGGER.debug("AdManager", "3ID ----> NativeAdsWelcome load success adUnit " + listIdAds[indexLoadNative])
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        LOGGER.debug(
                            "AdManager",
                            "3ID ----> NativeAdsWelcome load fail :" + adError.message + " , adUnit = " + listIdAds[indexLoadNative]
                        )
                        // The retry starts before the failure is reported, as in loadNativeAge1.
                        loadNativeWelcome(listIdAds, indexLoadNative + 1)
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdAds[indexLoadNative],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.NOK,
                                adsPosition = UIType.WELCOME.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdAds[indexLoadNative], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.WELCOME.value,
                                StatusType.NOK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                    }
                }

            )
            .withNativeAdOptions(adOptions)
            .build()
        builder.loadAd(createAdRequest())
    }

    /**
     * Position loader with no in-flight flag: each call starts a request, and failures walk
     * listIdAds from indexLoadNative. onPositionAdLoaded routes the loaded ad using adPosition and
     * nativeTypeHomeCache, and reports name adsUnit and adPosition.
     */
    fun loadNativeAdPosition(
        adsUnit: String,
        adPosition: UIType,
        nativeTypeHomeCache: Boolean,
        listIdAds: List<String>,
        indexLoadNative: Int
    ) {
        if (AdSettings.remoteBlocked || !AdSettings.reviewed) {
            return
        }
        if (indexLoadNative >= listIdAds.size) {
            return
        }
        // The label only shapes log lines: DETAIL logs as detail, and every other position logs as
        // home.
        val screen = when (adPosition) {
            UIType.DETAIL -> "detail"
            else -> "home"
        }
        LOGGER.debug("AdManager", "3ID ----> Start load native $screen index = $indexLoadNative, adUnit = ${listIdAds[indexLoadNative]}")

        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        val startTime = System.currentTimeMillis()
        val builder: AdLoader = AdLoader.Builder(context, listIdAds[indexLoadNative])
            .forNativeAd { nativeAd: NativeAd ->
                onPositionAdLoaded(
                    adPosition,
                    nativeTypeHomeCache,
                    nativeAd
                )
            }
            .withAdListener(
                object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        if (AdSettings.appOpenVisible) {
                            eventTrackingManager.sendAdsClickEvent(adsUnit, "native", adPosition.value)
                            AdsMonitor.logAdClick(
                                adType = "native",
                                adsUnitId = adsUnit,
                                adsPosition = adPosition.value
                            )
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                adsUnit,
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.OK,
                                adsPosition = adPosition.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                adsUnit, ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                adPosition.value,
                                StatusType.OK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                        LOGGER.debug("AdManager", "3ID ----> " + " load native $screen index = $indexLoadNative, adUnit = ${listIdAds[indexLoadNative]} load success")

                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        LOGGER.debug(
                            "AdManager",
                            "3ID ----> " + " load native $screen index = $indexLoadNative, adUnit = ${listIdAds[indexLoadNative]} load fail: ${adError.message}"
                        )
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                adsUnit,
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.NOK,
                                adsPosition = adPosition.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            if (AdSettings.showEventsEnabled) {
                                eventTrackingManager.sendAdsShowEvent(
                                    AdsType.NATIVE,
                                    adsUnit,
                                    StatusType.NOK,
                                    StatusType.NOK,
                                    adPosition = adPosition,
                                    requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                                )
                            }
                                                        AdsMonitor.logAdLoad(
                                adsUnit, ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                adPosition.value,
                                StatusType.NOK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                        // Like loadNativeDetail, this retries only after the failure has been
                        // reported.
                        loadNativeAdPosition(
                            adsUnit,
                            adPosition,
                            nativeTypeHomeCache,
                            listIdAds,
                            indexLoadNative + 1
                        )
                    }

                    override fun onAdImpression() {
                        LOGGER.debug("AdManager", "3ID ----> " + "  native $screen index = $indexLoadNative, adUnit = ${listIdAds[indexLoadNative]} onAdImpression")
                        AdSettings.nativeImpressionCount++
                        if (AdSettings.showEventsEnabled) {
                            eventTrackingManager.sendAdsShowEvent(
                                AdsType.NATIVE,
                                adsUnit,
                                StatusType.OK,
                                StatusType.OK,
                                adPosition = adPosition,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            AdsMonitor.logAdShow(
                                adsUnit, "Ads",
                                AdsType.NATIVE.value,
                                StatusType.OK.value,
                                StatusType.OK.value,
                                adPosition.value,
                                null,
                                if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                            )
                        }
                    }
                }

            )
            .withNativeAdOptions(adOptions)
            .build()
        builder.loadAd(createAdRequest())
    }

    /**
     * Needs AdSettings.adShown. Loads are reported under the INTRO position, while clicks and
     * impressions use AFTER_INTRO1.
     */
    private fun loadNativeIntro1(listIdNativeIntro1: List<String>, indexNativeIntro1: Int) {
        if (AdSettings.remoteBlocked || !AdSettings.reviewed || !AdSettings.adShown) {
            return
        }
        if (indexNativeIntro1 >= listIdNativeIntro1.size) {
            return
        }
        LOGGER.debug("AdManager", "3ID ----> Start load NativeIntro1 index = $indexNativeIntro1 , adUnit = ${listIdNativeIntro1[indexNativeIntro1]}")
        val startTime = System.currentTimeMillis()

        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        val builder: AdLoader = AdLoader.Builder(context, listIdNativeIntro1[indexNativeIntro1])
            .forNativeAd { nativeAd: NativeAd ->
                nativeAdsIntro1.postValue(
                    nativeAd
                )
                nativeAd.setOnPaidEventListener { adValue: AdValue ->
                    trackPaidEvent(adValue)
                }
            }
            .withAdListener(
                object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        if (AdSettings.appOpenVisible) {
                            eventTrackingManager.sendAdsClickEvent(
                                listIdNativeIntro1[indexNativeIntro1],
                                "native",
                                UIType.AFTER_INTRO1.value
                            )
                            AdsMonitor.logAdClick(
                                adType = "native",
                                adsUnitId = listIdNativeIntro1[indexNativeIntro1],
                                adsPosition = UIType.AFTER_INTRO1.value
                            )
                        }
                    }

                    override fun onAdImpression() {
                        LOGGER.debug("AdManager", "3ID ----> NativeIntro1 onAdImpression")
                        AdSettings.nativeImpressionCount++
                        if (AdSettings.showEventsEnabled) {
                            eventTrackingManager.sendAdsShowEvent(
                                AdsType.NATIVE,
                                listIdNativeIntro1[indexNativeIntro1],
                                StatusType.OK,
                                StatusType.OK,
                                adPosition = UIType.AFTER_INTRO1,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            AdsMonitor.logAdShow(
                                listIdNativeIntro1[indexNativeIntro1], "Ads",
                                AdsType.NATIVE.value,
                                StatusType.OK.value,
                                StatusType.OK.value,
                                UIType.AFTER_INTRO1.value,
                                null,
                                if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                            )
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdNativeIntro1[indexNativeIntro1],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.OK,
                                adsPosition = UIType.INTRO.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdNativeIntro1[indexNativeIntro1], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.INTRO.value,
                                StatusType.OK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        LOGGER.debug("AdManager", "3ID ----> NativeIntro1 load fail :" + adError.message + " , adUnit = " + listIdNativeIntro1[indexNativeIntro1])
                        // The next index starts before this failure's load event is sent.
                        loadNativeIntro1(listIdNativeIntro1, indexNativeIntro1 + 1)
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdNativeIntro1[indexNativeIntro1],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.NOK,
                                adsPosition = UIType.INTRO.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdNativeIntro1[indexNativeIntro1], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.INTRO.value,
                                StatusType.NOK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                    }
                }

            )
            .withNativeAdOptions(adOptions)
            .build()

        builder.loadAd(createAdRequest())
    }

    /**
     * Needs AdSettings.adsRemoved. As with intro 1, loads report INTRO, while clicks and
     * impressions report INTRO2.
     */
    private fun loadNativeIntro2(listIdNativeIntro2: List<String>, indexNativeIntro2: Int) {
        if (AdSettings.remoteBlocked || !AdSettings.reviewed || !AdSettings.adsRemoved) {
            return
        }
        if (indexNativeIntro2 >= listIdNativeIntro2.size) {
            return
        }
        LOGGER.debug("AdManager", "3ID ----> Start load NativeIntro2 index = $indexNativeIntro2 adUnit = ${listIdNativeIntro2[indexNativeIntro2]}")
        val startTime = System.currentTimeMillis()
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        val builder: AdLoader = AdLoader.Builder(context, listIdNativeIntro2[indexNativeIntro2])
            .forNativeAd { nativeAd: NativeAd ->
                nativeAdsIntro2.postValue(
                    nativeAd
                )
                nativeAd.setOnPaidEventListener { adValue: AdValue ->
                    trackPaidEvent(adValue)
                }
            }
            .withAdListener(
                object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        if (AdSettings.appOpenVisible) {
                            eventTrackingManager.sendAdsClickEvent(
                                listIdNativeIntro2[indexNativeIntro2],
                                "native",
                                UIType.INTRO2.value
                            )
                            AdsMonitor.logAdClick(
                                adType = "native",
                                adsUnitId = listIdNativeIntro2[indexNativeIntro2],
                                adsPosition = UIType.INTRO2.value
                            )
                        }
                    }

                    override fun onAdImpression() {
                        LOGGER.debug("AdManager", "3ID ----> NativeIntro2 onAdImpression")
                        AdSettings.nativeImpressionCount++
                        if (AdSettings.showEventsEnabled) {
                            eventTrackingManager.sendAdsShowEvent(
                                AdsType.NATIVE,
                                listIdNativeIntro2[indexNativeIntro2],
                                StatusType.OK,
                                StatusType.OK,
                                adPosition = UIType.INTRO2,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                            AdsMonitor.logAdShow(
                                listIdNativeIntro2[indexNativeIntro2], "Ads",
                                AdsType.NATIVE.value,
                                StatusType.OK.value,
                                StatusType.OK.value,
                                UIType.INTRO2.value,
                                null,
                                if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                            )
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdNativeIntro2[indexNativeIntro2],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.OK,
                                adsPosition = UIType.INTRO.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdNativeIntro2[indexNativeIntro2], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.INTRO.value,
                                StatusType.OK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // The retry comes first here, even before the failure is logged.
                        loadNativeIntro2(listIdNativeIntro2, indexNativeIntro2 + 1)
                        LOGGER.debug(
                            "AdManager",
                            "3ID ----> NativeIntro2 load fail :" + adError.message + " ,  adUnit = " + listIdNativeIntro2[indexNativeIntro2]
                        )
                        if (AdSettings.loadEventsEnabled) {
                            eventTrackingManager.sendLoadAdsEvent(
                                listIdNativeIntro2[indexNativeIntro2],
                                ContentType.ADS,
                                AdsType.NATIVE,
                                StatusType.NOK,
                                adsPosition = UIType.INTRO.value,
                                requestAd = if (AdSettings.reviewed) StatusType.OK else StatusType.NOK
                            )
                                                        AdsMonitor.logAdLoad(
                                listIdNativeIntro2[indexNativeIntro2], ContentType.ADS.value,
                                AdsType.NATIVE.value,
                                UIType.INTRO.value,
                                StatusType.NOK.value,
                                null, null, null,
                                (System.currentTimeMillis() - startTime).toInt()
                            )
                        }
                    }
                }

            )
            .withNativeAdOptions(adOptions)
            .build()
        builder.loadAd(createAdRequest())
    }

    // Detail ads go to the detail or home slot depending on the cache flag; other positions use the default slot.
    private fun onPositionAdLoaded(
        adPosition: UIType,
        nativeTypeCache: Boolean,
        nativeAd: NativeAd
    ){
        when (adPosition) {
            UIType.DETAIL -> if (nativeTypeCache) {
                nativeAdsDetail.postValue(nativeAd)
            } else {
                nativeAdsHome.postValue(nativeAd)
            }
            else -> nativeAdsDefault.postValue(nativeAd)
        }
        // Position ads report revenue only to RevenueTracker; AdsMonitor.logAdImpression is not
        // called for them.
        nativeAd.setOnPaidEventListener { adValue: AdValue -> trackPaidEvent(adValue) }
    }

    /**
     * Wraps delegate so the shared AdShowState is marked showing on onAdShowed and cleared on
     * onAdDismissed. A failed show leaves the state as it was. In both cases the state changes
     * before the delegate is called.
     */
    fun getShowStateCallback(delegate: FullScreenAdCallback): FullScreenAdCallback {
        return object : FullScreenAdCallback() {

            override fun onAdShowed() {
                getAdShowState().setAdShowing(true)
                delegate.onAdShowed()
            }

            override fun onAdFailedToShow(adError: AdError) {
                delegate.onAdFailedToShow(adError)
            }

            override fun onAdClicked() {
                delegate.onAdClicked()
            }

            override fun onAdDismissed() {
                getAdShowState().setAdShowing(false)
                delegate.onAdDismissed()
            }

            override fun onShowAdsError() {
                delegate.onShowAdsError()
            }
        }
    }

    private var adShowState: AdShowState? = null

    /**
     * Created on first use and reused afterwards, so getShowStateCallback and adState read and
     * write one AdShowState per AdManager.
     */
    fun getAdShowState(): AdShowState {
        adShowState?.let { return it }

        return AdShowState().also {
            adShowState = it
        }
    }

    /**
     * Forwards every callback to delegate unchanged; failed shows and show errors are first
     * written to EventTrackingLog.
     */
    fun getLoggingFullScreenCallback(delegate: FullScreenAdCallback): FullScreenAdCallback {
        return object : FullScreenAdCallback() {

            override fun onAdShowed() {
                delegate.onAdShowed()
            }

            // the failure is logged and then passed on to the delegate
            override fun onAdFailedToShow(adError: AdError) {
                EventTrackingLog.log("RewardedInterAdsLoader-----onAdFailedToShowFullScreenContent")
                delegate.onAdFailedToShow(adError)
            }

            override fun onAdClicked() {
                delegate.onAdClicked()
            }

            override fun onAdDismissed() {
                delegate.onAdDismissed()
            }

            override fun onUserEarnedReward(rewardedItem: RewardItem) {
                delegate.onUserEarnedReward(rewardedItem)
            }

            override fun onShowAdsError() {
                EventTrackingLog.log("RewardedInterAdsLoader-----onShowAdsError")

                delegate.onShowAdsError()
            }
        }
    }

    // ------------------ The names the callers use -------------------

    val adState: AdShowState
        get() = getAdShowState()

    /** The remove-ads (VIP) flag. */
    fun setRemoveAds(removeAds: Boolean) {
        // Goes through the remoteAdsFlag setter, so the value is persisted and mirrored into
        // AdSettings.adEnabled.
        remoteAdsFlag = removeAds
    }

    /**
     * Alias for the three-argument showRewardedAd, which shows through appOpenLoader.
     */
    fun showInterstitialAd(activity: Activity, uiType: UIType, listener: FullScreenAdCallback) =
        showRewardedAd(activity, uiType, listener)

    /**
     * This overload, with a destination and a pop-up reward, goes to showRewardedInterAd: the
     * rewarded path with its rewarded-interstitial fallback.
     */
    fun showRewardedAd(
        activity: Activity,
        uiType: UIType,
        destActivity: Int,
        inPopUpReward: PopUpReward,
        listener: FullScreenAdCallback
    ) = showRewardedInterAd(activity, uiType, destActivity, inPopUpReward, listener)

    /**
     * Shows with large set to false and the container made visible.
     */
    fun showNativeAdDefault(adView: NativeAdView, container: ViewGroup, nativeAd: NativeAd) =
        showNativeAd(adView, container, nativeAd)

    fun bindNativeAdDefault(adView: NativeAdView, container: ViewGroup, nativeAd: NativeAd) =
        bindNativeAd(adView, container, nativeAd, false)

    /**
     * Returns the same LiveData instance as nativeAdsIntro1; getNativeIntro2 likewise returns
     * nativeAdsIntro2.
     */
    val nativeIntro1: MutableLiveData<NativeAd>
        get() = nativeAdsIntro1

    fun getNativeIntro2(): MutableLiveData<NativeAd> = nativeAdsIntro2

    val nativeCacheAds: MutableLiveData<NativeAd>
        get() = nativeAdsCache

    /** The detail pager's native (loadNativeDetail with the cache flag). */
    val nativeAdLiveData: MutableLiveData<NativeAd>
        get() = nativeAdsDetail

    /**
     * Clears nativeAdsHome and nativeAdsDetail with setValue, so it must run on the main thread.
     */
    fun clearNativeAds() = clearDetailNativeAds()

    /**
     * Returns the same openAdLoader instance as getEventTracker below.
     */
    fun getAppOpenManager(): AppOpenAdManager = openAdLoader

    /** The app-open loader, which the detail screen switches off while it is open (setFlag). */
    fun getEventTracker(): AppOpenAdManager = openAdLoader

    /** The detail screen's natives are dropped when it closes. */
    fun destroyNativeAd() = nativeAdsHome.setValue(null)

    /**
     * Clears only nativeAdsDetail; destroyNativeAd clears only nativeAdsHome.
     */
    fun destroyNativeFullAd() = nativeAdsDetail.setValue(null)

    /** Banners belong to the screens that create them (createBannerAd); none is held here. */
    fun destroyBannerAd() {}

    /** A screen whose leaving shows an interstitial loads one as it opens. */
    fun onScreenOpened() = reloadAppOpen()

    /** While the watch-ad dialog is up, the rewarded ad loads; the listener hears when that ends. */
    fun setOnRewardDialogListener(listener: () -> Unit) = setAdListener(object : AdLoadCallback() {
        // Runs the caller's lambda when the rewarded load reports onLoadFinished.
        override fun onLoadFinished() = listener()
    })

    /** The form MyListFragment calls. */
    fun createBannerAd(
        adUnit: String,
        container: ViewGroup,
        isLargeBanner: Boolean,
        preview: Boolean,
        uiType: UIType,
        isCollapsible: Boolean,
        listIds: List<String>,
        retryCount: Int
    ): AdManagerBase = createBannerAd(
        adUnit, container, isLargeBanner, preview, adPosition = uiType, listIdAds = listIds,
        indexConfig = retryCount, isCollapsible = isCollapsible
    )

    /**
     * The form SplashActivity calls. A banner refreshes as its ad unit is set up to; autoRefresh
     * asks for nothing more.
     */
    fun createBannerAd(
        adUnitId: String,
        container: ViewGroup,
        isCollapsible: Boolean,
        autoRefresh: Boolean,
        uiType: UIType,
        useAdaptiveSize: Boolean,
        fallbackAdUnitIds: ArrayList<CharSequence>,
        startIndex: Int
    ): AdManagerBase = createBannerAd(
        adUnitId, container, false, false, adPosition = uiType, responsiveEnabled = useAdaptiveSize,
        listIdAds = fallbackAdUnitIds.map { it.toString() }, indexConfig = startIndex, isCollapsible = isCollapsible
    )

    /**
     * The companion gives every paid listener in this class one route to RevenueTracker; each
     * AdValue is passed on as received.
     */
    companion object {
        private fun trackPaidEvent(it: AdValue) {
            RevenueTracker.track(it)
        }
    }
}
