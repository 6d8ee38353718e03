package com.obralio.bestringtone.ringtonesfree

import android.app.Activity
import android.app.Application
import ads.manager.AdManager
import ads.manager.AdsMonitor
import ads.manager.FullScreenAdCallback
import ads.tracking.AdSettings
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import com.google.android.gms.ads.rewarded.RewardItem
import com.sun.net.httpserver.HttpServer
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.UIType
import hg.TpMonitoring
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import android.os.Looper
import ui.category.CategoryFragment

/** The ad rules the jobs rest on, through AdManager with the stand-in ads, and the metrics as sent; the ads of a start. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class AdsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: Activity
    private lateinit var ads: AdManager

    /** What a caller's callback heard, in order. */
    private class Heard : FullScreenAdCallback() {
        val events = mutableListOf<String>()
        override fun onAdShowed() { events += "shown" }
        override fun onAdClosed() { events += "dismissed" }
        override fun onUserEarnedReward(rewardedItem: RewardItem) { events += "reward" }
        override fun onAdNotAvailable() { events += "not shown" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        AdSettings.reviewed = true
        AdSettings.sessionStart = 0
        AdSettings.sessionEnd = 0
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tracker = AnalyticsTracker(context, ContentType.DATA_SITE, ContentGroupType.COLLECTION, "app", "mobile")
        ads = AdManager(context, tracker, "mobile")
        ads.setAdUnits("inter", listOf("inter-1"), "splash-normal", "reward", listOf("reward-1"),
            "reward-inter", listOf("reward-inter-1"), "open", "open-splash")
        idle()
    }

    @After
    fun tearDown() = AppHost.resetProcess()

    /**
     * From the start, nothing set by hand: the loaders get their units from the fetched remote
     * config; the app-open ad shows over the main screen when the app comes back from the
     * background, the interstitial between screens once the session's first 10 s have passed, and
     * its paid event reaches RevenueTracker and Adjust's log.
     */
    @Test
    @Config(application = MainApplication::class)
    fun aStartShowsTheAdsOfTheFetchedConfigAndTracksTheirRevenue() {
        val main = AppHost.startToMain()
        Thread.sleep(maxOf(0, AdSettings.sessionStart + 10_100 - System.currentTimeMillis()))
        AppHost.run(500)
        AppHost.screens.forEach { it.pause().stop() }
        AppHost.run(1000) // the process lifecycle tells the background 700 ms after the last screen stopped
        val before = ShadowDialog.getLatestDialog()
        AppHost.screens.last().restart().resume()
        AppHost.run(500)
        assertNotSame("the app-open ad shows", before, ShadowDialog.getLatestDialog())

        val revenue = ShadowLog.getLogsForTag("Adjust").size
        val tapped = System.currentTimeMillis()
        main.findViewById<ViewPager2>(R.id.homePager).currentItem = 1
        fun firstCategory() = main.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().firstOrNull()
            ?.binding?.recyclerView?.findViewHolderForAdapterPosition(0)
        assertTrue(AppHost.run(5000) { firstCategory() != null })
        firstCategory()!!.itemView.performClick()
        assertTrue(AppHost.run(5000) { main.supportFragmentManager.findFragmentByTag("cate_detail") != null })
        assertTrue("the interstitial showed", AdSettings.lastAdTime >= tapped)
        assertTrue(ShadowLog.getLogsForTag("Adjust").drop(revenue).any { it.msg.startsWith("ad revenue admob_sdk") })
    }

    private fun splashUnit() = ads.interstitialAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceInstanceName

    @Test
    fun splashInterstitialTakesTheFirstEnabledStageAndTheSplashMovesOnWithoutOne() {
        var posted = 0
        ads.loadInterSplashHighFloor({ posted++ }, "splash-high", "splash-medium", true, true)
        idle()
        assertEquals("splash-high", splashUnit())
        assertEquals(1, posted)
        // One ad is held: a second call loads nothing and lets the splash go on.
        ads.loadInterSplashHighFloor({ posted++ }, "splash-high-2", "splash-medium", true, true)
        idle()
        assertEquals("splash-high", splashUnit())
        assertEquals(2, posted)

        ads.interstitialAd = null
        ads.loadInterSplashHighFloor(null, "splash-high", "splash-medium", false, true)
        idle()
        assertEquals("splash-medium", splashUnit())
        ads.interstitialAd = null
        ads.loadInterSplashHighFloor(null, "splash-high", "splash-medium", false, false)
        idle()
        assertEquals("splash-normal", splashUnit())

        // The count-down ends by showing it: the splash goes on once it is dismissed.
        var finished = 0
        ads.showInterstitial(activity) { finished++ }
        assertEquals(0, finished)
        idle()
        assertEquals(1, finished)
        assertNull(ads.interstitialAd)
        // Timed out without an ad, or without consent: the splash goes on at once, nothing loads.
        ads.showInterstitial(activity) { finished++ }
        assertEquals(2, finished)
        AdSettings.reviewed = false
        ads.loadInterSplashHighFloor({ posted++ }, "splash-high", "splash-medium", true, true)
        idle()
        assertEquals(3, posted)
        assertNull(ads.interstitialAd)
    }

    @Test
    fun interstitialWaitsForItsTimeGaps() {
        ads.reloadAppOpen()
        idle()
        val first = Heard()
        ads.showRewardedAd(activity, UIType.COLLECTION, first)
        idle()
        assertEquals(listOf("shown", "dismissed"), first.events)

        // Reloaded after the dismissal, but within the gap since it (20 s by default): not shown.
        val soon = Heard()
        ads.showInterstitialAd(activity, UIType.COLLECTION, soon)
        idle()
        assertEquals(listOf("not shown"), soon.events)

        ads.interDelay = 0
        Thread.sleep(5)
        // Ten seconds must also have passed since the session started.
        AdSettings.sessionStart = System.currentTimeMillis()
        val early = Heard()
        ads.showRewardedAd(activity, UIType.COLLECTION, early)
        assertEquals(listOf("not shown"), early.events)
        AdSettings.sessionStart = System.currentTimeMillis() - 11_000
        val later = Heard()
        ads.showRewardedAd(activity, UIType.COLLECTION, later)
        idle()
        assertEquals(listOf("shown", "dismissed"), later.events)
    }

    @Test
    fun rewardedAdGrantsItsRewardOnlyWhenShown() {
        // Nothing loaded yet: no rewarded ad, no rewarded interstitial to fall back on, no reward.
        val none = Heard()
        ads.showRewardedAd(activity, UIType.DETAIL, 0, PopUpReward.REQUIRE, none)
        idle()
        assertEquals(listOf("not shown"), none.events)

        var loadEnded = false
        ads.setOnRewardDialogListener { loadEnded = true }
        idle()
        assertTrue(loadEnded)
        assertTrue(ads.rewardedLoader.hasRewardedAd())
        val watched = Heard()
        ads.showRewardedAd(activity, UIType.DETAIL, 0, PopUpReward.REQUIRE, watched)
        assertFalse(ads.rewardedLoader.hasRewardedAd())
        idle()
        assertEquals(listOf("shown", "reward", "dismissed"), watched.events)
        assertTrue("the next one is loaded", ads.rewardedLoader.hasRewardedAd())

        // Ads removed (VIP): nothing is shown and no reward is given.
        ads.setRemoveAds(true)
        val vip = Heard()
        ads.showRewardedAd(activity, UIType.DETAIL, 0, PopUpReward.REQUIRE, vip)
        idle()
        assertEquals(listOf("not shown"), vip.events)
        assertTrue(ads.rewardedLoader.hasRewardedAd())
    }

    @Test
    fun adMetricsArePostedAsKeyValueStrings() {
        val posted = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            posted += ex.requestURI.path + " " + ex.requestBody.readBytes().decodeToString()
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        server.start()
        try {
            System.setProperty("tpmonitoring.endpoint", "http://127.0.0.1:${server.address.port}/")
            System.setProperty("tpmonitoring.contextpath", "/ringtone/restcache/putmetric")
            TpMonitoring.start(context, "TPAdsRevenue", "app", "mobile")
            AdsMonitor.init(TpMonitoring.client(), 42L)

            // Realtime ad events off: loads are not sent, clicks are.
            AdSettings.realtimeEventsEnabled = false
            AdsMonitor.logAdLoad("unit", "Ads", "inter", "splash", 1, null, null, null, 120)
            AdsMonitor.logAdClick("native", "unit", "age1")
            AdSettings.realtimeEventsEnabled = true
            AdsMonitor.logAdLoad("unit", "Ads", "inter", "splash", 1, null, null, null, 120)

            val click = posted.poll(10, TimeUnit.SECONDS)!!.split(" ", limit = 2)
            assertEquals("/ringtone/restcache/putmetric", click[0])
            val clickMetric = JSONObject(click[1])
            assertEquals("ev2_g1_ads_click", clickMetric.getString("name"))
            assertEquals("tp_cdp_sessionId=42,ads_type=native,ads_unitid=unit,ads_position=age1", clickMetric.getString("params"))
            val load = JSONObject(posted.poll(10, TimeUnit.SECONDS)!!.substringAfter(" "))
            assertEquals("ev2_g1_ads_load", load.getString("name"))
            assertEquals(1, load.getInt("value"))
            assertEquals("tp_cdp_sessionId=42,ad_unit_id=unit,content_type=Ads,ads_type=inter,ads_position=splash,isload=1,wait_time=120",
                load.getString("params"))
        } finally {
            server.stop(0)
            AdSettings.realtimeEventsEnabled = false
        }
    }
}
