/*
 * Fills the load and show hooks of the shared full-screen ad base class with the Google app-open
 * ad, and decides whether a resuming screen gets one. onActivityResume shows an ad only while
 * showEnabled is set and an ad is ready; screens switch that with setEnabled or its alias setFlag.
 * enabled reports the privacy-accepted setting.
 */
package appopen

import android.app.Activity
import android.content.Context
import ads.manager.FullScreenAdCallback
import ads.manager.FullScreenAdManager
import ads.tracking.AdSettings
import app.analytics.AnalyticsTracker
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.UIType

/**
 * The app-open ad (remote switch "open"): shown over a screen as it resumes, unless a screen has
 * switched it off (setEnabled / setFlag).
 */
class AppOpenAdManager(context: Context, eventTrackingManager: AnalyticsTracker) :
    FullScreenAdManager<AppOpenAd>(context, eventTrackingManager, AdsType.OPEN_ADS) {

    /**
     * Starts true: resumes show ads until a screen turns this off.
     */
    private var showEnabled = true

    /** The open-ad unit, then the splash one. */
    fun setAdUnits(adsUnitOpenAd: String, adsUnitOpenAdSplash: String) =
        setAdUnits(adsUnitOpenAd, listOf(adsUnitOpenAd, adsUnitOpenAdSplash))

    fun setEnabled(enabled: Boolean) {
        showEnabled = enabled
    }

    fun setFlag(enabled: Boolean) = setEnabled(enabled)

    override fun enabled() = AdSettings.privacyAccepted

    override fun load(adUnitId: String, onResult: (AppOpenAd?) -> Unit) {
        // Passes the ad, or null on any load failure, to onResult.
        AppOpenAd.load(context, adUnitId, createAdRequest(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) = onResult(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = onResult(null)
        })
    }

    override fun show(ad: AppOpenAd, activity: Activity, callback: FullScreenContentCallback, onReward: (RewardItem) -> Unit) {
        // Set before show so the ad's full-screen events reach the callback.
        ad.fullScreenContentCallback = callback
        ad.show(activity)
    }

    override fun onActivityResume(activity: Activity) {
        if (showEnabled && hasAd()) {
            showAd(activity, UIType.BACKGROUND, object : FullScreenAdCallback() {})
        }
    }
}
