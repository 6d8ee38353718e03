/*
 * Hosts DetailFragment in R.id.container and shows a native ad in layoutNativeAds for users who
 * are not VIP and have no purchase. onCreate registers for EventBus, disables app-open ads and
 * starts the native load, and onDestroy undoes each of these. The native ad arrives through
 * adManager.nativeAdsHome, and PlaybackEvent and OpenAdsVisibilityEvent change the container's
 * visibility. handleFullScreenEvent decides how the screen closes: it reposts the full-screen
 * event, finishes directly, or first shows a rewarded ad.
 */
package com.obralio.bestringtone.ringtonesfree.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdUnitKeys
import ads.manager.AdManagerBase
import ads.manager.FullScreenAdCallback
import app.billing.BillingManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.obralio.bestringtone.ringtonesfree.R
import com.obralio.bestringtone.ringtonesfree.model.AdsRemoteConfig
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import com.tp.tracking.event.UIType
import app.config.ConfigManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentHostBinding
import app.event.FullScreenEvent
import app.event.BackDetailEvent as InterstitialClosedEvent
import app.event.OpenAdsVisibilityEvent
import app.event.PlaybackEvent
import app.iap.AppLogger
import app.util.AppUtils
import app.util.makeGone
import app.util.makeVisible
import app.util.setVisibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ads.tracking.AdSettings
import javax.inject.Inject

@AndroidEntryPoint
class DetailActivity : DetailBaseActivity<FragmentHostBinding, DetailViewModel>() {

    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>

    private var nativeAdHelper: AdManagerBase? = null
    var isShowNativeSwipe = false
        private set

    private fun loadNativeAd() {
        // If any of the three checks fails, no native ad is requested here.
        if (!AdSettings.isVip() && !BillingManager.getInstance().isPurchased() && AdSettings.bannerEnabled) {
            val config = AdsRemoteConfig

            // Each id takes the "native_detail" placement value when it is non-empty; a null
            // config, a missing placement or an empty string falls back to the value after the
            // elvis operator.
            val idNativeDetail =
                config.adsConfig?.getNativeAdItemByPlacement("native_detail")?.id?.takeIf { it.isNotEmpty() }
                    ?: AdUnitKeys.nativeDetailKey

            val idNativeDetailH1 =
                config.adsConfig?.getNativeAdItemByPlacement("native_detail")?.idHigh1?.takeIf { it.isNotEmpty() } ?: "YOUR_NATIVE_DETAIL_HIGH1_AD_UNIT_ID"

            val idNativeDetailH2 =
                config.adsConfig?.getNativeAdItemByPlacement("native_detail")?.idHigh2?.takeIf { it.isNotEmpty() } ?: "YOUR_NATIVE_DETAIL_HIGH2_AD_UNIT_ID"

            val idNativeDetailKey =
                config.adsConfig?.getNativeAdItemByPlacement("native_detail")?.id?.takeIf { it.isNotEmpty() }
                    ?: AdUnitKeys.nativeDetailKey

            // Both high-tier flags default to true when the placement or its flag is absent.
            val h1 =
                config.adsConfig?.getNativeAdItemByPlacement("native_detail")?.onAdsHigh1 ?: true

            val h2 =
                config.adsConfig?.getNativeAdItemByPlacement("native_detail")?.onAdsHigh2 ?: true

            adManager.loadNativeAdPosition(idNativeDetail, UIType.DETAIL, false, AppUtils.buildIdList(idNativeDetailH1, idNativeDetailH2, idNativeDetailKey, h1, h2), 0)
        }
    }

    private fun observeNativeAd() {
        // A null ad, or a VIP user, hides the container instead of binding anything.
        adManager.nativeAdsHome.observe(this) { nativeAd ->
            if (nativeAd != null && !AdSettings.isVip()) {
                AppLogger.log("RT-2106 ---> show Native detail, isShowNativeSwipe = $isShowNativeSwipe")
                // Kept in appSession until onDestroy sets it back to null.
                appSession.nativeAd = nativeAd
                lifecycleScope.launch(Dispatchers.Main) {
                    // isShowNativeSwipe is read after the 300 ms wait, so a PlaybackEvent that
                    // arrives during the wait still decides whether the container is shown.
                    delay(300)
                    if (!isShowNativeSwipe) binding.layoutNativeAds.makeVisible() else binding.layoutNativeAds.makeGone()
                    val nativeLayout = LayoutInflater.from(this@DetailActivity)
                        .inflate(R.layout.layout_native_detail, null) as NativeAdView
                    // The ad is bound even when the container stays gone, so a later PlaybackEvent
                    // with isShow false can reveal it without loading again.
                    adManager.bindNativeAd(nativeLayout, binding.layoutNativeAds, nativeAd, true)
                }
            } else {
                binding.layoutNativeAds.makeGone()
            }
        }
    }

