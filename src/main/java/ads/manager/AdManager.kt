package ads.manager

import ads.events.AdEventTracker
import ads.tracking.AdSettings
import ads.tracking.EventTrackingLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardItem
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType

/**
 * One instance keeps a single eventTracker for every load it starts. The lazily created
 * AdShowState also belongs to the instance, so separate instances do not share the showing flag.
 */
open class AdManager {

    /**
     * Every load and show event from this instance, across all placements and retries, goes
     * through this one tracker.
     */
    internal val eventTracker = AdEventTracker()

    // ------------------ NATIVE AGE 1 -------------------

    fun loadNativeAge1(adUnits: List<String>, index: Int = 0) {

        // This check runs on every step of the fallback chain. A user who becomes premium part way
        // through stops the remaining attempts.
        if (!shouldLoadAds()) return


        // This is the end of the fallback chain. When every unit has failed, nothing further is
        // reported beyond each unit's own failure event.
        if (index >= adUnits.size) {
            return
        }

        // Each attempt has its own start time, so the reported duration covers only this ad unit
        // and not the whole chain.
        val startTime = System.currentTimeMillis()

        // Each listener captures its own index, so adUnits[index] in the callbacks always names
        // the unit that this request used.
        val adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                // The event tracker and Firebase are reported under the same flag, so the two stay
                // in step.
                if (AdSettings.clickTrackingEnabled) {
                    eventTracker.sendAdsClickEvent(
                        adUnits[index],
                        "native",
                        UIType.AGE_1.value,
                    )
                    FirebaseEventHelper.logClick("native", adUnits[index], UIType.AGE_1.value)
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                EventTrackingLog.debug(
                    "AdManager",
                    "3ID ---->  native Age1   adUnit = ${adUnits[index]} , index = $index, load fail: ${adError.message}"
                )
                // try the next ad unit before reporting this failure
                loadNativeAge1(adUnits, index + 1)
                // The next request has already been started at this point, so the elapsed time
                // also includes the time taken to start it.
                if (AdSettings.loadTrackingEnabled) {
                    // Both millisecond values are truncated to Int the same way, so the difference
                    // wraps back to the true elapsed time while it stays under Int.MAX_VALUE ms.
                    // For example, if start ends in ...1_000 and now ends in ...1_250, the result
                    // is 250.
                    eventTracker.sendLoadAdsEvent(
                        adUnits[index],
                        ContentType.ADS,
                        AdsType.NATIVE,
                        StatusType.NOK,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        System.currentTimeMillis().toInt() - startTime.toInt(),
                        UIType.AGE_1.value
                    )
                    FirebaseEventHelper.logLoad(
                        adUnits[index],
                        ContentType.ADS.value,
                        AdsType.NATIVE.value,
                        UIType.AGE_1.value,
                        StatusType.NOK.value,
                        null,
                        null,
                        null,
                        System.currentTimeMillis().toInt() - startTime.toInt()
                    )
                }
            }

            override fun onAdImpression() {
                EventTrackingLog.debug(
                    "AdManager",
                    "RT-1749 ---> native Age1 adUnit = ${adUnits[index]} , index = $index:  onAdImpression"
                )
                // The counter goes up on every impression, even when impression tracking is off.
                AdSettings.impressionCount++
                if (AdSettings.impressionTrackingEnabled) {
                    eventTracker.sendAdsShowEvent(
                        AdsType.NATIVE,
                        adUnits[index],
                        StatusType.OK,
                        StatusType.OK,
                        null,
                        UIType.AGE_1,
                        null,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        null
                    )
                    FirebaseEventHelper.logImpression(
                        adUnits[index],
                        "Ads",
                        AdsType.NATIVE.value,
                        StatusType.OK.value,
                        StatusType.OK.value,
                        UIType.AGE_1.value,
                        null,
                        if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                    )
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                EventTrackingLog.debug(
                    "AdManager",
                    "3ID ----> native Age1 adUnit = ${adUnits[index]} , index = $index load success"
                )
                if (AdSettings.loadTrackingEnabled) {
                    eventTracker.sendLoadAdsEvent(
                        adUnits[index],
                        ContentType.ADS,
                        AdsType.NATIVE,
                        StatusType.OK,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        System.currentTimeMillis().toInt() - startTime.toInt(),
                        UIType.AGE_1.value
                    )
                    FirebaseEventHelper.logLoad(
                        adUnits[index],
                        ContentType.ADS.value,
                        AdsType.NATIVE.value,
                        UIType.AGE_1.value,
                        StatusType.OK.value,
                        null,
                        null,
                        null,
                        System.currentTimeMillis().toInt() - startTime.toInt()
                    )
                }
            }
        }

        // The ad unit at the current index is requested. Each failure builds a fresh loader for
        // index + 1.
        val adLoader = AdLoader.Builder(MainApp.appContext, adUnits[index])
            .forNativeAd { nativeAd -> Unit }
            .withAdListener(adListener)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            ).build()
        // Loading runs asynchronously. This method returns before any listener callback fires.
        adLoader.loadAd(AdRequest.Builder().build())
    }
    // ------------------ NATIVE AGE 2 -------------------

    fun loadNativeAge2(adUnits: List<String>, index: Int = 0) {

        // Checked again on every retry, as in loadNativeAge1.
        if (!shouldLoadAds()) return

        if (index >= adUnits.size) {
            return
        }

        // The start time is per unit, so each reported duration belongs to a single attempt.
        val startTime = System.currentTimeMillis()

        val adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                if (AdSettings.clickTrackingEnabled) {
                    eventTracker.sendAdsClickEvent(
                        adUnits[index],
                        "native",
                        UIType.AGE_2.value,
                    )
                    FirebaseEventHelper.logClick("native", adUnits[index], UIType.AGE_2.value)
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                EventTrackingLog.debug(
                    "AdManager",
                    "3ID ---->  native Age2 adUnit =  ${adUnits[index]} , index = $index , load fail:  ${adError.message}"
                )
                // try the next ad unit before reporting this failure
                loadNativeAge2(adUnits, index + 1)
                // The next unit has already been requested, so this duration includes starting
                // that request.
                if (AdSettings.loadTrackingEnabled) {
                    eventTracker.sendLoadAdsEvent(
                        adUnits[index],
                        ContentType.ADS,
                        AdsType.NATIVE,
                        StatusType.NOK,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        System.currentTimeMillis().toInt() - startTime.toInt(),
                        UIType.AGE_2.value
                    )
                    FirebaseEventHelper.logLoad(
                        adUnits[index],
                        ContentType.ADS.value,
                        AdsType.NATIVE.value,
                        UIType.AGE_2.value,
                        StatusType.NOK.value,
                        null,
                        null,
                        null,
                        System.currentTimeMillis().toInt() - startTime.toInt()
                    )
                }
            }

            override fun onAdImpression() {
                EventTrackingLog.debug(
                    "AdManager",
                    " native Age2 adUnit =  ${adUnits[index]} , index = $index  onAdImpression"
                )
                // The counter goes up whether or not impression tracking is enabled.
                AdSettings.impressionCount++
                if (AdSettings.impressionTrackingEnabled) {
                    eventTracker.sendAdsShowEvent(
                        AdsType.NATIVE,
                        adUnits[index],
                        StatusType.OK,
                        StatusType.OK,
                        null,
                        UIType.AGE_2,
                        null,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        null
                    )
                    FirebaseEventHelper.logImpression(
                        adUnits[index],
                        "Ads",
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
                EventTrackingLog.debug(
                    "AdManager",
                    "3ID ----> native Age2 adUnit = ${adUnits[index]} , index = $index load sucess"
                )
                if (AdSettings.loadTrackingEnabled) {
                    eventTracker.sendLoadAdsEvent(
                        adUnits[index],
                        ContentType.ADS,
                        AdsType.NATIVE,
                        StatusType.OK,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        System.currentTimeMillis().toInt() - startTime.toInt(),
                        UIType.AGE_2.value
                    )
                    FirebaseEventHelper.logLoad(
                        adUnits[index],
                        ContentType.ADS.value,
                        AdsType.NATIVE.value,
                        UIType.AGE_2.value,
                        StatusType.OK.value,
                        null,
                        null,
                        null,
                        System.currentTimeMillis().toInt() - startTime.toInt()
                    )
                }
            }
        }

        val adLoader = AdLoader.Builder(MainApp.appContext, adUnits[index])
            .forNativeAd { nativeAd -> Unit }
            .withAdListener(adListener)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            ).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    // ------------------ NATIVE INTRO1 -------------------

    fun loadIntro1(adUnits: List<String>, index: Int = 0) {
        // Only an explicit false stops the load here.
        if (AdSettings.fullscreenEnabled == false) return
        if (!shouldLoadAds()) return
        // The units are loaded through triggerLoadIntro1, so no AdLoadCallback from the caller is
        // involved.
        triggerLoadIntro1(adUnits, index)
    }

    // ------------------ NATIVE INTRO2 -------------------

    private fun loadIntro2(adUnits: List<String>, index: Int = 0) {

        // Checked on each step of the chain, including retries.
        if (!shouldLoadAds()) return

        if (index >= adUnits.size) {
            return
        }

        val startTime = System.currentTimeMillis()

        val adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                if (AdSettings.clickTrackingEnabled) {
                    eventTracker.sendAdsClickEvent(
                        adUnits[index],
                        "native",
                        UIType.INTRO2.value,
                    )
                    FirebaseEventHelper.logClick("native", adUnits[index], UIType.INTRO2.value)
                }
            }

            // Unlike loadNativeAge1, this listener reports the failure first and only then moves
            // on to the next unit. The duration therefore excludes the next request.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                EventTrackingLog.debug(
                    "AdManager",
                    "RT-1749 ---> NativeIntro2 index = $index  adUnit = ${adUnits[index]}  onAdFailedToLoad: ${adError.message}"
                )
                if (AdSettings.loadTrackingEnabled) {
                    eventTracker.sendLoadAdsEvent(
                        adUnits[index],
                        ContentType.ADS,
                        AdsType.NATIVE,
                        StatusType.NOK,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        System.currentTimeMillis().toInt() - startTime.toInt(),
                        UIType.INTRO2.value
                    )
                    FirebaseEventHelper.logLoad(
                        adUnits[index],
                        ContentType.ADS.value,
                        AdsType.NATIVE.value,
                        UIType.INTRO2.value,
                        StatusType.NOK.value,
                        null,
                        null,
                        null,
                        System.currentTimeMillis().toInt() - startTime.toInt()
                    )
                }
                // Recursion ends when index reaches adUnits.size, at the check above.
                loadIntro2(adUnits, index + 1)
            }

            override fun onAdImpression() {
                EventTrackingLog.debug(
                    "AdManager",
                    "RT-1749 ---> NativeIntro2 index = $index ,  adUnit = ${adUnits[index]}  onAdImpression"
                )
                // The counter goes up regardless of impressionTrackingEnabled.
                AdSettings.impressionCount++
                if (AdSettings.impressionTrackingEnabled) {
                    eventTracker.sendAdsShowEvent(
                        AdsType.NATIVE,
                        adUnits[index],
                        StatusType.OK,
                        StatusType.OK,
                        null,
                        UIType.INTRO2,
                        null,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        null
                    )
                    FirebaseEventHelper.logImpression(
                        adUnits[index],
                        "Ads",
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
                EventTrackingLog.debug(
                    "AdManager",
                    "RT-1749 ---> NativeIntro2 adUnit = ${adUnits[index]} onAdLoaded"
                )
                if (AdSettings.loadTrackingEnabled) {
                    eventTracker.sendLoadAdsEvent(
                        adUnits[index],
                        ContentType.ADS,
                        AdsType.NATIVE,
                        StatusType.OK,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        System.currentTimeMillis().toInt() - startTime.toInt(),
                        UIType.INTRO2.value
                    )
                    FirebaseEventHelper.logLoad(
                        adUnits[index],
                        ContentType.ADS.value,
                        AdsType.NATIVE.value,
                        UIType.INTRO2.value,
                        StatusType.OK.value,
                        null,
                        null,
                        null,
                        System.currentTimeMillis().toInt() - startTime.toInt()
                    )
                }
            }
        }

        val adLoader = AdLoader.Builder(MainApp.appContext, adUnits[index])
            .withAdListener(adListener)
            .forNativeAd { nativeAd -> Unit }
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    // ------------------ NATIVE WELCOME -------------------

    fun loadNativeWelcome(adUnits: List<String>, index: Int = 0) {
        if (!shouldLoadAds()) return

        if (index >= adUnits.size) {
            return
        }

        val startTime = System.currentTimeMillis()

        val adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                if (AdSettings.clickTrackingEnabled) {
                    eventTracker.sendAdsClickEvent(
                        adUnits[index],
                        "native",
                        UIType.WELCOME.value,
                    )
                    FirebaseEventHelper.logClick("native", adUnits[index], UIType.WELCOME.value)
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                EventTrackingLog.debug(
                    "AdManager",
                    "3ID ----> NativeAdsWelcome   ${adUnits[index]} load fail: ${adError.message}"
                )
                // The failure is reported before the next unit is tried, as in loadIntro2.
                if (AdSettings.loadTrackingEnabled) {
                    eventTracker.sendLoadAdsEvent(
                        adUnits[index],
                        ContentType.ADS,
                        AdsType.NATIVE,
                        StatusType.NOK,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        System.currentTimeMillis().toInt() - startTime.toInt(),
                        UIType.WELCOME.value
                    )
                    FirebaseEventHelper.logLoad(
                        adUnits[index],
                        ContentType.ADS.value,
                        AdsType.NATIVE.value,
                        UIType.WELCOME.value,
                        StatusType.NOK.value,
                        null,
                        null,
                        null,
                        System.currentTimeMillis().toInt() - startTime.toInt()
                    )
                }
                // The chain ends quietly once index reaches adUnits.size.
                loadNativeWelcome(adUnits, index + 1)
            }

            override fun onAdImpression() {
                EventTrackingLog.debug("AdManager", "3ID ----> NativeAdsWelcome  onAdImpression")
                // The counter goes up on every impression, tracked or not.
                AdSettings.impressionCount++
                if (AdSettings.impressionTrackingEnabled) {
                    eventTracker.sendAdsShowEvent(
                        AdsType.NATIVE,
                        adUnits[index],
                        StatusType.OK,
                        StatusType.OK,
                        null,
                        UIType.WELCOME,
                        null,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        null
                    )
                    FirebaseEventHelper.logImpression(
                        adUnits[index],
                        "Ads",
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
                EventTrackingLog.debug(
                    "AdManager",
                    "3ID ----> NativeAdsWelcome  adUnit = ${adUnits[index]} load success"
                )
                if (AdSettings.loadTrackingEnabled) {
                    eventTracker.sendLoadAdsEvent(
                        adUnits[index],
                        ContentType.ADS,
                        AdsType.NATIVE,
                        StatusType.OK,
                        null,
                        if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                        System.currentTimeMillis().toInt() - startTime.toInt(),
                        UIType.WELCOME.value
                    )
                    FirebaseEventHelper.logLoad(
                        adUnits[index],
                        ContentType.ADS.value,
                        AdsType.NATIVE.value,
                        UIType.WELCOME.value,
                        StatusType.OK.value,
                        null,
                        null,
                        null,
                        System.currentTimeMillis().toInt() - startTime.toInt()
                    )
                }
            }
        }

        val adLoader = AdLoader.Builder(MainApp.appContext, adUnits[index])
            .forNativeAd { nativeAd -> Unit }
            .withAdListener(adListener)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            ).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Requests the native ad at adUnits[index] and hands it to callBack.onAdReady wrapped in a
     * NativeAdHolder. Each early exit reports through callBack.onLoadError, so callBack always
     * hears something when no request is made.
     */
    fun requestNativeIntro1(adUnits: List<String>, index: Int, callBack: AdLoadCallback) {
        // Premium users get an error callback instead of a request.
        if (!shouldLoadAds()) {
            callBack.onLoadError(Exception("Fail NativeIntro1"))
            return
        }

        // This is reached either when index is past the end of the list or when every unit has
        // failed. An empty list goes straight to this error.
        if (index >= adUnits.size) {
            callBack.onLoadError(Exception("ALL ads NativeIntro1 have failed"))
            return
        }

        // Timing is per ad unit. A retry gets a new start time.
        val startTime = System.currentTimeMillis()

        // onAdReady runs from the native ad callback, and the load event is sent from onAdLoaded.
        val loader = AdLoader.Builder(MainApp.appContext, adUnits[index])
            .forNativeAd { nativeAd ->
                callBack.onAdReady(NativeAdHolder(nativeAd))
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()

                    if (AdSettings.clickTrackingEnabled) {
                        eventTracker.sendAdsClickEvent(
                            adUnits[index],
                            "native",
                            UIType.AFTER_INTRO1.value,
                        )

                        FirebaseEventHelper.logClick(
                            "native",
                            adUnits[index],
                            UIType.AFTER_INTRO1.value
                        )
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    EventTrackingLog.debug(
                        "AdManager",
                        "3ID ----> NativeIntro1 adUnit = ${adUnits[index]}  onAdFailedToLoad indexId = $index : ${adError.message}"
                    )
                    // try the next ad unit before reporting this failure
                    triggerLoadIntro1(adUnits, index + 1)

                    // The tracked elapsed time includes starting the next unit's request.
                    if (AdSettings.loadTrackingEnabled) {
                        eventTracker.sendLoadAdsEvent(
                            adUnits[index],
                            ContentType.ADS,
                            AdsType.NATIVE,
                            StatusType.NOK,
                            null,
                            if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                            System.currentTimeMillis().toInt() - startTime.toInt(),
                            UIType.AFTER_INTRO1.value
                        )

                        // Firebase gets the same status and duration as the event tracker. The
                        // three nulls are left unset for native loads.
                        FirebaseEventHelper.logLoad(
                            adUnits[index],
                            ContentType.ADS.value,
                            AdsType.NATIVE.value,
                            UIType.AFTER_INTRO1.value,
                            StatusType.NOK.value,
                            null,
                            null,
                            null,
                            System.currentTimeMillis().toInt() - startTime.toInt()
                        )
                    }
                }
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    EventTrackingLog.debug(
                        "AdManager",
                        "3ID ----> NativeIntro1 index = $index ,  adUnit = ${adUnits[index]} load success"
                    )

                    if (AdSettings.loadTrackingEnabled) {
                        eventTracker.sendLoadAdsEvent(
                            adUnits[index],
                            ContentType.ADS,
                            AdsType.NATIVE,
                            StatusType.OK,
                            null,
                            if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                            System.currentTimeMillis().toInt() - startTime.toInt(),
                            UIType.AFTER_INTRO1.value
                        )

                        FirebaseEventHelper.logLoad(
                            adUnits[index],
                            ContentType.ADS.value,
                            AdsType.NATIVE.value,
                            UIType.AFTER_INTRO1.value,
                            StatusType.OK.value,
                            null,
                            null,
                            null,
                            System.currentTimeMillis().toInt() - startTime.toInt()
                        )
                    }
                }

                override fun onAdImpression() {
                    EventTrackingLog.debug(
                        "AdManager",
                        "3ID ----> NativeIntro1 index = $index ,  adUnit = ${adUnits[index]} impression"
                    )

                    // The counter goes up before the tracking flag is checked, so it counts every
                    // impression.
                    AdSettings.impressionCount++

                    if (AdSettings.impressionTrackingEnabled) {
                        eventTracker.sendAdsShowEvent(
                            AdsType.NATIVE,
                            adUnits[index],
                            StatusType.OK,
                            StatusType.OK,
                            null,
                            UIType.AFTER_INTRO1,
                            null,
                            null,
                            if (AdSettings.reviewed) StatusType.OK else StatusType.NOK,
                            null
                        )

                        FirebaseEventHelper.logImpression(
                            adUnits[index],
                            "Ads",
                            AdsType.NATIVE.value,
                            StatusType.OK.value,
                            StatusType.OK.value,
                            UIType.AFTER_INTRO1.value,
                            null,
                            if (AdSettings.reviewed) StatusType.OK.value else StatusType.NOK.value
                        )
                    }
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()
        loader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Starts intro 1 loading with an AdLoadCallback that overrides nothing. Both loadIntro1 and
     * the failure path of requestNativeIntro1 go through here.
     */
    private fun triggerLoadIntro1(
        adUnits: List<String>,
        index: Int,
    ) {
        requestNativeIntro1(
            adUnits = adUnits,
            index = index,
            callBack = object : AdLoadCallback() {}
        )
    }


    /**
     * Wraps delegate so the shared AdShowState reflects whether a full-screen ad is on screen. All
     * other events are passed through unchanged.
     */
    fun getShowStateCallback(delegate: FullScreenAdCallback): FullScreenAdCallback {
        return object : FullScreenAdCallback() {

            /**
             * The flag is set before the delegate runs. Code in delegate.onAdShowed already sees
             * the ad as showing.
             */
            override fun onAdShowed() {
                getAdShowState().setAdShowing(true)
                delegate.onAdShowed()
            }

            /**
             * A failed show never sets the flag, so nothing needs to be cleared here.
             */
            override fun onAdFailedToShow(error: AdError) {
                delegate.onAdFailedToShow(error)
            }

            override fun onAdClicked() {
                delegate.onAdClicked()
            }

            /**
             * The flag is cleared before the delegate runs, so the delegate can start the next ad
             * without this one still counting as showing.
             */
            override fun onAdDismissed() {
                getAdShowState().setAdShowing(false)
                delegate.onAdDismissed()
            }

            override fun onShowAdsError() {
                delegate.onShowAdsError()
            }
        }
    }

    /**
     * Stays null until getAdShowState is first called.
     */
    private var adShowState: AdShowState? = null

    /**
     * The state is created on the first call and the same one is returned afterwards. Every
     * wrapper from getShowStateCallback on this instance shares it.
     */
    fun getAdShowState(): AdShowState {
        adShowState?.let { return it }

        return AdShowState().also {
            adShowState = it
        }
    }

    /**
     * Wraps delegate and adds logging for show errors. onUserEarnedReward is forwarded here,
     * unlike in getShowStateCallback.
     */
    fun getLoggingFullScreenCallback(delegate: FullScreenAdCallback): FullScreenAdCallback {
        return object : FullScreenAdCallback() {

            override fun onAdShowed() {
                delegate.onAdShowed()
            }

            // the failure is only logged, not passed on to the delegate
            override fun onAdFailedToShow(error: AdError) {
                EventTrackingLog.log("RewardedInterAdsLoader-----onAdFailedToShowFullScreenContent")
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

            /**
             * This error is logged and then still passed to the delegate.
             */
            override fun onShowAdsError() {
                EventTrackingLog.log("RewardedInterAdsLoader-----onShowAdsError")

                delegate.onShowAdsError()
            }
        }
    }
    /**
     * Returns false for premium users. Every loader checks this before each request, including
     * retries.
     */
    private fun shouldLoadAds(): Boolean {

        // Premium status is read on each call rather than cached, so a change takes effect on the
        // next load or retry.
        return !com.tp.tracking.session.SessionManager.isPremiumUser(MainApp.appContext)
    }
}
