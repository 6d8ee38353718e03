/*
 * loadAd refuses to start, and finishes the callback at once, while ads are blocked, the app is
 * not reviewed, the splash is not yet shown, a load is running, or a usable ad is held. Otherwise
 * loadFrom walks listIdAds from index 0. getLoader judges the held ad by its age and display
 * count, and showAd depends on that check before and after each display. release cancels pending
 * retries and destroys the held ad.
 */
package nativead

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import ads.manager.AdLoadCallback
import ads.manager.AdManagerBase
import ads.manager.trackAdClick
import ads.manager.trackAdLoad
import ads.manager.trackAdShow
import ads.tracking.AdSettings
import ads.tracking.NativeAdBinder
import app.analytics.AnalyticsTracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.obralio.bestringtone.ringtonesfree.R
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType

/**
 * The native ad of the ringtone lists (remote switch "native_list"). The ids are tried in order;
 * when all fail, the whole list is tried again after delayRetry ms, up to retryLoad times. One
 * loaded ad is shown in at most maxDisplayNative rows and for lifeTimeNative ms; then the next is
 * loaded.
 */
class NativeAdManager(
    private val context: Context,
    private val eventTrackingManager: AnalyticsTracker,
    private val retryLoad: Int,
    private val delayRetry: Long,
    private val maxDisplayNative: Int,
    private val lifeTimeNative: Long
) : AdManagerBase(context) {
    /**
     * Set by the forNativeAd callback; getLoader clears it once the ad is expired.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Used by getLoader for expiry: an ad loaded at 1000 with lifeTimeNative 60000 is dropped
     * after 61000.
     */
    private var loadedAt = 0L
    private var displayCount = 0
    /**
     * Only a successful load resets this, so after the retries run out, a later pass that fails
     * gets no retry until some load succeeds.
     */
    private var retries = 0
    /**
     * Blocks overlapping loads. It is cleared before a retry is posted so that the delayed loadAd
     * is not refused.
     */
    private var isLoading = false
    private var adsUnit = ""
    private var listIdAds: List<String> = emptyList()
    /**
     * Runs delayed retries on the main thread; release removes any that are still pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * adsUnit only labels the tracking events, while listIdAds are the ids that get loaded. With
     * an empty list, loadFrom(0) goes straight to the retry branch.
     */
    fun setAdUnits(adsUnit: String, listIdAds: List<String>) {
        this.adsUnit = adsUnit
        this.listIdAds = listIdAds
    }

    override fun loadAd(listener: AdLoadCallback, showAfterLoad: Boolean) {
        // A refused call reports only onLoadFinished and never onAdLoadFailed.
        if (AdSettings.remoteBlocked || !AdSettings.reviewed || !AdSettings.splashShown || isLoading || getLoader() != null) {
            listener.onLoadFinished()
            return
        }
        isLoading = true
        loadFrom(0, listener)
    }

    private fun loadFrom(index: Int, listener: AdLoadCallback) {
        // Example with 2 ids and retryLoad 1: both ids fail, index 2 reaches the size, retries
        // goes from 0 to 1 and a retry is posted. After the second pass fails, onAdLoadFailed and
        // then onLoadFinished fire.
        if (index >= listIdAds.size) {
            isLoading = false
            if (retries < retryLoad) {
                retries++
                handler.postDelayed({ loadAd(listener) }, delayRetry)
            } else {
                listener.onAdLoadFailed()
                listener.onLoadFinished()
            }
            return
        }
        // Taken for each id, so each attempt's load time is tracked on its own.
        val startTime = System.currentTimeMillis()
        AdLoader.Builder(context, listIdAds[index])
            .forNativeAd { ad ->
                nativeAd = ad
                loadedAt = System.currentTimeMillis()
                // A fresh ad restarts both its lifetime and its display count.
                displayCount = 0
            }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    isLoading = false
                    retries = 0
                    eventTrackingManager.trackAdLoad(adsUnit, AdsType.NATIVE, StatusType.OK, UIType.LIST, startTime)
                    listener.onAdLoaded()
                    listener.onLoadFinished()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    eventTrackingManager.trackAdLoad(adsUnit, AdsType.NATIVE, StatusType.NOK, UIType.LIST, startTime)
                    // On a failure the next id is tried; the pass ends only past the last id or on
                    // a load.
                    loadFrom(index + 1, listener)
                }

                override fun onAdImpression() {
                    AdSettings.nativeImpressionCount++
                    eventTrackingManager.trackAdShow(adsUnit, AdsType.NATIVE, StatusType.OK, StatusType.OK, UIType.LIST)
                }

                override fun onAdClicked() {
                    eventTrackingManager.trackAdClick(adsUnit, AdsType.NATIVE, UIType.LIST)
                }
            })
            .build()
            .loadAd(createAdRequest())
    }

    /** This loader while it holds an ad that may still be shown, else null. */
    fun getLoader(): NativeAdManager? {
        // Example with maxDisplayNative 3: after the third showAd, displayCount is 3, so the ad
        // counts as expired whatever its age.
        val expired = System.currentTimeMillis() - loadedAt > lifeTimeNative || displayCount >= maxDisplayNative
        // Clearing the expired ad is what lets the next loadAd pass the getLoader() check.
        if (nativeAd != null && expired) nativeAd = null
        return if (nativeAd != null) this else null
    }

    /** Shows the held ad in the container; once it is used up, the next one is loaded. */
    fun showAd(container: ViewGroup) {
        // With no usable ad, nothing is shown and a load starts with a fresh callback.
        val ad = getLoader()?.nativeAd ?: return loadAd(AdLoadCallback())
        // Inflated without a parent; the container lays the view out when it is added.
        val adView = LayoutInflater.from(container.context).inflate(R.layout.layout_native_detail, null) as NativeAdView
        NativeAdBinder.bind(ad, adView, false)
        // Each container holds only the latest ad view.
        container.removeAllViews()
        container.addView(adView)
        // Counted before the check below, so the last allowed display starts the next load at
        // once.
        displayCount++
        if (getLoader() == null) loadAd(AdLoadCallback())
    }

    override fun release() {
        // Drops any posted retry so that no load starts after release.
        handler.removeCallbacksAndMessages(null)
        nativeAd?.destroy()
        nativeAd = null
    }
}