    private fun handleBackAction() {
        setOnSaleOffShow {
            // The session flag is set before the dialog opens, so the sale-off alert is shown at
            // most once while the flag stays set.
            if (!appSession.isSaleOffShown()) {
                appSession.setSaleOffShown(true)
                showAlertSaleOff(this, lifecycleScope)
            }
        }
    }

    private fun initAds() {
        loadNativeAd()
    }

    private fun showInterstitialThenFinish() {
        // Playback is stopped and rewound before the full-screen ad so audio does not continue
        // behind it.
        ringtonePlayer.setPlayWhenReady(false)
        ringtonePlayer.seekTo(0L)
        // All three outcomes post the same closed event and finish, so the activity closes whether
        // the ad is closed, fails or is not available.
        adManager.showRewardedAd(this, UIType.DETAIL, object : FullScreenAdCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                EventBus.getDefault().post(InterstitialClosedEvent(true))
                finish()
            }

            override fun onAdFailed(error: AdError) {
                super.onAdFailed(error)
                EventBus.getDefault().post(InterstitialClosedEvent(true))
                finish()
            }

            override fun onAdNotAvailable() {
                super.onAdNotAvailable()
                EventBus.getDefault().post(InterstitialClosedEvent(true))
                finish()
            }
        })
    }

    private fun cleanupAdState() {
        // Runs before any back handling: it pauses, rewinds only if the position moved, and
        // detaches the listener so no callback reaches this screen afterward.
        if (ringtonePlayer.isPlaying()) {
            ringtonePlayer.pause()
        }
        if (ringtonePlayer.getCurrentPosition() > 0) {
            ringtonePlayer.seekTo(0L)
        }
        ringtonePlayer.setListener(null)
        ringtonePlayer.setPlayWhenReady(false)
    }

    private fun openDetailFragment() {
        openFragment(DetailFragment.newInstance(null), R.id.container, true, "DetailFragment")
    }

    fun retryLoadNativeAd() {
        AppLogger.log("RT-2106 --->Retry load native detail activity")
        loadNativeAd()
    }

    override fun initViews() {
        openDetailFragment()
    }

    override fun getLayoutId(): Int = R.layout.activity_detail

    override fun initData() {
        handleBackAction()
        observeNativeAd()
    }

    override fun onBackPressed() {
        cleanupAdState()
        val fragments = supportFragmentManager.fragments
        // Only the topmost fragment is checked; a DetailFragment handles back itself, and anything
        // else falls through to the default behaviour.
        val currentFragment = fragments.lastOrNull()
        if (currentFragment is DetailFragment) {
            currentFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }


    fun handleFullScreenEvent(event: FullScreenEvent) {
        // All three conditions must hold: full screen is not disabled in preferences, it has not
        // yet been shown this session, and the event asks to show. For example, the first such
        // event sets the flag, is reposted and finishes the activity; a later one goes to the else
        // branch.
        if (!preferencesHelper.isFullScreenDisabled() && !appSession.isFullScreenShown() && event.isShow) {
            appSession.setFullScreenShown(true)
            EventBus.getDefault().post(event)
            this@DetailActivity.finish()
        } else {
            val commonInfo = configManager.getConfig()
            // With supportInter false the screen closes without any ad.
            if (!commonInfo.supportInter) {
                finish()
                return
            }
            AppLogger.log("===== can show inter detail = ${appSession.canShowInter()}")
            showInterstitialThenFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // App-open ads stay off for the whole life of this activity and are re-enabled in
        // onDestroy.
        adManager.getAppOpenManager().setEnabled(false)
        initAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeAdHelper?.destroy()
        EventBus.getDefault().unregister(this)
        adManager.getAppOpenManager().setEnabled(true)
        appSession.nativeAd = null
    }

    @Subscribe
    fun onShowNativeFullScreenDetail(event: PlaybackEvent) {
        // The flag is stored for the delayed show in observeNativeAd, and the container stays
        // hidden while isShow is true.
        isShowNativeSwipe = event.isShow
        AppLogger.log("RT-2106 ---> show Native swipe is show = ${event.isShow}")
        setVisibleOrGone(binding.layoutNativeAds, !event.isShow)
    }

    @Subscribe
    fun onShowOpenAds(event: OpenAdsVisibilityEvent) {
        // INVISIBLE keeps the container's space, unlike the GONE used elsewhere, so the layout
        // does not shift while an open ad is showing.
        if (event.isShowing) binding.layoutNativeAds.visibility = View.INVISIBLE
        else binding.layoutNativeAds.visibility = View.VISIBLE
    }

    companion object {
        private var cachedAdId = "";
        private var cachedAdsHigh2 = -1
    }
}
