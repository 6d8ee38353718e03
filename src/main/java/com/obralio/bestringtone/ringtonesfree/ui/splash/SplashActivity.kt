/*
 * Runs the launch screen: it loops a Lottie animation, gathers ad consent, loads a banner, native
 * and interstitial ads, and then decides whether to show the interstitial, the onboarding pager,
 * two welcome pages or go straight to MainActivity. Config arriving through
 * appSession.loadingLiveData sets the countdown limits and preloads data; VIP users continue as
 * soon as config lands, and everyone else goes through the one-second countdown in startCountDown.
 * Every route ends in proceedAfterLoad, which uses didChooseLanguage and welcomeShown to pick the
 * next screen. The flags splashAdShown and welcomeShown, and the companion timeouts, are state
 * shared between these callbacks.
 */
package com.obralio.bestringtone.ringtonesfree.ui.splash

import adjust.AdjustManager
import ads.manager.AdManagerBase
import app.ads.AdUnitKeys
import app.ui.age.DialogAge as AgeDialog
import app.analytics.AnalyticsTracker
import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.billing.BillingManager
import com.google.android.ump.FormError
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import com.obralio.bestringtone.ringtonesfree.model.AdsRemoteConfig
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import app.config.ConfigManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OnboardingLayoutBinding
import app.intro.IntroFragment
import app.intro.IntroPagerAdapter
import app.intro.NativeFullScreenFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.notification.scheduler.AppForegroundObserver
import app.preferences.RingtonePreferences
import com.obralio.bestringtone.ringtonesfree.R
import ads.tracking.AdSettings
import app.util.AppUtils as AdHelper
import app.iap.AppLogger
import app.util.longOrDefault
import app.util.makeGone
import app.util.makeInvisible
import app.util.makeVisible
import app.util.stringOrDefault
import ui.hiltfragment.WelcomeFragment
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class  SplashActivity: SplashBaseActivity<OnboardingLayoutBinding,SplashViewModel>(){
  private val viewModel: SplashViewModel by viewModels()

  @Inject
  lateinit var commonInfoProvider: ConfigManager<CommonInfo>

  @Inject
  lateinit var appPreferences: RingtonePreferences

  @Inject
  lateinit var notificationLifecycle: AppForegroundObserver

  @Inject
  lateinit var eventTrackingManager: AnalyticsTracker
  /**
   * Banner controller created only when loadBannerAd runs; it stays null otherwise, which is why
   * onDestroy releases it with a safe call.
   */
  private var adController: AdManagerBase? = null
  override fun getLayoutId(): Int = R.layout.activity_splash

  override fun initData() {
    //check user has vip, load config info
    appSession.loadingLiveData.observe(this@SplashActivity) {
      if (appSession.isConfigPending) {
        appSession.isConfigPending = false
        // Copies both limits into the companion fields that startCountDown reads, so config must
        // arrive before the countdown loop compares against them to take effect.
        timeOutLoadInterSplash =
          (MainApplication.instance.configManager.config as CommonInfo).timeOutLoadInterSplash
        timeDelayInter =
          (MainApplication.instance.configManager.config as CommonInfo).timeDelayInter
        AppLogger.d("SplashActivity ---> loadConfigSuccessLiveData")
        BillingManager.instance.updateApplicationContext(MainApplication.instance)
        preloadData()
        // VIP users never start the countdown (initViews skips it), so this is their only way on
        // to proceedAfterLoad.
        if (BillingManager.instance.isVipEnabled()) {
          proceedAfterLoad()
        }
      }
    }
    // The short delay pushes the screen log out of the creation path.
    lifecycleScope.launch {
      delay(100)
      AnalyticsHelper.logScreen("SplashScreen")
    }
    // Mirrors attribution data into both trackers; only eventTrackingManager gets "none" when the
    // campaign is missing, while TpMetricsLoggerHelper gets the raw value.
    AdjustManager.attributeChanged.observe(this@SplashActivity) {
      AppLogger.d("AdjustManager --> Observer onAttributeChange and update lib tracking campaign: ${AdSettings.campaign} and network: ${AdSettings.network}")
      eventTrackingManager.deviceId = AdSettings.adjustId
      eventTrackingManager.campaign = AdSettings.campaign.stringOrDefault("none")
      eventTrackingManager.network = AdSettings.network

      TpMetricsLoggerHelper.deviceId = AdSettings.adjustId
      TpMetricsLoggerHelper.campaign = AdSettings.campaign
      TpMetricsLoggerHelper.network = AdSettings.network
    }
  }

  private fun preloadData() {
    viewModel.loadRingtones()
    viewModel.loadCategories()
    viewModel.loadFavorites()
  }
  /**
   * Setting didChooseLanguage makes later launches take the first branch of proceedAfterLoad
   * instead of showing onboarding again.
   */
  fun finishToMain() {
    // Onboarding is done: later starts go straight on (or through the welcome pages).
    appPreferences.didChooseLanguage = true
    viewModel.updateUserSegment(eventTrackingManager, MainApplication.instance)
    finish()
    launchMainActivity()
  }

  /**
   * Used as the callback of the native full-screen page, so that page moves on to the next one;
   * ViewPager2 clamps an index past the last page.
   */
  fun advanceOnboardingPage() {
    val nextPage = binding.viewPagerOnboarding.currentItem + 1
    binding.viewPagerOnboarding.currentItem = nextPage
  }
  /**
   * Reports how long consent gathering took and whether the form failed. When ads may not be
   * requested, the ads-init callback in initViews does not move the flow on, so this method
   * proceeds on its own.
   */
  private fun onGatheringComplete(startTime: Long, formError: FormError?) {
    AppLogger.d("SplashActivity ---> gatheringCompleteListener")
    MainApplication.instance.eventTrackingManager.sendPermissionCmpEvent(
      if (formError == null) StatusType.OK else StatusType.NOK,
      System.currentTimeMillis() - startTime
    )
    val handleMobileRequest = !adManager.consentManager.canRequestAds()
    if (handleMobileRequest) {
      recordEventTimeInSplash()
      proceedAfterLoad()
    }
  }

  private fun hideTitleLoadingAd() {
    // Invisible rather than gone, so the layout keeps the title's space for VIP users.
    if (appPreferences.isVipUser) {
      makeInvisible(binding.titleLoadingAd)
    }
  }

  private fun loadUserSegment() {
    try {
      // A negative segment means none is stored yet, so nothing is sent; any error is only logged,
      // so the splash continues either way.
      if (appPreferences.userSegment < 0) {
        return
      }
      viewModel.updateUserSegment(eventTrackingManager, MainApplication.instance)
    } catch (e: Exception) {
      AppLogger.e("Splash getUserSegment Error: $e")
    }
  }

  /**
   * Central router: with the language already chosen it shows the two welcome pages when
   * loadNativeAds claimed a welcome slot, or else opens MainActivity. On first run it hides the
   * spinner and builds the onboarding pager.
   */
  private fun proceedAfterLoad() {
    if (appPreferences.didChooseLanguage) {
      if (welcomeShown) {
        showExitDialog()
      } else {
        finish()
        launchMainActivity()
      }
    } else {
      makeGone(binding.progressBar)
      adInProgress = true
      setupOnboarding()
    }
  }

  private fun loadBannerAd() {
    // Runs only once onboarding is done. The fallback list holds the enabled high ids first and
    // the regular id last. For example, with onAdsHigh1 false, onAdsHigh2 true, an empty idHigh2
    // and id "x", the list is [admodHighId1, "x"]. With no banner config the list has all three
    // defaults.
    if (AdSettings.onboardingDone) {
      val bannerIds: ArrayList<CharSequence> = ArrayList()
      val config = AdsRemoteConfig.adsConfig
      val admodHighId1 = "ca-app-pub-0000000000000000/0000000001"
      val admodHighId2 = "ca-app-pub-0000000000000000/0000000002"
      val bannerItem = config?.getBannerItemByPlacement("banner_splash")
      if (bannerItem != null) {
        if (bannerItem.onAdsHigh1) {
          bannerIds.add(bannerItem.idHigh1.ifEmpty { admodHighId2 })
        }
        if (bannerItem.onAdsHigh2) {
          bannerIds.add(bannerItem.idHigh2.ifEmpty { admodHighId1 })
        }
        bannerIds.add(bannerItem.id.ifEmpty { AdUnitKeys.bannerSplashKey })
      } else {
        bannerIds.add(admodHighId2)
        bannerIds.add(admodHighId1)
        bannerIds.add(AdUnitKeys.bannerSplashKey)
      }
      // The primary unit is looked up separately from the fallback list; it uses the configured
      // id, or bannerSplashKey when that id is empty or missing.
      val adId =
        config?.getBannerItemByPlacement("banner_splash")?.id?.takeIf { it.isNotEmpty() }
          ?: AdUnitKeys.bannerSplashKey
      val container = binding.containerAds

      adController = adManager.createBannerAd(
        adUnitId = adId,
        container = container,
        isCollapsible = false,
        autoRefresh = false,
        uiType = UIType.SPLASH,
        useAdaptiveSize = false,
        fallbackAdUnitIds = bannerIds,
        startIndex = 0
      )
    }
  }

  /**
   * Starts the high-floor interstitial load and passes onAdLoaded, which chains the two intro
   * native loads only while onboarding is still pending.
   */
  private fun loadInterSplash() {
    AppLogger.d("RT-1749 ----> start loadInterSplash")
    //call ad
    val manager = adManager
    val onAdLoaded = {
      if (!appPreferences.didChooseLanguage) {
        AppLogger.d("AdUnitRemote -----> Finish load inter splash. Start load native intro age")
        val config = AdsRemoteConfig.adsConfig

        //call native intro1 ads
        val admobLowId1 = "ca-app-pub-0000000000000000/0000000003"
        val admobLowId2 = "ca-app-pub-0000000000000000/0000000004"

        val admodHighId1 = config?.getNativeAdItemByPlacement("native_intro1")?.idHigh1?.takeIf { it.isNotEmpty() }
          ?: admobLowId1
        val admodHighId2 = config?.getNativeAdItemByPlacement("native_intro1")?.idHigh2?.takeIf { it.isNotEmpty() }
          ?: admobLowId2
        val adId = config?.getNativeAdItemByPlacement("native_intro1")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.fixedBannerUnitId
        // A missing config entry turns both high tiers on, so the defaults always go through the
        // high ids.
        val shouldLoadAdmobHigh1 = config?.getNativeAdItemByPlacement("native_intro1")?.onAdsHigh1 ?: true
        val shouldLoadAdmobHigh2 = config?.getNativeAdItemByPlacement("native_intro1")?.onAdsHigh2 ?: true

        val sequence1 = AdHelper.buildIdList(admodHighId1, admodHighId2, adId, shouldLoadAdmobHigh1, shouldLoadAdmobHigh2)

        val admodHighId3 = config?.getNativeAdItemByPlacement("native_intro2")?.idHigh1?.takeIf { it.isNotEmpty() } ?: admobLowId1
        val admodHighId4 = config?.getNativeAdItemByPlacement("native_intro2")?.idHigh2?.takeIf { it.isNotEmpty() } ?: admobLowId2
        val adId2 = config?.getNativeAdItemByPlacement("native_intro2")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.nativeIntro2Key
        val shouldLoadAdmobHigh3 = config?.getNativeAdItemByPlacement("native_intro2")?.onAdsHigh1 ?: true
        val shouldLoadAdmobHigh4 = config?.getNativeAdItemByPlacement("native_intro2")?.onAdsHigh2 ?: true
        val sequence2 = AdHelper.buildIdList(admodHighId3, admodHighId4, adId2, shouldLoadAdmobHigh3, shouldLoadAdmobHigh4)

        // Both intro sequences load together; setupOnboarding later checks nativeIntro1 to decide
        // whether to insert the ad page.
        manager.loadNativeIntros(sequence1, sequence2)
      }
    }

    val config = AdsRemoteConfig.adsConfig
    val admodHighId1 = config?.getInterAdItemByPlacement("inter_splash")?.idHigh1?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/0000000005"
    val admodHighId2 = config?.getInterAdItemByPlacement("inter_splash")?.idHigh2?.takeIf { it.isNotEmpty() } ?: "ca-app-pub-0000000000000000/0000000006"
    val shouldLoadAdmobHigh1 = config?.getInterAdItemByPlacement("inter_splash")?.onAdsHigh1 ?: true
    val shouldLoadAdmobHigh2 = config?.getInterAdItemByPlacement("inter_splash")?.onAdsHigh2 ?:true

    manager.loadInterSplashHighFloor(
      onAdLoaded,
      admodHighId1,
      admodHighId2,
      shouldLoadAdmobHigh1,
      shouldLoadAdmobHigh2,
      )
  }

  /**
   * First run: preloads the two age-screen natives and stamps lastShowWelcome. Later runs: loads
   * the welcome native only when AdHelper.claimIntervalSlot allows it.
   */
  private fun loadNativeAds() {
    if (!appPreferences.didChooseLanguage) {
      val nativeAge1Manager = adManager
      val config = AdsRemoteConfig.adsConfig
      val admobLowId1 = "ca-app-pub-0000000000000000/0000000003"
      val admobLowId2 = "ca-app-pub-0000000000000000/0000000004"
      val admodHighId1 = config?.getNativeAdItemByPlacement("native_age1")?.idHigh1?.takeIf { it.isNotEmpty() } ?: admobLowId1
      val admodHighId2 = config?.getNativeAdItemByPlacement("native_age1")?.idHigh2?.takeIf { it.isNotEmpty() } ?: admobLowId2
      val adId = config?.getNativeAdItemByPlacement("native_age1")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.nativeAge1Key
      val shouldLoadAdmobHigh1 = config?.getNativeAdItemByPlacement("native_age1")?.onAdsHigh1 ?: true
      val shouldLoadAdmobHigh2 = config?.getNativeAdItemByPlacement("native_age1")?.onAdsHigh2 ?: true
      val sequence1 = AdHelper.buildIdList(admodHighId1, admodHighId2, adId, shouldLoadAdmobHigh1, shouldLoadAdmobHigh2)
      nativeAge1Manager.loadNativeAge1(sequence1, 0)

      val nativeAge2Manager = adManager
      val admodHighId3 = config?.getNativeAdItemByPlacement("native_age2")?.idHigh1?.takeIf { it.isNotEmpty() } ?: admobLowId1
      val admodHighId4 = config?.getNativeAdItemByPlacement("native_age2")?.idHigh2?.takeIf { it.isNotEmpty() } ?: admobLowId2
      val adId2 = config?.getNativeAdItemByPlacement("native_age2")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.nativeAge2Key
      val shouldLoadAdmobHigh3 = config?.getNativeAdItemByPlacement("native_age2")?.onAdsHigh1 ?: true
      val shouldLoadAdmobHigh4 = config?.getNativeAdItemByPlacement("native_age2")?.onAdsHigh2 ?: true
      val sequence2 = AdHelper.buildIdList(admodHighId3, admodHighId4, adId2, shouldLoadAdmobHigh3, shouldLoadAdmobHigh4)
      nativeAge2Manager.loadNativeAge2(sequence2, 0)
      appPreferences.lastShowWelcome = System.currentTimeMillis()
    } else {
      val shouldPreLoadWelcomeAd = AdHelper.claimIntervalSlot()
      if (shouldPreLoadWelcomeAd) {
        // Set before the load is tried, so proceedAfterLoad still routes through the welcome pages
        // even if the load below throws.
        welcomeShown = true
        try {
          val manager = adManager
          val config = AdsRemoteConfig.adsConfig
          val admobLowId1 = "ca-app-pub-0000000000000000/0000000003"
          val admobLowId2 = "ca-app-pub-0000000000000000/0000000004"
          val admodHighId1 = config?.getNativeAdItemByPlacement("native_welcome")?.idHigh1?.takeIf { it.isNotEmpty() } ?: admobLowId1
          val admodHighId2 = config?.getNativeAdItemByPlacement("native_welcome")?.idHigh2?.takeIf { it.isNotEmpty() } ?: admobLowId2
          val adId = config?.getNativeAdItemByPlacement("native_welcome")?.id?.takeIf { it.isNotEmpty() } ?: AdUnitKeys.nativeWelcomeKey
          val shouldLoadAdmobHigh1 = config?.getNativeAdItemByPlacement("native_welcome")?.onAdsHigh1 ?: true
          val shouldLoadAdmobHigh2 = config?.getNativeAdItemByPlacement("native_welcome")?.onAdsHigh2 ?: true
          val sequence = AdHelper.buildIdList(admodHighId1, admodHighId2, adId, shouldLoadAdmobHigh1, shouldLoadAdmobHigh2)
          manager.loadNativeWelcome(sequence, 0)
        } catch (e: IndexOutOfBoundsException) {
          AppLogger.e("Error SplashActivity loadNativeWelcome: ${e.message}")
        } catch (e: Exception) {
          AppLogger.e("Error SplashActivity loadNativeWelcome: ${e.message}")
        }
      }
    }
  }

  /**
   * Waits for the closing animation segment before showing the ad. On first run the first show is
   * launched in the view model scope, and splashAdShown is set so that any later call takes the
   * direct branch.
   */
  private fun showInterSplash() {
    playAnimation {
      recordEventTimeInSplash()
      if (appPreferences.didChooseLanguage || splashAdShown) {
        adManager.showInterstitial(this@SplashActivity) { proceedAfterLoad() }
      } else {
        viewModel.viewModelScope.launch {
          splashAdShown = true
          adManager.showInterstitial(this@SplashActivity) { proceedAfterLoad() }
        }
      }
    }
  }

  private fun playAnimation(action: () -> Unit) {
    // Jumps to the tail segment after the looping part, played once, so the listener's
    // onAnimationEnd marks the true end of the splash animation.
    binding.animation.setMinAndMaxFrame(420, 470)
    binding.animation.repeatCount = 0
    binding.animation.playAnimation()
    // A new listener is added on each call, while the looping listener from setupLottieAnimation
    // stays attached.
    binding.animation.addAnimatorListener(AnimationEndCallbackListener(action))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    recordGotoScreen()
    // Resets the duration baseline to creation time; recordEventTimeInSplash measures from here.
    markStartTime()
    setupLottieAnimation()
    loadUserSegment()
    hideTitleLoadingAd()
    AdSettings.sessionStart = System.currentTimeMillis()
    viewModel.initOnboarding()
    // Paired with setPaused(true) in onDestroy, so ad state is active only while this screen
    // lives.
    adManager.adState.setPaused(false)
  }

  /**
   * Written when onboarding or the welcome pages begin.
   */
  private var adInProgress = false
  /**
   * True once the first-run interstitial has been requested, so showInterSplash skips the scope
   * launch after that.
   */
  private var splashAdShown = false
  /**
   * Set by loadNativeAds when a welcome slot is claimed; proceedAfterLoad reads it to choose the
   * welcome pages over MainActivity.
   */
  private var welcomeShown = false
  // region Onboarding
  private var onboardingAdapter: IntroPagerAdapter? = null
  // end region
  override fun initViews() {
    // Baseline for the consent timing that onGatheringComplete reports.
    val startTime = System.currentTimeMillis()
    adManager.gatherConsent(
      this,
      { formError ->
        onGatheringComplete(startTime, formError)
      },
      beforeInitMobileAds = {
        AppLogger.d("SplashActivity ---> beforeInitMobileAds")
      }
    ) {
      // Runs once mobile ads are initialized; the banner, native and interstitial loads all start
      // here, and the countdown is started only for non-VIP users.
      AppLogger.d("SplashActivity ---> initMobileAdSuccess")
      loadBannerAd()
      adManager.handleLoadAds()
      loadNativeAds()
      loadInterSplash()

      if (!BillingManager.instance.isVipEnabled()) {
        startCountDown()
      }
    }
    // Launch-intent tracking and observer registration run right away, not waiting for consent.
    viewModel.initSplashData()
    checkLaunchIntent()
    notificationLifecycle.register()
  }

  override fun onDestroy() {
    super.onDestroy()
    adController?.release()
    adManager.adState.setPaused(true)
  }

  /**
   * Reassigned in onCreate; the initial value covers only the time before that call.
   */
  private var startTime = System.currentTimeMillis()
  private var notifyAction = ""
  private fun markStartTime() {
    startTime = System.currentTimeMillis()
  }
  /**
   * Sends elapsed milliseconds as an Int, on a background dispatcher. For example, a splash that
   * started 3,200 ms earlier reports 3200.
   */
  private fun recordEventTimeInSplash() {
    lifecycleScope.launch(Dispatchers.Default) {
      eventTrackingManager.sendScreenDurationEvent("splash", (System.currentTimeMillis() - startTime).toInt())
    }
  }
  private fun recordGotoScreen() {
    // The one-second delay runs before the session id is set and the go-to-screen event is sent to
    // both trackers.
    lifecycleScope.launch {
      delay(1000)
      eventTrackingManager.cdpSessionId =
        MainApplication.instance.getSessionDuration() longOrDefault System.currentTimeMillis()
      val screenName = ScreenName.SPLASH
      eventTrackingManager.sendGoToScreenEvent(screen = screenName)
      TpMetricsLoggerHelper.recordEventGoToScreen(screen = screenName)
    }
  }

  private fun trackOfflineNotify(type: NOTIFY_TYPE) {
    MainApplication.instance.eventTrackingManager.sendNotifyEvent(
      from = NOTIFY_FROM.OFFLINE,
      action = NOTIFY_ACTION.OPENNTF,
      type = type
    )
  }

  private fun checkLaunchIntent() {
    // Maps the pending token to a notify type; unknown tokens count as D1.
    if (appSession.nextPageToken.isNotEmpty()) {
      val notifyType = when (appSession.nextPageToken) {
        "D1" -> NOTIFY_TYPE.D1
        "D3" -> NOTIFY_TYPE.D3
        "D7" -> NOTIFY_TYPE.D7
        else -> NOTIFY_TYPE.D1
      }
      trackingManager.sendNotifyEvent(
        from = NOTIFY_FROM.ONLINE,
        action = NOTIFY_ACTION.OPENNTF,
        type = notifyType
      )
    }

    val intent = intent
    // Returns early unless one of the two known extras is present, so other launch intents skip
    // parsing.
    if (intent.data != null || intent.extras != null) {
      if (!intent.hasExtra("local_notify_action")
        && !intent.hasExtra("notify_tracking_tag")
      ) return
      checkIntentData()
    }
  }
  private fun checkIntentData() {
    // Parses on Dispatchers.Default, so the preference write and tracking happen off the main
    // thread.
    lifecycleScope.launch(Dispatchers.Default) {
      val intentData = intent
      val localNotifyAction = intentData.getStringExtra("local_notify_action")
      AppLogger.d(">>>>>>>>>>>>>>checkIntentData: $localNotifyAction")
      if (localNotifyAction != null) {
        if (localNotifyAction.isNotEmpty()) {
          // "#openapp" maps to no action; any other value has every "#" removed, so "#a#b" becomes
          // "ab".
          notifyAction = if (localNotifyAction != "#openapp") {
            Regex("#").replace(localNotifyAction, "")
          } else {
            ""
          }
        } else {
          // An empty action falls back to onSearchKey. "KeySearch:Rock" becomes "rock"; a value
          // without the prefix keeps its case.
          var onSearchKey = intentData.getSerializableExtra("onSearchKey").toString()
          if (onSearchKey.lowercase(Locale.getDefault()).startsWith("keysearch:")) {
            onSearchKey =
              onSearchKey.lowercase(Locale.getDefault()).replace("keysearch:", "")
          }
          notifyAction = onSearchKey
        }
        preferencesHelper.notifyAction = notifyAction
        AppLogger.d(">>>>>>>>>>notifyActionReceive actionNotify=$notifyAction")
      }

      // track offline notify
      val notifyTrackingTag = intentData.getStringExtra("notify_tracking_tag")
      // Only the four known tags set a code; any other tag leaves it null, so neither tracker is
      // updated.
      var startByNoti: Long? = null
      if (notifyTrackingTag != null) {
        when (notifyTrackingTag) {
          "notify_d14" -> {
            trackOfflineNotify(NOTIFY_TYPE.D14)
            startByNoti = 4L
          }

          "notify_d4" -> {
            trackOfflineNotify(NOTIFY_TYPE.D4_NO_ENGAGE)
            startByNoti = 5L
          }

          "notify_d6" -> {
            trackOfflineNotify(NOTIFY_TYPE.D6_NO_ENGAGE)
            startByNoti = 6L
          }

          "notify_remind_by_vip" -> {
            trackOfflineNotify(NOTIFY_TYPE.REMIND_IAP)
            appSession.openVipFromNotify = true
            startByNoti = 7L
          }
        }
      }

      startByNoti?.let {
        eventTrackingManager.startByNotify = it
        TpMetricsLoggerHelper.startByNoti = it
      }
    }
  }

  /**
   * If the first start throws, it retries with CLEAR_TOP added as well; finishAfterTransition runs
   * in both cases.
   */
  private fun launchMainActivity() {
    try {
      val intent = Intent(this, MainActivity::class.java)
      // Clear all activities on the back stack
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      startActivity(intent)
    } catch (ex: Exception) {
      val intent = Intent(this, MainActivity::class.java)
      // Clear all activities on the back stack
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      startActivity(intent)
    }

    // Finish the current activity
    finishAfterTransition()
  }

  // region Onboarding

  //region Setup Onboarding Pager
  private var currentPage = -1
  /**
   * The native page goes in at index 1, after the first intro page, only when intro1 loaded and
   * the user is not VIP. An offscreenPageLimit of 2 keeps the neighbouring pages built.
   */
  private fun setupOnboarding() {
    binding.viewPagerOnboarding.makeVisible()
    onboardingAdapter = IntroPagerAdapter(this)
    if (adManager.nativeIntro1.value != null && !BillingManager.instance.isVipEnabled()) {
      onboardingAdapter?.fragments?.add(
        1, NativeFullScreenFragment.newInstance {
          advanceOnboardingPage()
        })
    }
    binding.viewPagerOnboarding.offscreenPageLimit = 2
    binding.viewPagerOnboarding.adapter = onboardingAdapter
    binding.viewPagerOnboarding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Counts a swipe away from position 1 to either neighbour; currentPage starts at -1, so
        // the first selection never counts.
        if (currentPage == 1 && (position == 0 || position == 2)) {
          eventTrackingManager.sendSwipeAdsEvent("onboard")
        }
        currentPage = position
      }
    })
  }
  //endregion

  private fun showExitDialog() {
    // Shows two WelcomeFragment pages in a row; only the second one's callback finishes and opens
    // MainActivity.
    adInProgress = true
    showFragment(
      WelcomeFragment.newInstance(
        getString(R.string.first_dialog_title),
        getString(R.string.first_dialog_message),
        1
      ) {
        showFragment(
          WelcomeFragment.newInstance(
            getString(R.string.second_dialog_title),
            getString(R.string.second_dialog_message),
            2
          ) {
            finish()
            launchMainActivity()
          })
      })

  }

  fun showFragment(fragment: Fragment) {
    // Adds the fragment on top in fragment_container and puts it on the back stack, so
    // onBackPressed can inspect the last fragment.
    val transaction = supportFragmentManager.beginTransaction()
    transaction
      .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
      .add(R.id.fragment_container, fragment, fragment.tag)
      .addToBackStack(null)
      .commit()
  }

  /**
   * Runs the action only on onAnimationEnd; cancel and repeat are ignored, so a cancelled
   * animation never runs it.
   */
  private class AnimationEndCallbackListener(private val action: () -> Unit) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
      action()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
  }

  override fun onBackPressed() {
    // Back is ignored when no fragment is shown or the top one is an intro, age or welcome page,
    // so the user cannot skip these steps.
    if (supportFragmentManager.fragments.isNotEmpty() && supportFragmentManager.fragments.last() !is IntroFragment
      && supportFragmentManager.fragments.last() !is AgeDialog
      && supportFragmentManager.fragments.last() !is WelcomeFragment
    ) {
      super.onBackPressed()
    }
  }

  private fun setupLottieAnimation() {
    // Play animation
    binding.animation.repeatCount = Animation.INFINITE
    // Loops frames up to 420; after the first repeat the loop is narrowed to 60–420, so the frames
    // before 60 play only on the first pass.
    binding.animation.setMaxFrame(420)
    binding.animation.playAnimation()
    binding.animation.addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationRepeat(animator: Animator) {
        binding.animation.setMinAndMaxFrame(60, 420)
      }
    })
  }

  /**
   * Tick at which the first-run interstitial is shown; it is fixed the first time the ad is seen
   * and never reset.
   */
  private var showInterAtCount = -1
  private fun startCountDown() {
    // Ticks once a second up to timeOutLoadInterSplash. For example, with limits 15 and 5 and the
    // ad ready at tick 3, showInterAtCount is 8 and the ad shows at tick 8. Ready at tick 12 gives
    // 17, clamped to 14. Ready only at tick 15 gives 14, which is already past, so the loop breaks
    // at 15 and falls through to the fallback.
    lifecycleScope.launch {
      var timeoutCountDown = 0
      if (timeoutCountDown < timeOutLoadInterSplash) {
        delay(1000)
        do {
          timeoutCountDown++
          if (adManager.interstitialAd == null) {
            AppLogger.d("SplashActivity ---> inter splash null")
          } else {
            AppLogger.d("SplashActivity ---> inter splash available count = $timeoutCountDown")
            // Returning users get the ad as soon as it is loaded, with no extra delay.
            if (appPreferences.didChooseLanguage) {
              showInterSplash()
              return@launch
            }

            if (showInterAtCount == -1) {
              showInterAtCount = timeDelayInter + timeoutCountDown
              if (showInterAtCount >= timeOutLoadInterSplash) {
                showInterAtCount = timeOutLoadInterSplash - 1
              }
            }
            if (timeoutCountDown == showInterAtCount) {
              AppLogger.d("SplashActivity ---> show inter count = $showInterAtCount")
              showInterSplash()
              return@launch
            }
          }

          if (timeoutCountDown >= timeOutLoadInterSplash) {
            break
          }

          delay(1000)
        } while (true)
      }
      // Timed out without showing the splash interstitial
      playAnimation {
        recordEventTimeInSplash()
        adManager.showInterstitial(this@SplashActivity) { proceedAfterLoad() }
      }
    }
  }

  /**
   * Second-based defaults; initData overwrites them from config, and because they live in the
   * companion they stay set for later instances.
   */
  companion object {
    var timeOutLoadInterSplash: Int = 15
    var timeDelayInter: Int = 5
  }
}
