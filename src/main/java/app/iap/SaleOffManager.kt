/*
 * Drives a time-limited sale offer: it reads prices from Play Billing product details, computes
 * the yearly sale discount, and uses BillingPrefs with WorkManager to decide when the sale notice
 * may show and to run its countdown. startSaleOff and resetNotifyFlagIfStale share runningSaleOff
 * and lastSaleOffTime in BillingPrefs: starting records the start time, and the flag clears once
 * the countdown window has passed. Inside a fixed calendar window, delays and windows run to a
 * fixed deadline; outside it they fall back to 15 minutes, and the due interval changes from 24 to
 * 12 hours.
 */
package app.iap

import android.content.Context
import android.widget.TextView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.billing.BillingManager
import app.billing2.BillingPrefs
import com.android.billingclient.api.ProductDetails
import com.tp.inappbilling.worker.SaleOffInAppNotifyWorker
import com.tp.inappbilling.worker.SaleOffWorker
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object SaleOffManager {

    @JvmStatic
    fun hasFreeTrial(productDetails: ProductDetails?): Boolean {
        // Only an offer whose ID is exactly "freetrial" counts; null details or no offers give
        // false.
        val hasFreeTrial = productDetails?.subscriptionOfferDetails?.any { it.offerId == "freetrial" } ?: false
        if (hasFreeTrial) {
            AppLogger.logInfo("Iap: getFreeTrial True")
        }

        return hasFreeTrial
    }

    @JvmStatic
    fun getFirstPaidPricingPhase(productDetails: ProductDetails?): ProductDetails.PricingPhase? {
        // Takes the first offer whatever its ID, then its first phase with a nonzero price, which
        // skips a free trial phase; phases of 0 and 4,990,000 micros return the second.
        return productDetails?.subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros > 0 }
    }

    @JvmStatic
    fun getBasePricingPhase(productDetails: ProductDetails?): ProductDetails.PricingPhase? {
        // Offers with a null offer ID are base plans; the first such plan that has a paid phase
        // wins, and the chosen price is logged.
        return (productDetails?.subscriptionOfferDetails ?: emptyList())
            .filter { it.offerId == null }
            .firstNotNullOfOrNull { offer ->
                offer.pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros > 0 }
            }
            ?.also { AppLogger.logInfo("Iap: getPricePackBase: ${it.formattedPrice}") }
    }

    @JvmStatic
    fun getFreeTrialPricingPhase(productDetails: ProductDetails?): ProductDetails.PricingPhase? {
        // Same search as the base lookup, restricted to offers with ID "freetrial"; the returned
        // phase is the paid one after the trial, not the free phase.
        return (productDetails?.subscriptionOfferDetails ?: emptyList())
            .filter { it.offerId == "freetrial" }
            .firstNotNullOfOrNull { offer ->
                offer.pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros > 0 }
            }
            ?.also { AppLogger.logInfo("Iap: getPricePackFreeTrial: ${it.formattedPrice}") }
    }

    @JvmStatic
    fun getNoTrialPricingPhase(productDetails: ProductDetails?): ProductDetails.PricingPhase? {
        // Same search restricted to offers with ID "notrial"; null when no such offer has a paid
        // phase.
        return (productDetails?.subscriptionOfferDetails ?: emptyList())
            .filter { it.offerId == "notrial" }
            .firstNotNullOfOrNull { offer ->
                offer.pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros > 0 }
            }
            ?.also { AppLogger.logInfo("Iap: getPricePackNoTrial: ${it.formattedPrice}") }
    }

    @JvmStatic
    fun calculateSaleOffPercent(
        skuDetails: HashMap<String, ProductDetails>,
        isSaleOffYear: Boolean
    ): Int? {
        val originalProductDetails = skuDetails["com.tp.produce.one_year"]
        val saleProductDetails = skuDetails["com.tp.produce.one_year.sale"]

        val originalPrice = getFirstPaidPricingPhase(originalProductDetails)?.priceAmountMicros
        val salePrice = getFirstPaidPricingPhase(saleProductDetails)?.priceAmountMicros

        // An original of 10,000,000 micros and a sale of 6,000,000 give (1 - 0.6) * 100 = 40; a
        // missing product or paid phase on either side yields null.
        return if (originalPrice != null && salePrice != null) {
            ((1 - (salePrice * 1.0 / originalPrice)) * 100).roundToInt()
        } else {
            null
        }
    }

    fun getSaleOffPercent(): Int? {
        // Returns null while BillingManager's productDetails value is null.
        val skuDetails = BillingManager.getInstance().productDetails.value ?: return null
        return calculateSaleOffPercent(skuDetails, true)
    }

    fun getSaleOffPercentValue(): Int? {
        val skuDetails = BillingManager.getInstance().productDetails.value ?: return null
        return calculateSaleOffPercent(skuDetails, true)
    }

    @JvmStatic
    fun getSaleOffNotifyTime(context: Context): Long? {
        // Returns lastSaleOffTime plus the remaining time inside the period, or plus 15 minutes
        // outside it; a start at 1,000,000 ms outside the period gives 1,900,000. Null when no
        // sale is running or no start time is stored.
        return if (BillingPrefs.get(context).runningSaleOff == true) {
            val extraTime = if (isSaleOffPeriod()) getSaleOffRemainingMs(context) else 15 * 60 * 1000L
            BillingPrefs.get(context).lastSaleOffTime?.let { it + extraTime }
        } else null
    }

    /**
     * Inside the sale period segment 0 waits 90 s, segment 2 waits 60 s, and segment 1 or any
     * other value waits 40 s; outside the period every segment waits 90 s.
     */
    private fun getCountdownDelay(userSegmentType: Int): Long {
        val delay = when (userSegmentType) {
            0 -> if (isSaleOffPeriod()) {
                90 * 1000L
            } else {
                90 * 1000L
            }
            1 -> {
                if (isSaleOffPeriod()) {
                    40 * 1000L
                } else {
                    90 * 1000L
                }
            }
            2 -> {
                if (isSaleOffPeriod()) {
                    60 * 1000L
                } else {
                    90 * 1000L
                }
            }
            else -> if (isSaleOffPeriod()) {
                40 * 1000L
            } else {
                90 * 1000L
            }
        }

        return delay
    }

    @JvmStatic
    fun isNotifyDue(context: Context): Boolean {
        val lastSaleOffTime = BillingPrefs.get(context).lastSaleOffTime ?: 0L
        val currentTime = System.currentTimeMillis()
        // Inside the period a new sale needs more than 24 hours since the last start, otherwise
        // more than 12; with no stored start the difference is measured from 0, so it is due.
        val interval = if (isSaleOffPeriod()) 24 * 60 * 60 * 1000L else 12 * 60 * 60 * 1000L
        val timeDiff = (currentTime - lastSaleOffTime) > interval
        return timeDiff
    }

    @JvmStatic
    fun resetNotifyFlagIfStale(context: Context): Boolean {
        val lastSaleOffTime = BillingPrefs.get(context).lastSaleOffTime
        return if (lastSaleOffTime != null) {
            // A window is stale once more time has passed since lastSaleOffTime than its length,
            // and only then is runningSaleOff cleared; with no stored start this returns true
            // without touching the flag.
            val extraTime = if (isSaleOffPeriod()) getSaleOffRemainingMs(context) else 15 * 60 * 1000L
            val isTimeout = (System.currentTimeMillis() - lastSaleOffTime) > extraTime
            if (isTimeout) {
                BillingPrefs.get(context).runningSaleOff = false
            }
            isTimeout
        } else {
            true
        }
    }

    @JvmStatic
    fun isSaleOffEligible(context: Context): Boolean {
        // The config flag must be exactly true, so a null flag counts as off, and the notify
        // interval must also have elapsed.
        return BillingPrefs.get(context).isActiveSaleOffFromConfig == true &&
                isNotifyDue(context)
    }

    @JvmStatic
    fun scheduleInAppNotify(context: Context) {
        AppLogger.logInfo("SaleOffChristmas ----> scheduleNotifyInApp")
        if (!isSaleOffEligible(context)) return

        // A missing segment value defaults to segment 1.
        val userSegmentType = BillingPrefs.get(context).userSegmentValue ?: 1
        val delay = getCountdownDelay(userSegmentType)
        AppLogger.logInfo("SaleOffChristmas ----> SaleOff trigger after: $delay s")
        val inAppNotifyRequest = OneTimeWorkRequest.Builder(SaleOffInAppNotifyWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .build()
        // KEEP leaves an already queued notice in place, so repeated calls do not restart its
        // delay.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "sale_off_in_app",
            ExistingWorkPolicy.KEEP,
            inAppNotifyRequest
        )
    }

    @JvmStatic
    fun setCountdownHms(textView: TextView, milliseconds: Long) {
        // Hours are not wrapped at 24, so 90,061,000 ms shows 25:01:01.
        textView.text = String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(milliseconds),
            TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60,
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60
        )
    }

    @JvmStatic
    fun setCountdownMinSec(textView: TextView, milliseconds: Long) {
        // Hours are dropped: 3,661,000 ms shows 01:01, not 61:01.
        textView.text = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60,
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60
        )
    }

    @JvmStatic
    fun startSaleOff(context: Context): Boolean {
        if (!isSaleOffEligible(context)) return false

        // Only a stored false starts a sale; a null flag, like true, returns false without
        // scheduling anything.
        if (BillingPrefs.get(context).runningSaleOff == false) {
            BillingPrefs.get(context).runningSaleOff = true
            BillingPrefs.get(context).lastSaleOffTime = System.currentTimeMillis()

            // Inside the period the countdown worker fires at the fixed deadline, otherwise 15
            // minutes after the start.
            val workRequest = OneTimeWorkRequestBuilder<SaleOffWorker>()
                .setInitialDelay(if (isSaleOffPeriod()) getTimeUntilDeadline() else 15 * 60 * 1000L, TimeUnit.MILLISECONDS)
                .build()

            // REPLACE cancels any earlier countdown, so only the newest start's timer remains.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "sale_off_countdown",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )

            AppLogger.logInfo("SaleOffChristmas ----> startSaleOff remaining time: ${if (isSaleOffPeriod()) getTimeUntilDeadline() else 15 * 60 * 1000L} ms")

            return true
        }

        return false
    }

    @JvmStatic
    fun getSaleOffRemainingMs(context: Context): Long {
        // A stored remaining time takes priority; the deadline is only the fallback (the stored
        // value is 0 until one is set).
        return BillingPrefs.get(context).saleOffTimeBlackFriday?.takeIf { it > 0 } ?: getTimeUntilDeadline()
    }

    fun getTimeUntilDeadline(): Long {
        val deadline = LocalDateTime.of(2025, 1, 4, 0, 0) // 00:00 on January 4, 2025

        val now = LocalDateTime.now()
        // Uses local time with no zone, and the result turns negative once the deadline has
        // passed.
        return ChronoUnit.MILLIS.between(now, deadline)
    }

    fun isSaleOffPeriod(): Boolean {
        val christmasStart = LocalDate.of(2024, 12, 21) // December 21, 2024 (inclusive)
        val christmasEnd = LocalDate.of(2025, 1, 3)   // January 3, 2025 (inclusive)
        val today = LocalDate.now(ZoneId.systemDefault())

        // Both ends are inclusive and compared on the device's local date.
        return !today.isBefore(christmasStart) && !today.isAfter(christmasEnd)
    }
}
