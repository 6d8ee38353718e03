/*
 * Loads and shows a Google Mobile Ads interstitial, falling back through a list of ad unit ids
 * until one loads. configureAds must supply the id list before loading; loadAd tries
 * listIdAds[adIndex], on failure advances adIndex and retries, and on success resets adIndex to 0
 * and stores the ad. showAd checks three time gaps and several AdSettings flags, shows the stored
 * ad, and attaches callbacks that clear the ad and start a new load after dismissal or a show
 * failure. The load and show paths share interstitialAd, isLoading, adIndex and lastShowTime, plus
 * global counters and flags in AdSettings, and report outcomes to eventTrackingManager and
 * AdsMonitor.
 */
package app.interstitial

import android.app.Activity
import android.content.Context
import ads.manager.AdLoadCallback
import ads.manager.AdManagerBase
import ads.manager.AdsMonitor
import ads.manager.FullScreenAdCallback
import ads.tracking.AdSettings
import ads.tracking.EventTrackingLog
import revenue.RevenueTracker
import app.analytics.AnalyticsTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.ConversionEvent
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import java.lang.ref.WeakReference

/**
 * The context is used for every InterstitialAd.load call; eventTrackingManager receives the load,
 * show, click and revenue events.
 */
class InterstitialAdManager(
    private val context: Context,
    val eventTrackingManager: AnalyticsTracker
) : AdManagerBase(context) {
    /**
     * The one loaded ad, where null means there is nothing to show. It is set only in onAdLoaded
     * and cleared on load failure, dismissal, show failure or clearInterstitial.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * True while an InterstitialAd.load request is pending; it blocks a second load and blocks
     * showing.
     */
    var isLoading = false
    /**
     * Time in ms of the last dismissal. It stays 0 until an ad has been dismissed, so the first
     * showAd always passes the minShowIntervalSeconds check.
     */
    private var lastShowTime: Long = 0
    private var shouldShowAfterLoad = false
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Position in listIdAds of the next id to try. It is advanced on each load failure and reset
     * to 0 on success or when it runs past the end of the list.
     */
    private var adIndex = 0
    /**
     * Id reported in analytics events; the loads themselves use the entries of listIdAds.
     */
    private var adsInterId = ""
    /**
     * Screen type of the latest showAd call, read later by the click and show callbacks.
     */
    private var uiType = UIType.DETAIL
    private var adReady: Boolean = true

    private var listIdAds: List<String> = emptyList()

    /**
     * A weak reference, so holding it does not keep a finished activity alive.
     */
    fun rememberActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    companion object


    /**
     * Must run before loadAd: with an empty list, loadAd's index check (0 >= 0) ends the call at
     * once without a request.
     */
    fun configureAds(adsInterId: String, listIdAds: List<String>) {
        this.adsInterId = adsInterId
        this.listIdAds = listIdAds
    }

    override fun createAdRequest(
        isCollapsibleBanner: Boolean, isBanner: Boolean, isInter: Boolean
    ): AdManagerAdRequest {
        return super.createAdRequest(isCollapsibleBanner, isBanner, isInter)
    }

    /**
     * Dropping the reference lets the next loadAd pass its no-ad check and fetch a new ad.
     */
    override fun clearInterstitial() {
        interstitialAd = null
    }

    /**
     * Gaps in seconds used by showAd: showIntervalSeconds is measured from
     * AdSettings.sessionStart, rewardIntervalSeconds from AdSettings.sessionEnd, and
     * minShowIntervalSeconds from the last dismissal.
     */
    private val showIntervalSeconds: Long = 10
    private val rewardIntervalSeconds: Long = 10
    var minShowIntervalSeconds: Long = 20
    var interIntervalSeconds: Long = 10

    /**
     * Starts at most one request at a time. The listener always gets onLoadFinished, and also
     * onAdLoaded or onAdLoadFailed when a request was actually made.
     */
    override fun loadAd(listener: AdLoadCallback, showAfterLoad: Boolean) {
        // A load goes ahead only when reviewed, not premium, no ad is held, none is loading and
        // rewardedEnabled is set; otherwise the caller is only told that loading finished.
        if (!(AdSettings.isReviewed && !AdSettings.isPremium() && this.interstitialAd == null && !this.isLoading && AdSettings.rewardedEnabled)) {
            EventTrackingLog.LOGGER.d(
                "IntersAdsLoader",
                "3ID ----> inter not load has inter = " + ((this.interstitialAd != null)) + ", isLoadingInter = " + this.isLoading + ", timeShowToLoad = " + (System.currentTimeMillis() - this.lastShowTime)
            )
            listener.onLoadFinished()
            return
        }
        // All ad unit ids were tried; start over from the first one next time.
        if (this.adIndex >= listIdAds.size) {
            // Example with three ids that all fail: adIndex moves 0, 1, 2, 3, and the fourth call
            // lands here, resets it to 0 and ends the fallback chain.
            this.adIndex = 0
            listener.onLoadFinished()
            EventTrackingLog.LOGGER.d(
                "IntersAdsLoader",
                "3ID ----> return load InterAds indexIdAds = " + this.adIndex
            )
            return
        }
        // Set before the asynchronous call, so a loadAd or showAd in between sees the load as
        // pending.
        this.isLoading = true
        this.shouldShowAfterLoad = showAfterLoad
        EventTrackingLog.LOGGER.d(
            "IntersAdsLoader",
            "3ID ----> handler load InterAds indexIdAds = " + this.adIndex + ", adsInterId = " + listIdAds.get(
                this.adIndex
            )
        )
        val adRequest = this.createAdRequest(isInter = true)
        // Start time for the load duration passed to AdsMonitor.logAdLoad.
        val currentTime: Long = System.currentTimeMillis()
        InterstitialAd.load(
            this.context,
            listIdAds.get(this.adIndex),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    adReady = true
                    this@InterstitialAdManager.interstitialAd = interstitialAd
                    isLoading = false
                    EventTrackingLog.LOGGER.d(
                        "IntersAdsLoader",
                        "3ID ----> InterAds load success indexIdAds = " + adIndex + ", adsInterId =  " + listIdAds[adIndex]
                    )
                    // Success resets the fallback, so the next load begins again with the first
                    // id.
                    adIndex = 0
                    if (AdSettings.loadEventsEnabled) {
                        eventTrackingManager.sendLoadAdsEvent(
                            adsInterId,
                            ContentType.ADS,
                            AdsType.INTER,
                            StatusType.OK,
                            null,
                            if (AdSettings.isReviewed) StatusType.OK else StatusType.NOK,
                            null,
                            null,
                            null,
                            null
                        )
                        // The duration is the difference of the two times, each truncated to Int,
                        // in ms.
                        AdsMonitor.logAdLoad(
                            adsInterId,
                            ContentType.ADS.value,
                            AdsType.INTER.value,
                            UIType.HOME.value,
                            StatusType.OK.value,
                            null,
                            null,
                            null,
                            (System.currentTimeMillis().toInt() - (currentTime.toInt()))
                        )
                    }
                    // Both listener calls come after the ad and flags are stored, so the listener
                    // sees interstitialAd set and isLoading false.
                    listener.onAdLoaded()
                    listener.onLoadFinished()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    this@InterstitialAdManager.interstitialAd = null
                    isLoading = false
                    EventTrackingLog.LOGGER.d(
                        "IntersAdsLoader",
                        "3ID ----> InterAds load fail :" + loadAdError.message + ", indexIdAds = " + adIndex + ", adsInterId = " + listIdAds[adIndex]
                    )
                    // Fall back to the next ad unit id.
                    adIndex++
                    this@InterstitialAdManager.loadAd(object : AdLoadCallback() {
                    }, showAfterLoad = false)
                    // The retry above runs before these events and listener calls. It gets an
                    // empty callback and showAfterLoad false, so only the original listener hears
                    // of this id's failure.
                    if (AdSettings.loadEventsEnabled) {
                        eventTrackingManager.sendLoadAdsEvent(
                            adsInterId,
                            ContentType.ADS,
                            AdsType.INTER,
                            StatusType.NOK,
                            null,
                            if (AdSettings.isReviewed) StatusType.OK else StatusType.NOK,
                            null,
                            null,
                            null,
                            null
                        )
                        AdsMonitor.logAdLoad(
                            adsInterId,
                            ContentType.ADS.value,
                            AdsType.INTER.value,
                            UIType.HOME.value,
                            StatusType.NOK.value,
                            null,
                            null,
                            null,
                            (System.currentTimeMillis().toInt() - (currentTime.toInt()))
                        )
                    }
                    // Reported as failed even if the retry started above later succeeds.
                    listener.onAdLoadFailed()
                    listener.onLoadFinished()
                }
            })
    }

    /**
     * Shows the held ad only when it exists, all three time gaps have passed, no load is running,
     * the user is not premium and rewardedEnabled is set; otherwise listener.onShowError is
     * called.
     */
    fun showAd(
        activity: Activity,
        uiType: UIType,
        rwdTime: Int?,
        listener: FullScreenAdCallback
    ) {
        rememberActivity(activity)
        // Kept in a field because the show and click callbacks run later and report it.
        this.uiType = uiType

        // Example: with minShowIntervalSeconds at 20 and a dismissal 15 s ago, 15000 > 20000 is
        // false, so the ad is withheld.
        val conditionShowInter: Boolean =
            (System.currentTimeMillis() - this.lastShowTime) > (this.minShowIntervalSeconds * 1000)

        val conditionShowOpenAds: Boolean =
            (System.currentTimeMillis() - AdSettings.sessionStart) > (this.showIntervalSeconds * 1000)
        val conditionReward: Boolean =
            (System.currentTimeMillis() - AdSettings.sessionEnd) > (this.rewardIntervalSeconds * 1000)
        val shouldShowInter: Boolean =
            conditionShowInter && conditionShowOpenAds && conditionReward

        // debugMode fails one show only: it is reset to false here, so the next call goes through
        // the normal checks.
        if (AdSettings.debugMode) {
            EventTrackingLog.LOGGER.d("IntersAdsLoader", "-----onShowAdsError : didShowRewardInterUnlockCollection")
            AdSettings.debugMode = false
            listener.onShowError()
            return
        }

        // Only logs here; the else branch below chooses the error message.
        if (!shouldShowInter) {
            EventTrackingLog.LOGGER.d(
                "IntersAdsLoader",
                "InterAdsShow--> onShowAdsError :Time interval not enough, conditionShowOpenAds = " + conditionShowOpenAds + ", conditionShowInter = " + conditionShowInter + ", conditionReward = " + conditionReward
            )
        }
        if ((this.interstitialAd != null) && shouldShowInter && !this.isLoading && !AdSettings.isPremium() && AdSettings.rewardedEnabled) {
            // The counter is raised before show is called, whether or not the ad then displays.
            AdSettings.bannerCount++
            this.interstitialAd!!.show(activity)
            if (this.interstitialAd != null) {
                // The callbacks read this@InterstitialAdManager fields rather than local copies,
                // so they report the uiType of the latest showAd call.
                this.interstitialAd!!.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            // Clicks are reported only while AdSettings.appOpenVisible is true.
                            if (AdSettings.appOpenVisible) {
                                eventTrackingManager.sendAdsClickEvent(
                                    adsInterId,
                                    "inter",
                                    this@InterstitialAdManager.uiType.value
                                )
                                AdsMonitor.logAdClick(
                                    "inter",
                                    adsInterId,
                                    this@InterstitialAdManager.uiType.value
                                )
                            }
                        }

                        override fun onAdDismissedFullScreenContent() {
                            EventTrackingLog.LOGGER.d(
                                "IntersAdsLoader",
                                "-----onAdDismissedFullScreenContent"
                            )
                            // Clearing the ad and setting lastShowTime here starts the
                            // minShowIntervalSeconds wait; the same time is also written to
                            // AdSettings.lastAdTime.
                            this@InterstitialAdManager.interstitialAd = null
                            this@InterstitialAdManager.lastShowTime =
                                System.currentTimeMillis()
                            AdSettings.lastAdTime = this@InterstitialAdManager.lastShowTime
                            listener.onAdDismissed()
                            // Preloads the next ad with an empty callback; loadAd can still skip
                            // the request if its conditions fail.
                            this@InterstitialAdManager.loadAd(object : AdLoadCallback() {
                            })
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            EventTrackingLog.LOGGER.d(
                                "IntersAdsLoader",
                                "-----onAdFailedToShowFullScreenContent : " + adError.message
                            )
                            // The ad is dropped and a reload starts here, so a later showAd call
                            // uses a freshly loaded ad.
                            this@InterstitialAdManager.interstitialAd = null
                            this@InterstitialAdManager.loadAd(object : AdLoadCallback() {
                            })
                            // interstitialCount is raised on a failure to show, while
                            // interstitialShownCount below counts successful shows.
                            AdSettings.interstitialCount = AdSettings.interstitialCount + 1
                            listener.onAdShowFailed(adError)
                            // The request status is reported as OK and the show status as NOK,
                            // together with the SDK error code.
                            if (AdSettings.showEventsEnabled) {
                                eventTrackingManager.sendAdsShowEvent(
                                    AdsType.INTER,
                                    adsInterId,
                                    StatusType.OK,
                                    StatusType.NOK,
                                    adError.code,
                                    this@InterstitialAdManager.uiType,
                                    null,
                                    null,
                                    if (AdSettings.isReviewed) StatusType.OK else StatusType.NOK,
                                    null
                                )
                                AdsMonitor.logAdShow(
                                    adsInterId, ContentType.ADS.value,
                                    AdsType.INTER.value,
                                    StatusType.OK.value,
                                    StatusType.NOK.value,
                                    this@InterstitialAdManager.uiType.value,
                                    null,
                                    if (AdSettings.isReviewed) StatusType.OK.value else StatusType.NOK.value
                                )
                            }
                        }

                        override fun onAdImpression() {
                            listener.onAdImpression()
                        }

                        override fun onAdShowedFullScreenContent() {
                            EventTrackingLog.LOGGER.d(
                                "IntersAdsLoader",
                                "-----onAdShowedFullScreenContent"
                            )
                            listener.onAdShowed()
                            // This count is also passed to logAdImpression in the paid-event
                            // listener below.
                            AdSettings.interstitialShownCount = AdSettings.interstitialShownCount + 1
                            AdSettings.consentGiven = true
                            if (AdSettings.showEventsEnabled) {
                                eventTrackingManager.sendAdsShowEvent(
                                    AdsType.INTER, adsInterId,
                                    StatusType.OK, StatusType.OK, null, this@InterstitialAdManager.uiType,
                                    null,
                                    null,
                                    if (AdSettings.isReviewed) StatusType.OK else StatusType.NOK,
                                    null
                                )
                                AdsMonitor.logAdShow(
                                    adsInterId, ContentType.ADS.value,
                                    AdsType.INTER.value,
                                    StatusType.OK.value,
                                    StatusType.OK.value,
                                    this@InterstitialAdManager.uiType.value,
                                    null,
                                    if (AdSettings.isReviewed) StatusType.OK.value else StatusType.NOK.value
                                )
                            }
                        }
                    }
            }
            // The paid listener is attached after show and reports revenue for this ad.
            if (this.interstitialAd != null) {
                this.interstitialAd!!.setOnPaidEventListener { adValue ->
                    val value = adValue.valueMicros / 1000000.0
                    val currencyCode = adValue.currencyCode
                    val precision = adValue.precisionType
                    // The ad is read from the field when the payment arrives; if it was already
                    // cleared, both source names fall back to "none".
                    val responseInfo = this.interstitialAd?.responseInfo
                    val adapter =
                        responseInfo?.loadedAdapterResponseInfo
                    val adSource = adapter?.adSourceName ?: "none"
                    val adSourceId = adapter?.adSourceInstanceName ?: "none"
                    AdsMonitor.logAdImpression(
                        "inter", value, precision.toDouble(), adsInterId, adSource, adSourceId,
                        AdSettings.interstitialShownCount
                    )
                    revenueTracker.addRevenue(value, currencyCode)
                    val totalRevenue = revenueTracker.getTotalRevenue()

                    // The daily revenue event is sent only once the tracker total reaches 0.01.
                    // For example, a total of 0.004 sends nothing, while 0.012 sends an event with
                    // value 0.012 in adValue's currency.
                    if (totalRevenue >= 0.01) {
                        eventTrackingManager.sendBaseEvent(
                            "ev2_g9_daily_ads_rev",
                            ConversionEvent.builder().value(totalRevenue)
                                .currency(adValue.currencyCode).build()
                        )
                    }
                    RevenueTracker.track(adValue)
                }
            }
        } else {
            // Reasons are checked in order, so a missed time gap is reported even when no ad is
            // held; only the null-ad case sends a show event.
            val errorMsg: String?
            if (!shouldShowInter) {
                errorMsg = "Time interval not enough"
            } else if (this.interstitialAd == null) {
                if (AdSettings.showEventsEnabled) {
                    eventTrackingManager.sendAdsShowEvent(
                        AdsType.INTER,
                        adsInterId,
                        StatusType.NOK,
                        StatusType.NOK,
                        null,
                        uiType,
                        null,
                        null,
                        if (AdSettings.isReviewed) StatusType.OK else StatusType.NOK,
                        null
                    )
                    AdsMonitor.logAdShow(
                        adsInterId,
                        ContentType.ADS.value,
                        AdsType.INTER.value,
                        StatusType.NOK.value,
                        StatusType.NOK.value,
                        uiType.value,
                        null,
                        if (AdSettings.isReviewed) StatusType.OK.value else StatusType.NOK.value
                    )
                }
                errorMsg = "InterstitialAd is null"
            } else if (this.isLoading) {
                errorMsg = "Doing load interstitial ad"
            } else {
                // Reached when an ad is held, the gaps have passed and no load is running, but the
                // user is premium or rewardedEnabled is off.
                errorMsg = "Something wrong"
            }
            EventTrackingLog.LOGGER.log("InterAdsLoader-----onShowAdsError :$errorMsg")
            // Every rejected show ends here after logging its reason.
            listener.onShowError()
        }
    }
}
