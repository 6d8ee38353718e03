package ads.manager

import android.app.Activity
import android.content.Context
import ads.tracking.AdSettings
import app.analytics.AnalyticsTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingReward

/**
 * The rewarded, rewarded-interstitial and app-open loaders: the ad units are tried in order until
 * one loads, one ad is held, shown over an activity with the caller's callback, and the next one
 * is loaded once it is gone.
 */
abstract class FullScreenAdManager<T : Any>(
    protected val context: Context,
    protected val eventTrackingManager: AnalyticsTracker,
    private val adsType: AdsType
) : AdManagerBase(context) {
    private var ad: T? = null
    private var isLoading = false
    /** The id the events name; listIdAds are the ids loaded, in order. */
    private var adsUnit = ""
    private var listIdAds: List<String> = emptyList()

    fun setAdUnits(adsUnit: String, listIdAds: List<String>) {
        this.adsUnit = adsUnit
        this.listIdAds = listIdAds
    }

    /** The remote switch of this kind of ad. */
    protected abstract fun enabled(): Boolean

    /** Loads one ad of the unit; onResult gets it, or null when the load failed. */
    protected abstract fun load(adUnitId: String, onResult: (T?) -> Unit)

    protected abstract fun show(ad: T, activity: Activity, callback: FullScreenContentCallback, onReward: (RewardItem) -> Unit)

    override fun loadAd(listener: AdLoadCallback, showAfterLoad: Boolean) {
        if (!AdSettings.reviewed || AdSettings.remoteBlocked || !enabled() || ad != null || isLoading) {
            listener.onLoadFinished()
            return
        }
        isLoading = true
        loadFrom(0, listener)
    }

    private fun loadFrom(index: Int, listener: AdLoadCallback) {
        if (index >= listIdAds.size) {
            isLoading = false
            listener.onAdLoadFailed()
            listener.onLoadFinished()
            return
        }
        val startTime = System.currentTimeMillis()
        load(listIdAds[index]) { loaded ->
            eventTrackingManager.trackAdLoad(adsUnit, adsType, if (loaded != null) StatusType.OK else StatusType.NOK, UIType.HOME, startTime)
            if (loaded == null) {
                loadFrom(index + 1, listener)
            } else {
                ad = loaded
                isLoading = false
                listener.onAdLoaded()
                listener.onLoadFinished()
            }
        }
    }

    /**
     * A screen of the app resumed. The rewarded kinds are shown over the activity their caller
     * passes; the app-open ad shows over this one.
     */
    open fun onActivityResume(activity: Activity) {}

    override fun clearInterstitial() {
        ad = null
    }

    protected fun hasAd() = ad != null

    /**
     * Shows the held ad over the activity. Without one, or with ads removed or this kind switched
     * off, the listener hears onShowAdsError at once and a new load starts. The reward reaches the
     * listener only when the ad reports it while showing.
     */
    protected fun showAd(activity: Activity, uiType: UIType, listener: FullScreenAdCallback) {
        val current = ad
        if (current == null || AdSettings.remoteBlocked || !enabled()) {
            eventTrackingManager.trackAdShow(adsUnit, adsType, StatusType.NOK, StatusType.NOK, uiType)
            listener.onShowAdsError()
            loadAd(object : AdLoadCallback() {})
            return
        }
        ad = null
        val reward = TrackingReward().apply { adPosition = uiType; adUnit = adsUnit; inPopup = AdSettings.popUpReward }
        var shownAt = System.currentTimeMillis()
        show(current, activity, object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                shownAt = System.currentTimeMillis()
                eventTrackingManager.trackAdShow(adsUnit, adsType, StatusType.OK, StatusType.OK, uiType)
                listener.onAdShowed()
            }

            override fun onAdClicked() {
                eventTrackingManager.trackAdClick(adsUnit, adsType, uiType)
                listener.onAdClicked()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                eventTrackingManager.trackAdShow(adsUnit, adsType, StatusType.OK, StatusType.NOK, uiType, error.code)
                listener.onAdFailedToShow(error)
                loadAd(object : AdLoadCallback() {})
            }

            override fun onAdDismissedFullScreenContent() {
                if (adsType != AdsType.OPEN_ADS) {
                    val seconds = ((System.currentTimeMillis() - shownAt) / 1000).toInt()
                    eventTrackingManager.trackReward(adsType, reward, StatusType.OK, seconds)
                }
                listener.onAdDismissed()
                loadAd(object : AdLoadCallback() {})
            }
        }) { item ->
            reward.approve = StatusType.OK
            reward.status = StatusType.OK
            reward.unlock = StatusType.OK
            listener.onUserEarnedReward(item)
        }
    }
}
