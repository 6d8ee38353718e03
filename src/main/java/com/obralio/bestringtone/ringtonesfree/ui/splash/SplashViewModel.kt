/*
 * Gathers the startup configuration for the splash screen and copies it into shared singletons,
 * the injected session state and preferences. loadConfig drives the flow on a background
 * coroutine: it hands ConfigManager a name, keys, a salt, a default value and callbacks, then
 * starts three Firebase Remote Config reads (A/B segment, ad placements, switch-app flag). A
 * successful ad-config read stores the parsed AdConfig in AdsRemoteConfig before loadAdUnits and
 * applyAdSettings read it. The other public methods start separate IO coroutines that fill
 * HomeState with more-apps, ringtone, category and favourite data, or derive a user segment from
 * the stored country.
 */
package com.obralio.bestringtone.ringtonesfree.ui.splash

import ads.tracking.AdSettings
import app.ads.AdUnitKeys
import app.analytics.AnalyticsTracker
import android.content.Context
import ads.manager.AdManager
import app.ui.BaseViewModel
import app.billing.BillingManager
import com.google.android.gms.tasks.Task
import com.google.firebase.SecurityToken
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.data.model.AbTestModel
import com.obralio.bestringtone.ringtonesfree.data.model.AppResponse
import com.obralio.bestringtone.ringtonesfree.data.model.SwitchAppModel
import com.obralio.bestringtone.ringtonesfree.data.repository.CategoryRepository
import com.obralio.bestringtone.ringtonesfree.data.repository.RingtoneRepository
import com.obralio.bestringtone.ringtonesfree.model.AdConfig
import com.obralio.bestringtone.ringtonesfree.model.AdsRemoteConfig
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.tp.tracking.event.ContentType
import app.config.BaseUrlProvider
import app.config.ConfigManager
import config.ConfigState
import home.ApiLogger
import app.util.AppConfig
import app.iap.AppLogger
import app.util.AppUtils
import home.ConfigHelper
import app.util.HomeState
import app.iap.SegmentStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.RequestFactory
import app.preferences.RingtonePreferences
import network.result.Result
import app.billing2.BillingPrefs

/**
 * Holds no state of its own beyond injected collaborators; every result is written into HomeState,
 * RingtonePreferences, AdManager or global objects, so callers observe outcomes there rather than
 * through return values.
 */
