/*
 * Drives BillingManager against BillingClient with a purchase each test sets through
 * setPurchaseForTest, and against a licence server: the one StandInServer.url starts, an
 * HttpServer built in the test, or a closed port. Each test builds the manager with billing(),
 * records every billingResult emission with outcomes(), and polls with idleUntil until the
 * asynchronous work has landed. restore() clears the test purchase and puts the server property
 * back after each test. The last test checks SaleOffManager's timing on BillingPrefs alone.
 */
package com.obralio.bestringtone.ringtonesfree

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingManager
import app.account.Credentials
import app.billing2.BillingPrefs
import app.iap.SaleOffManager
import app.preferences.RingtonePreferences
import app.tracking.PurchaseRecord
import app.util.AppConfig
import billing.BillingResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.obralio.bestringtone.ringtonesfree.data.StandInServer
import com.sun.net.httpserver.HttpServer
import com.tp.inappbilling.ui.IapContentVipActivity
import com.tp.tracking.event.FromIAP
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** BillingManager on the Play Billing stand-in, with the paywalls and the sale-off clock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read when the test instance is built, before any test changes it; null means the property
     * was unset, and restore() reproduces that by clearing it.
     */
    private val setting = System.getProperty(AppConfig.SERVER_SETTING)
    private val year = "com.tp.produce.one_year"

    @After
    fun restore() {
        BillingClient.setPurchaseForTest(null)
        if (setting == null) System.clearProperty(AppConfig.SERVER_SETTING) else System.setProperty(AppConfig.SERVER_SETTING, setting)
    }

    /**
     * Alternates draining the main looper with 20 ms real sleeps so background threads can finish,
     * and fails with "timed out" after 10 s of wall time.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Sets the manager up as the application does, and waits until it has asked the store. */
    private fun billing(): BillingManager {
        BillingManager.setup(app, "", "")
        // A non-null productDetails marks the store's answer, even when that answer is an empty
        // list, as in the VIP test.
        return BillingManager.getInstance().also { manager -> idleUntil { manager.productDetails.value != null } }
    }

    /**
     * observeForever needs no lifecycle owner; if billingResult already holds a value it is
     * delivered at once, so the list can start with an earlier outcome.
     */
    private fun outcomes(billing: BillingManager) = mutableListOf<BillingResult>().also { list ->
        billing.billingResult.observeForever { list.add(it) }
    }

    @Test
    fun aBuyFromThePaywallEndsUnpaidOnTheErrorPath() {
        val billing = billing()
        val records = mutableListOf<PurchaseRecord>()
        billing.eventCallback = { records.add(it) }
        // A plain activity serves as the screen the paywall opens from; the intent it is asked to
        // start is then built into the real paywall activity.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        billing.openVipContentDefault(opener, showIntro = true, isBirthdaySale = false, fromIAP = FromIAP.TOP_BAR.value)
        val paywall = Robolectric.buildActivity(IapContentVipActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        paywall.binding.btnGoVip.performClick()
        // The buy reports through eventCallback, so the wait ends on the first PurchaseRecord
        // rather than on a billingResult.
        idleUntil { records.isNotEmpty() }

        val record = records.single()
        assertEquals(listOf("topbar", "year", year), listOf(record.source, record.plan, record.sku))
        assertEquals(1, record.status)
        assertEquals(0, record.result)
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing)
        assertFalse(paywall.isFinishing)
        assertFalse(billing.isVipEnabled())
    }

    @Test
    fun withNothingInTheStoreNoStoredValueOrReviewSwitchGrantsVip() {
        // Every stored flag claims an active yearly VIP ending 365 days from now (365 × 86,400,000
        // ms), so only the empty store can turn it off.
        BillingPrefs.get(app).apply {
            isVip = true
            activeUntilMilliSecIap = System.currentTimeMillis() + 365 * 86_400_000L
            purchaseTokenPost = "token"
            skuPost = year
        }
        RingtonePreferences(app).apply { isVipUser = true; isUserBoughtVip = true }
        val billing = billing()
        val outcomes = outcomes(billing)
        billing.updateVipForReview()
        billing.checkVipStatus()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(billing.isVipEnabled() || billing.isVip() || billing.isPurchased() || billing.isVipForReview())
        assertEquals(false, billing.vipStatus.value)
        assertTrue(billing.productDetails.value!!.isEmpty())
        assertNull(runBlocking { billing.getLatestSubscription() })
        assertEquals(false, BillingPrefs.get(app).isVip)
        assertFalse(RingtonePreferences(app).isVipUser)
        assertEquals(BillingResult.Expired, outcomes.first())
        // A later check (the home tab's) tells the expiry again while the record still says VIP.
        BillingPrefs.get(app).isVip = true
        billing.checkVipStatus()
        idleUntil { outcomes.count { it == BillingResult.Expired } == 2 }
        assertEquals(false, BillingPrefs.get(app).isVip)
    }

    @Test
    fun aStorePurchaseThatTheLicenceServerRefusesGivesNoVip() {
        // Reading url starts the server and points the server setting at it, so the licence check
        // for this purchase goes there.
        StandInServer.url
        val purchase = Purchase(year, "refused", System.currentTimeMillis())
        BillingClient.setPurchaseForTest(purchase)
        val billing = billing()
        val outcomes = outcomes(billing)
        idleUntil { outcomes.isNotEmpty() }

        assertEquals(BillingResult.GetVipError, outcomes.single())
        assertTrue(purchase.isAcknowledged)
        assertFalse(billing.isVipEnabled())
        assertEquals(false, billing.vipStatus.value)
        assertNull(runBlocking { billing.getLatestSubscription() })
    }

    @Test
    fun onlyTheTestsPurchaseConfirmedByTheServerMakesVipAndTheStateFollowsTheStore() {
        val end = System.currentTimeMillis() + 30 * 86_400_000L
        // The answer lists one subscription for the yearly product ending 30 days ahead (30 ×
        // 86,400,000 ms), with the order id GPA.1 that a later assertion reads back.
        val answer = """[{"packageName":"$year","registerTime":1,"endTime":$end,"orderId":"GPA.1"}]""".toByteArray()
        // Port 0 lets the system pick a free loopback port; the context answers every request
        // under that path with the same 200 body.
        val verifier = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        verifier.createContext("/iap-subcription/rest/subscriptions") { exchange ->
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        verifier.start()
        try {
            // Points the licence check at this server; restore() puts the earlier value back after
            // the test.
            System.setProperty(AppConfig.SERVER_SETTING, "http://localhost:${verifier.address.port}/")
            val purchase = Purchase(year, "confirmed", System.currentTimeMillis())
            BillingClient.setPurchaseForTest(purchase)
            val billing = billing()
            val outcomes = outcomes(billing)
            idleUntil { billing.isVipEnabled() }

            assertEquals(true, billing.vipStatus.value)
            // No account is signed in: the user is invited to sign in to keep it.
            assertEquals(BillingResult.InviteLogin, outcomes.single())
            assertTrue(purchase.isAcknowledged)
            assertEquals("GPA.1", runBlocking { billing.getLatestSubscription() }?.orderId)

            // With the store purchase gone, a fresh check must take VIP away again, so VIP follows
            // what the store holds rather than what was stored.
            BillingClient.setPurchaseForTest(null)
            billing.checkVipStatus()
            idleUntil { !billing.isVipEnabled() }
            assertEquals(false, billing.vipStatus.value)
        } finally {
            verifier.stop(0)
        }
    }

    /** A user check that the server refuses names the address; a server that can't be reached is an error. */
    @Test
    fun anUnknownUserAndAnUnreachableServerAreTold() {
        StandInServer.url
        val billing = billing()
        val outcomes = outcomes(billing)
        // An email the server doesn't know comes back as EmailError carrying that address; the
        // callback is left empty here.
        billing.checkUser(Credentials("ann@example.com", null, null)) {}
        idleUntil { outcomes.isNotEmpty() }
        assertEquals("ann@example.com", (outcomes.single() as BillingResult.EmailError).email)

        // A socket bound to port 0 and closed at once yields a port that nothing listens on
        // afterwards, so requests to it fail to connect.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty(AppConfig.SERVER_SETTING, "http://localhost:$closed/")
        BillingClient.setPurchaseForTest(Purchase(year, "unreachable", System.currentTimeMillis()))
        // The test expects updateApplicationContext to act on the new purchase and address, which
        // produces the second outcome.
        billing.updateApplicationContext(app)
        idleUntil { outcomes.size == 2 }
        assertEquals(BillingResult.Error, outcomes.last())
        assertFalse(billing.isVipEnabled())
    }

    @Test
    fun outsideTheChristmasWindowASaleRunsFifteenMinutesAndAlertsTwiceADay() {
        assertFalse(SaleOffManager.isSaleOffPeriod())
        assertTrue(SaleOffManager.getTimeUntilDeadline() < 0)
        val prefs = BillingPrefs.get(app)
        // The sale started 16 minutes ago, so its 15-minute end (start + 900,000 ms) is already
        // one minute past.
        val start = System.currentTimeMillis() - 16 * 60_000L
        prefs.runningSaleOff = true
        prefs.lastSaleOffTime = start
        assertEquals(start + 15 * 60_000L, SaleOffManager.getSaleOffNotifyTime(app))
        assertFalse(SaleOffManager.isNotifyDue(app))

        assertTrue(SaleOffManager.resetNotifyFlagIfStale(app))
        assertEquals(false, prefs.runningSaleOff)
        assertNull(SaleOffManager.getSaleOffNotifyTime(app))

        // Thirteen hours since the last sale is past the twice-a-day spacing, so an alert is due
        // again.
        prefs.lastSaleOffTime = System.currentTimeMillis() - 13 * 3_600_000L
        assertTrue(SaleOffManager.isNotifyDue(app))
    }
}