class SplashViewModel @Inject constructor(
    private val configManager: ConfigManager<CommonInfo>,
    private val appSessionMng: HomeState,
    private val preferencesHelper: RingtonePreferences,
    private val adManager: AdManager,
    private val ringtoneRepository: RingtoneRepository,
    private val categoryRepository: CategoryRepository,
    private val eventTrackingManager: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Remote Config parameter names read by the three loaders below.
     */
    companion object {
        private const val AB_TEST_KEY = "ab_test"
        private const val SWITCH_APP_KEY = "config_switch_app"
        private const val AD_CONFIG_KEY = "config_ads_v2"
    }

    /**
     * Ignores its argument and returns one fixed name, so both calls in loadConfig produce the
     * same string for the init name and for the defaults map key.
     */
    private fun configName(key: String): String {
        return "configs_com_ringtonesongs_obralio_ringtonefree_v3"
    }

    /**
     * Fetches and activates Remote Config asynchronously; only a successful task with a non-empty
     * value changes SegmentStore, so a failed fetch, a blank value or JSON that parses to null
     * leaves the previous segment in place.
     */
    private fun loadAbTestConfig() {
        try {
            val key = AB_TEST_KEY
            val mFirebaseRemoteConfig =
                FirebaseRemoteConfig.getInstance()
            // The listener runs later, after this method has returned, so the surrounding try only
            // catches exceptions thrown while starting the fetch, not those raised inside the
            // callback.
            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener { task: Task<*> ->
                    if (task.isSuccessful) {
                        val configValue = mFirebaseRemoteConfig.getString(key)

                        AppLogger.d("LoadAbTestConfig : $configValue")

                        if (configValue.isEmpty()) {
                            return@addOnCompleteListener
                        }

                        // Gson returns null for JSON such as "null", which is why the result goes
                        // through let instead of being used directly.
                        val responseAbTest = Gson().fromJson(configValue, AbTestModel::class.java)
                        responseAbTest?.let {
                            SegmentStore.setSegment(it.abIconVipHome)
                        }
                    }
                }
        } catch (e: java.lang.Exception) {
            AppLogger.e("BaseViewModel", "LoadAbTestConfig Error + ${e.message}")
        }
    }

    /**
     * Same fetch-then-read pattern as the A/B loader, but on success it replaces the global ad
     * config and reapplies ad unit ids and per-placement flags from it.
     */
    private fun loadAdConfigRemote() {
        try {
            val key = AD_CONFIG_KEY
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener { task: Task<*> ->
                    if (task.isSuccessful) {
                        val configValue = mFirebaseRemoteConfig.getString(key)

                        AppLogger.d("RT-1749 ----> LoadAdConfigRemote success: + $configValue")

                        if (configValue.isEmpty()) {
                            return@addOnCompleteListener
                        }

                        val config = Gson().fromJson(configValue, AdConfig::class.java)
                        // Must be stored before the next two calls, because both read
                        // AdsRemoteConfig.adsConfig rather than taking the parsed value as an
                        // argument.
                        AdsRemoteConfig.adsConfig = config
                        onAdConfigReady()
                        applyAdSettings()
                    }
                }
        } catch (e: java.lang.Exception) {
            AppLogger.e("BaseViewModel", "LoadAbTestConfig Error + ${e.message}")
        }
    }

    /**
     * Split out so the reaction to a new ad config lives in one place; currently it only rebuilds
     * the ad unit ids.
     */
    private fun onAdConfigReady() {
        loadAdUnits()
    }

    /**
     * Copies each placement's onAds flag into one AdSettings property, pairing a fixed placement
     * name with a fixed property. When adsConfig is null or a placement is missing, the fallback
     * applies: with no config at all every property becomes true except adsRemoved, which becomes
     * false.
     */
    private fun applyAdSettings() {
        val config = AdsRemoteConfig.adsConfig
        // Each placement is enabled unless the remote config turns it off
        with(AdSettings) {
            onboardingDone = config?.getBannerItemByPlacement("banner_splash")?.onAds ?: true
            permissionAsked = config?.getBannerItemByPlacement("banner_home")?.onAds ?: true
            syncDone = config?.getBannerItemByPlacement("banner_mylist")?.onAds ?: true
            adShown = config?.getNativeAdItemByPlacement("native_intro1")?.onAds ?: true
            // The only placement whose fallback is false, so a config lacking "native_intro2"
            // leaves adsRemoved off.
            adsRemoved = config?.getNativeAdItemByPlacement("native_intro2")?.onAds ?: false
            tutorialShown = config?.getNativeAdItemByPlacement("native_age1")?.onAds ?: true
            rateDialogShown = config?.getNativeAdItemByPlacement("native_age2")?.onAds ?: true
            splashShown = config?.getNativeAdItemByPlacement("native_list")?.onAds ?: true
            interstitialEnabled = config?.getNativeAdItemByPlacement("native_set_success")?.onAds ?: true
            exitDialogShown = config?.getNativeAdItemByPlacement("native_welcome")?.onAds ?: true
            bannerEnabled = config?.getNativeAdItemByPlacement("native_detail")?.onAds ?: true
            nativeEnabled = config?.getNativeAdItemByPlacement("native_swipe_detail")?.onAds ?: true
            appOpenEnabled = config?.getInterAdItemByPlacement("inter_splash")?.onAds ?: true
            rewardedEnabled = config?.getInterAdItemByPlacement("inter_all")?.onAds ?: true
            notificationsEnabled = config?.getRewardAdItemByPlacement("reward")?.onAds ?: true
            locationEnabled = config?.getRewardInterAdItemByPlacement("reward_inter")?.onAds ?: true
            privacyAccepted = config?.getOpenAdItemByPlacement("open")?.onAds ?: true
        }

        AppLogger.d(
            "hihi ---> supportInterAll: ${AdSettings.rewardedEnabled} " +
                    "supportInterSplash: ${AdSettings.appOpenEnabled} " +
                    "supportReward: ${AdSettings.notificationsEnabled} " +
                    "supportRewardInter: ${AdSettings.locationEnabled} " +
                    "supportOpenAds: ${AdSettings.privacyAccepted} " +
                    "supportNativeIntro1: ${AdSettings.adShown} " +
                    "supportNativeIntro2: ${AdSettings.adsRemoved} " +
                    "supportNativeAge1: ${AdSettings.tutorialShown} " +
                    "supportNativeAge2: ${AdSettings.rateDialogShown} " +
                    "supportNativeSetSuccess: ${AdSettings.interstitialEnabled} " +
                    "supportNativeWelcome: ${AdSettings.exitDialogShown} " +
                    "supportNativeDetail: ${AdSettings.bannerEnabled}"
        )
    }

    /**
     * Any exception from ConfigHelper yields an empty string, so loadConfig always has a default
     * value to pass on.
     */
    private fun defaultConfigValue(): String =
        try {
            ConfigHelper.get("config_default").toString()
        } catch (_: Exception) {
            ""
        }


    /**
     * Reads the currently active Remote Config value without fetching. It runs right after the two
     * asynchronous fetches are started, so it sees values activated by an earlier fetch or the
     * empty default, not the result of those pending fetches.
     */
    private fun loadSwitchAppConfig(appConfig: CommonInfo) {
        try {
            val key = SWITCH_APP_KEY
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

            val configValue = mFirebaseRemoteConfig.getString(key)

            AppLogger.d("LoadAbTestConfig", "LoadAbTestConfig + $configValue")

            // An empty value leaves HomeState.requireSwitchApp unchanged.
            if (configValue.isEmpty()) {
                return
            }

            val responseSwitchAppModel =
                Gson().fromJson(configValue, SwitchAppModel::class.java)
            responseSwitchAppModel?.let {
                // The appConfig parameter is not consulted; only the parsed SwitchAppModel decides
                // this flag.
                appSessionMng.requireSwitchApp = it.requireSwitchApp
            }
        } catch (e: java.lang.Exception) {
            AppLogger.d("ConfigManager", "LoadAbTestConfig Error + ${e.message}")
        }
    }

    /**
     * Posts the app list to HomeState's LiveData, and also stores the raw list in HomeState.apps
     * when it is non-empty.
     */
    private fun handleAppList(data: List<AppResponse.App>) {
        val appList = data.toMutableList()
        if (appList.isEmpty()) {
            appSessionMng.appList.postValue(emptyList())
        } else {
            appSessionMng.apps = data
            // The end index equals the list size (at least 1), so the slice covers the whole list;
            // for 5 apps it spans indices 0 to 4. An empty list never gets here, since that case
            // is handled above.
            val listSplit: MutableList<AppResponse.App> =
                appList.subList(0, data.size.coerceAtLeast(1))
            appSessionMng.appList.postValue(listSplit)
        }
    }

    /**
     * Runs the repository call on a new MainScope coroutine switched to IO; errors and null or
     * empty payloads are dropped silently, leaving HomeState untouched.
     */
    fun getMoreApp() {
        MainScope().launch(Dispatchers.IO) {
            val result = ringtoneRepository.fetchMoreAppInfo()
            when (result) {
                is Result.Success -> {
                    val appResponse = result.value
                    if (appResponse != null && appResponse.data.isNotEmpty()) {
                        handleAppList(appResponse.data)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Entry point of the startup configuration; it launches on GlobalScope, so the work is not
     * cancelled when this ViewModel is cleared.
     */
    fun loadConfig() {
        GlobalScope.launch(Dispatchers.IO) {
            val config = defaultConfigValue()
            val configKey = configName("configs")
            // Key material and the HomeState salt are passed to ConfigManager.init unchanged; this
            // class never inspects them.
            val key1 = SecurityToken.a()
            val key2 = SecurityToken.d()
            val salt = appSessionMng.salt
            configManager.init(
                configKey,
                key1,
                key2,
                salt,
                {
                    // This callback reads configManager.config and ConfigState.countryCode,
                    // spreading country-gated flags, server choice, version info and timing values
                    // into AdManager, HomeState, preferences and loggers.
                    ConfigState.reviewed = true

                    if (configManager.config.offAdsReview) {
                        BillingManager.getInstance().updateVipForReview()
                    }

                    adManager.activeServer = configManager.config.activeServer

                    // Each event flag is on only when the current country code appears in that
                    // config list, e.g. "TH" present in countrySupportEventLoadAd turns
                    // loadEventsEnabled on.
                    adManager.loadEventsEnabled = configManager.config.countrySupportEventLoadAd.contains(ConfigState.countryCode)
                    adManager.showEventsEnabled = configManager.config.countrySupportEventShowAd.contains(ConfigState.countryCode)
                    adManager.rewardEventsEnabled = configManager.config.countrySupportEventReward.contains(ConfigState.countryCode)
                    adManager.adFlag1 = configManager.config.countrySupportEventClickAd.contains(ConfigState.countryCode)

                    ApiLogger.setEnableLoggerApi(
                        configManager.config.countrySupportEventLoadApi.contains(ConfigState.countryCode)
                    )

                    configManager.setCallTracking(
                        configManager.config.countrySupportEventLoadConfig.contains(ConfigState.countryCode)
                    )
                    configManager.setCallTrackingSession(
                        configManager.config.countrySupportEventLoadCountry.contains(ConfigState.countryCode)
                    )

                    adManager.realtimeEventsEnabled = configManager.config.recordTrackingRealtimeAd

                    // Marks the session as configured, then posts true to loadingLiveData so
                    // observers can move past the loading state.
                    appSessionMng.ready = true

                    preferencesHelper.server = BaseUrlProvider.getUrl()
                    appSessionMng.loadingLiveData.postValue(true)
                    appSessionMng.searchEnabled = configManager.config.enableInAppUpdate
                    appSessionMng.subtitle = configManager.config.priorityCollection

                    preferencesHelper.isActiveServer = configManager.config.activeServer
                    appSessionMng.categoryId = configManager.config.packageName

                    preferencesHelper.latestVersionApp = configManager.config.latestVersion
                    preferencesHelper.updatePackageName = configManager.config.updatePackageName

                    adManager.interDelay = configManager.config.waitingShowInter
                    adManager.interDelayLoad = configManager.config.timeDelayLoadInter

                    // Countries missing from countrySupportDataRingSite switch both trackers to
                    // RING_GLOBAL; listed countries keep whatever content type was set before.
                    if (!configManager.config.countrySupportDataRingSite.contains(ConfigState.countryCode)) {
                        eventTrackingManager.setContentType(ContentType.RING_GLOBAL)
                        TpMetricsLoggerHelper.setContentType(ContentType.RING_GLOBAL)
                    }

                    // Sets enableVip to true no matter what the loaded config contained.
                    configManager.config.enableVip = true

                    // An empty endpointMnt keeps the existing user agent and metrics endpoint.
                    if (configManager.config.endpointMnt.isNotEmpty()) {
                        AppConfig.setUserAgent(configManager.config.endpointMnt)
                        TpMetricsLoggerHelper.setEndPoint(configManager.config.endpointMnt)
                    }

                    // These two flags use configManager.countryCode, whereas the checks above use
                    // ConfigState.countryCode.
                    appSessionMng.showLoading =
                        !configManager.config.countryNotNativeList.contains(configManager.countryCode)

                    appSessionMng.adReady =
                        !configManager.config.countryNotSupportBannerDetail.contains(
                            configManager.countryCode
                        )

                    AppLogger.d("SplashActivity ---> Country: ${configManager.countryCode} ")
                },
                config,
                mapOf(configName("configs") to config),
                {
                    // This callback pushes the resolved country into preferences, the request
                    // factory and metrics, then asks ConfigManager to look up city and region.
                    preferencesHelper.country = configManager.countryCode
                    RequestFactory.getInstance().setCountry(configManager.countryCode)
                    TpMetricsLoggerHelper.setCountry(configManager.countryCode)
                    configManager.loadCityAndRegionUser()
                },
                {
                    // Receives a city value from ConfigManager and forwards it to metrics; the
                    // next callback does the same for region.
                    TpMetricsLoggerHelper.setCity(it)
                },
                {
                    TpMetricsLoggerHelper.setRegion(it)
                },
                {
                    // Resets the shared RequestFactory and logs its server and storage afterwards.
                    val requestFactory = RequestFactory.getInstance()
                    requestFactory.reset()
                    AppLogger.d("SplashActivity ---> server: ${requestFactory.server}, storage: ${requestFactory.getStorage()}")
                }
            )
            // Started after init returns; the first two complete asynchronously through Firebase
            // listeners, while the switch-app read finishes before this coroutine ends.
            loadAbTestConfig()
            loadAdConfigRemote()
            loadSwitchAppConfig(configManager.config)
        }
    }

    /**
     * Chooses every ad unit id from the remote ad config, falling back to AdUnitKeys whenever the
     * config, the placement or its id is missing or empty, then hands all of them to AdManager in
     * one call.
     */
    fun loadAdUnits() {
        val config = AdsRemoteConfig.adsConfig
        // takeIf turns an empty id into null so the elvis fallback also covers "" and not only a
        // missing placement.
        val inter = config?.getInterAdItemByPlacement("inter_all")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.interstitialKey
        val interSplash = config?.getInterAdItemByPlacement("inter_splash")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.interSplashKey
        val reward = config?.getRewardAdItemByPlacement("reward")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.rewardedKey
        val rewardInter = config?.getRewardInterAdItemByPlacement("reward_inter")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.rewardedInterKey
        val openAd = config?.getOpenAdItemByPlacement("open")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.openAdKey

        // Each high-tier id falls back to a fixed literal when its placement or id is absent or
        // empty.
        val inter1 = config?.getInterAdItemByPlacement("inter_all")?.idHigh1?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/0000000001"
        val inter2 = config?.getInterAdItemByPlacement("inter_all")?.idHigh2?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/0000000002"
        // Combines the two high-tier ids, the base id and two per-tier flags; a flag falls back to
        // true when its placement is absent.
        val interHigh = AppUtils.buildIdList(
            inter1,
            inter2,
            inter,
            config?.getInterAdItemByPlacement("inter_all")?.onAdsHigh1 ?: true,
            config?.getInterAdItemByPlacement("inter_all")?.onAdsHigh2 ?: true
        )

        val reward1 = config?.getRewardAdItemByPlacement("reward")?.idHigh1?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/0000000003"
        val reward2 = config?.getRewardAdItemByPlacement("reward")?.idHigh2?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/0000000004"
        val rewardedHigh = AppUtils.buildIdList(
            reward1,
            reward2,
            reward,
            config?.getRewardAdItemByPlacement("reward")?.onAdsHigh1 ?: true,
            config?.getRewardAdItemByPlacement("reward")?.onAdsHigh2 ?: true
        )

        val rewardInter1 = config?.getRewardInterAdItemByPlacement("reward_inter")?.idHigh1?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/0000000005"
        val rewardInter2 = config?.getRewardInterAdItemByPlacement("reward_inter")?.idHigh2?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/0000000006"
        val rewardedInterHigh = AppUtils.buildIdList(
            rewardInter1,
            rewardInter2,
            rewardInter,
            config?.getRewardInterAdItemByPlacement("reward_inter")?.onAdsHigh1 ?: true,
            config?.getRewardInterAdItemByPlacement("reward_inter")?.onAdsHigh2 ?: true
        )

        // Argument order matters: each high-tier list follows its base id, and the final value is
        // always AdUnitKeys.fixedAdUnitIdB regardless of remote config.
        adManager.setAdUnits(
            inter,
            interHigh,
            interSplash,
            reward,
            rewardedHigh,
            rewardInter,
            rewardedInterHigh,
            openAd,
            AdUnitKeys.fixedAdUnitIdB
        )
    }

    /**
     * The tracker parameter shadows the injected eventTrackingManager; passing null skips only the
     * tracker update, while the segment is still saved everywhere else.
     */
    fun setUserSegment(
        eventTrackingManager: AnalyticsTracker?,
        context: Context
    ) {
        val userSegment: Int
        val billingPrefs = BillingPrefs.get(context)
        val country = preferencesHelper.country
        // Segment users by country: 1 = high, 2 = medium, 0 = low
        if ("US,TH,AU,CA".split(",").contains(country)) {
            userSegment = 1
        } else 
        if ("DE,GB,JP,KR,ID,FR".split(",").contains(country)) {
            userSegment = 2
        } else {
            userSegment = 0
        }

        // The same numeric segment goes to HomeState, billing prefs and ringtone prefs so each
        // reader sees one value.
        appSessionMng.viewMode = userSegment
        billingPrefs.userSegmentValue = userSegment
        preferencesHelper.userSegment = userSegment

        // Maps the number to the label sent to tracking; any value other than 1 or 2 becomes
        // "low".
        val segment =
            when (userSegment) {
                1 -> "high"
                2 -> "medium"
                else -> "low"
            }

        eventTrackingManager?.segmentUser = segment

        TpMetricsLoggerHelper.setIapSegment(segment)

        AppLogger.d(
            "userSegment, country: " + country + ", => userSegment: " + appSessionMng.viewMode + ", initTracking: " + (eventTrackingManager != null)
        )
    }

    // The names the splash calls.
    fun initSplashData() = loadConfig()
    /** The more-apps list (exit sheet, profile). */
    fun initOnboarding() = getMoreApp()
    /**
     * Thin aliases over the public loaders with identical behaviour.
     */
    fun loadRingtones() = fetchHomeRingtone()
    fun loadCategories() = fetchCategoryList()
    fun updateUserSegment(tracker: AnalyticsTracker?, context: Context) = setUserSegment(tracker, context)

    /** The favourites kept in the database, into the session. */
    fun loadFavorites() {
        // Reads favourites through the application-wide ringDao on IO and overwrites
        // HomeState.favorites with the result.
        MainScope().launch(Dispatchers.IO) {
            appSessionMng.favorites = MainApplication.instance.ringDao.getFavoriteRingtones()
        }
    }

    fun fetchCategoryList() {
        MainScope().launch(Dispatchers.IO) {
            // Both callbacks are empty, so success and failure of the category fetch have no
            // effect here.
            categoryRepository.fetchCategory({ }, { })
        }
    }

    /**
     * Loads the home ringtones after a short wait, retrying once through a second repository call
     * when the first result has no ringtones.
     */
    fun fetchHomeRingtone() {
        MainScope().launch(Dispatchers.IO) {
            // Waits 300 ms before the first request.
            delay(300)
            ringtoneRepository.fetchHomeRingtone {
                // A null or empty list triggers the retry; its result goes to homeInfo, while a
                // non-empty first result goes to homePage, so observers must watch both LiveData.
                if (it.ringtones.isNullOrEmpty()) {
                    ringtoneRepository.retryFetchHomeRingtone {
                        // When the retry result is flagged isS3Ringtones, the native ad is turned
                        // off and showAd is turned on; otherwise both flags stay unchanged.
                        if (it.isS3Ringtones) {
                            appSessionMng.showNativeAd = false
                            appSessionMng.showAd = true
                        }
                        // playing reflects whether the retry returned any ringtones.
                        appSessionMng.playing = it.ringtones.isNotEmpty()
                        appSessionMng.homeInfo.postValue(it)
                    }
                } else {
                    // The first request already returned ringtones, so playing is set to true
                    // directly.
                    appSessionMng.playing = true
                    appSessionMng.homePage.postValue(it)
                }
            }
        }
    }
}
