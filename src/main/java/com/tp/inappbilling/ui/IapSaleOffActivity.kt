/*
 * Shows a subscription sale-off screen whose buy button always purchases the yearly sale product,
 * and reports the outcome through BillingManager's shared purchaseEvent and eventCallback.
 * onCreate reads the sale flag from BillingPrefs and observes productDetails. Each emission stores
 * the plan details, selects YEAR_SALE, wires the clicks and renders the prices.
 * billingManager.lastUpdateTime holds the opening timestamp until the first buy click or onDestroy
 * turns it into an elapsed time. Opening and closing use a circular reveal centred on the bounds
 * given to createIntent, which are kept in a companion field until onDestroy clears it.
 */
package com.tp.inappbilling.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope

import app.binding2.GradientHeaderBase
import app.billing.BillingManager
import app.billing2.BillingPrefs
import app.dialogs.BaseActivity
import app.dialogs.DialogLifecycleObserver
import app.iap.AppLogger
import app.iap.PlanType
import app.iap.SaleOffManager
import app.iap.pulseView

import com.android.billingclient.api.ProductDetails

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.ceil
import kotlin.math.max

import com.obralio.bestringtone.ringtonesfree.R.anim as AnimIds
import res.LayoutIds
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds

import geometry.ClickBounds

class IapSaleOffActivity : BaseActivity() {

    /**
     * Refilled from the product map on every emission; a key missing from the map sets the field
     * to null.
     */
    var oneWeekDetails: ProductDetails? = null
    var oneMonthDetails: ProductDetails? = null
    var oneYearDetails: ProductDetails? = null
    var oneYearSaleDetails: ProductDetails? = null

    // true if opened during a sale off period
    var isRunningSaleOff: Boolean = false
    /**
     * Written by applyPricing. The micros values are millionths of the currency unit and stay 0
     * until a pricing phase is found, which makes updatePriceText return early.
     */
    private var firstPhasePrice: String? = null
    private var saleOnePrice: String? = null
    private var firstPhasePriceMicros: Long = 0L
    private var saleOnePriceMicros: Long = 0L
    private var basePriceMicros: Long = 0L
    private var currencyCode: String? = null
    /**
     * Comes from the rateSaleOff pref when positive, otherwise it is computed from the product
     * map; while it is null, the sale labels and the new price are left unset.
     */
    private var saleOffPercent: Int? = null
    lateinit var binding: GradientHeaderBase
    lateinit var loadingController: DialogLifecycleObserver
    /**
     * Guards the one-time change of lastUpdateTime from a start timestamp into elapsed
     * milliseconds, done by the buy click or onDestroy, whichever comes first.
     */
    private var isTimeRecorded = false
    private var countDownTimer: CountDownTimer? = null

    /**
     * Nulled in onDestroy; onBackPressed uses it to choose between the animated close and the
     * default back handling.
     */
    private var rootView: View? = null
    private var closeClicked = false

    /**
     * Null when the intent has no extras. The init job stops only on an explicit false, so null
     * lets it go on.
     */
    val fromUser by lazy {
        intent.extras?.getBoolean("from_user",false)
    }

    /**
     * "home" skips the open counter and runs pendingOnSuccess on back; "home_freetrialworks" only
     * skips the counter.
     */
    val fromUi by lazy {
        intent.extras?.getString("from_ui","topBar")
    }

    private val ringtoneId by lazy {
        intent.extras?.getString("from_ring_id",null)
    }

    /**
     * Launched on MainScope rather than lifecycleScope, so onDestroy must cancel it. After 3 s it
     * sets isUserCareSaleOff to true only when SaleOffManager reports no sale period.
     */
    private var countDownVipJob: Job

    init {
        countDownVipJob = MainScope().launch {
            if (fromUser == false) return@launch
            delay(3000L)
            val prefs = BillingPrefs.get(this@IapSaleOffActivity)
            prefs.isUserCareSaleOff = !SaleOffManager.isSaleOffPeriod()
        }
    }

    /**
     * Shared by onError and onDestroy: once it is set, later errors are not reported and onDestroy
     * does not send the event either.
     */
    private val errorReported = AtomicBoolean(false)
    /**
     * Null until the first product emission; while it is null, onBuyClicked writes the event
     * fields but returns before the loading dialog.
     */
    private val planObservable = ObservableField<PlanType>()

    companion object Launcher {

        // A companion field, so it is shared by all instances. createIntent sets it,
        // animateOpenIap checks it to choose the reveal, and onDestroy resets it.
        private var clickBounds: ClickBounds? = null
        fun createIntent(context: Context, fromUser: Boolean, fromUi:String,ringtoneId: String?, viewClickOpen: ClickBounds?) = Intent(context, IapSaleOffActivity::class.java).apply {
            viewClickOpen?.let { bound ->
                clickBounds = bound
                // The reveal centre is the middle of the tapped bounds, e.g. x 100 and width 200
                // give cx 200.
                val cx = bound.x + bound.width / 2
                val cy = bound.y + bound.height / 2
                putExtra("EXTRA_CIRCULAR_REVEAL_X", cx)
                putExtra("EXTRA_CIRCULAR_REVEAL_Y", cy)
            }

            putExtra("from_user",fromUser)
            putExtra("from_ui",fromUi)
            putExtra("from_ring_id",ringtoneId)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is bound before super.onCreate runs; binding.root later serves as the target
        // of both reveal animations.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_iap_sale_off)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        rootView = binding.root
        loadingController = DialogLifecycleObserver(this)

        val prefs = BillingPrefs.get(this)
        // A null pref counts as no sale.
        isRunningSaleOff = prefs.runningSaleOff == true

        val billingManager = BillingManager.instance
        // Tags an event that already exists: vip is 1 during a sale, and abTest is 1 when the A/B
        // screen pref is true.
        billingManager.purchaseEvent?.let { event ->
            event.vip = if (isRunningSaleOff) 1 else 0
            event.abTest = if (prefs.onAbScreenIap == true) 1 else 0
        }
        // Load the subscription plans and render the initial state.
        observeProducts()
        binding.subtitleText.text = getString(StringIds.subtitle_first) + "\n" + getString(StringIds.subtitle_second)
        updateOpenCount()
        // A start timestamp, later replaced by the elapsed time in onBuyClicked or onDestroy.
        billingManager.lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * Runs on every onStart. It uses the reveal only when createIntent received bounds and the
     * root view is still set; otherwise it falls back to the enter/exit transition.
     */
    private fun animateOpenIap() {
        if (clickBounds != null && rootView != null && intent != null) {
            lifecycleScope.launch {
                rootView?.let { view ->
                    revealOnLayout(view, intent, this@IapSaleOffActivity)
                }
            }
        } else overridePendingTransition(AnimIds.enter, AnimIds.exit)
    }

    /**
     * Waits 2 s, then pulses the buy button to 1.1 scale every 2 s for as long as lifecycleScope
     * is active.
     */
    private fun animationButtonIAP() {
        lifecycleScope.launch {
            try {
                delay(2000)
                while (true) {
                    binding.btnGoVip.pulseView(1.1f, 400L)
                    delay(2000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rounds up to whole cents: 12.341 becomes 1234.1, ceil gives 1235.0, and the result is 12.35.
     */
    private fun roundUp(price: Double) = ceil(price * 100) / 100.0


    /**
     * Counts opens up to 5 and leaves opens from the two home sources out; a count of 4 becomes 5,
     * and 5 stays 5.
     */
    private fun updateOpenCount() {
        val prefs = BillingPrefs.get(this)
        val count = prefs.countOpenIapScreen ?: 0
        if (count < 5 && fromUi != "home" && fromUi != "home_freetrialworks") {
            prefs.countOpenIapScreen = count + 1
        }
    }

    private fun selectYearSale() {
        planObservable.set(PlanType.YEAR_SALE)
        setupClicks()
    }

    /**
     * Hides the view until its first layout so the reveal sees real width and height; the centre
     * defaults to 0,0 when the extras are missing. The listener removes itself, so the reveal runs
     * once for each call.
     */
    private fun revealOnLayout(view: View, intent: Intent, activity: Activity?) {
        if (activity == null) return
        view.visibility = View.INVISIBLE
        val cx = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
        val cy = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
        view.viewTreeObserver.let { observer ->
            if (observer.isAlive) {
                observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        startRevealAnimation(cx, cy, view)
                        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    /**
     * Observed with this activity as owner, so it stops at destroy; every emission re-renders the
     * whole screen.
     */
    private fun observeProducts() {
        val billingManager = BillingManager.instance
        billingManager.productDetails.observe(this) { productMap ->
            oneWeekDetails = productMap["com.tp.produce.one.week"]
            oneMonthDetails = productMap["com.tp.produce.one_month"]
            oneYearDetails = productMap["com.tp.produce.one_year"]
            oneYearSaleDetails = productMap["com.tp.produce.one_year.sale"]
            selectYearSale()
            showSubscribePackInfo(isRunningSaleOff)
        }
    }

    /**
     * Formats with the default locale's grouping and decimal sign, e.g. 1234.5 becomes "1.234,5"
     * in a German locale. On failure it returns null, and the caller then uses the raw Double.
     */
    private fun formatPrice(number: Double): String? {
        return try {
            NumberFormat.getNumberInstance(Locale.getDefault())
                .format(number).toString()
        } catch (e: Exception) {
            AppLogger.logDebug("numberFormat: ${e.printStackTrace()}")
            null
        }
    }

    /**
     * Order: time once, status 1, plan key, then the plan is forced to "year_off". The product
     * bought is fixed to the sale SKU whatever plan is selected; only the plan value is passed on
     * to buy.
     */
    private fun onBuyClicked() {
        if (!isTimeRecorded) {
            isTimeRecorded = true
            val billingManager = BillingManager.instance
            billingManager.lastUpdateTime = (System.currentTimeMillis() - billingManager.lastUpdateTime)
        }

        val billingManager = BillingManager.instance
        val prefs = BillingPrefs.get(this)
        val updateSubType = billingManager.purchaseEvent
        updateSubType?.status = 1
        updatePlanKey(billingManager)
        // Every buy from this screen ends with plan "year_off", whatever updatePlanKey wrote.
        billingManager.purchaseEvent?.plan = "year_off"
        if (planObservable.get() == null) return
        loadingController.showDialog()
        val productId = "com.tp.produce.one_year.sale"
        AppLogger.logInfo("Iap: ============Click Buy, productId: $productId")
        val activeOffer = planObservable.get()

        activeOffer?.let { plan ->
            billingManager.buy(this, productId, plan, object : BillingManager.BuyResultListener {

                override fun onStart() {
                    AppLogger.logInfo("Iap: ============Click Buy,onStart")
                }

                // Stores the expiry, SKU and token only when the new expiry is later than the
                // stored one. Reporting the event and nulling it keeps onDestroy from sending it a
                // second time.
                override fun onPurchaseSuccess(purchaseToken: String,expiresTime: Long) {
                    loadingController.dismissDialog()
                    billingManager.vipCallback?.invoke(false)
                    val prevTime = prefs.activeUntilMilliSecIap ?: 0L
                    if (expiresTime > prevTime) {
                        prefs.activeUntilMilliSecIap = expiresTime
                        prefs.skuPost = productId
                        prefs.purchaseTokenPost = purchaseToken
                    }
                    prefs.buySkuType = billingManager.purchaseEvent?.sku
                    billingManager.purchaseEvent?.result = 1
                    billingManager.purchaseEvent?.let { event ->
                        billingManager.eventCallback?.invoke(event)
                        billingManager.purchaseEvent = null
                    }

                    prefs.isLogoutAccount = false

                    finish()
                }

                // The screen stays open for a retry and the event is not cleared; errorReported
                // blocks both repeated reports and the report in onDestroy.
                override fun onError(updateSubType: Int,message: String) {
                    loadingController.dismissDialog()
                    prefs.buySkuType = billingManager.purchaseEvent?.sku
                    billingManager.purchaseEvent?.result = 0
                    // Report a failed purchase only once per screen.
                    if (!errorReported.getAndSet(true)) {
                        billingManager.purchaseEvent?.let { event ->
                            billingManager.eventCallback?.invoke(event)
                        }
                    }
                }
            })
        }
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Runs only while a sale runs and a notify time is known. It restarts from the current time on
     * every onResume. When the time has already passed, the non-positive duration ends the timer
     * right away, and onFinish re-renders with isSaleOff false, which skips the sale block in
     * applyPricing.
     */
    private fun startCountDown() {
        val notifyTime = SaleOffManager.getSaleOffNotifyTime(this)
        val prefs = BillingPrefs.get(this)
        if (prefs.runningSaleOff == true && notifyTime != null) {
            val now = System.currentTimeMillis()
            val diffTime = notifyTime - now
            countDownTimer = object : CountDownTimer(diffTime, 1000L) {
                override fun onFinish() = showSubscribePackInfo(false)
                override fun onTick(secondLeft: Long) = onCountdownTick(secondLeft)
            }
            countDownTimer?.start()
        }
    }

    /**
     * Caption example: a base of 59,990,000 micros and a sale of 29,990,000 differ by 30,000,000,
     * which gives 30.0 and is then formatted and put after the prefix and the currency code.
     */
    private fun updatePriceText() {
        if (basePriceMicros <= 0L || saleOnePriceMicros <= 0L) return
        val diffUs = basePriceMicros - saleOnePriceMicros
        val diffPrice = roundUp(diffUs.toDouble() / 1000000.0)
        val formattedDiff = formatPrice(diffPrice) ?: diffPrice
        val yearPriceDiff = String.format(getString(StringIds.price_format), formattedDiff)
        binding.caption.text = getString(StringIds.caption_prefix) + " " + currencyCode + " " + yearPriceDiff
    }

    /**
     * setOnClickListener replaces earlier listeners, so repeated calls from later emissions do not
     * stack clicks, but each call starts another pulse loop.
     */
    private fun setupClicks() {

        binding.ivClose.setOnClickListener {
            closeClicked = true
            onBackPressed()
        }

        binding.footnoteText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://sample-site.example/home")))
        }

        binding.btnGoVip.setOnClickListener { onBuyClicked() }
        animationButtonIAP()
    }

    /**
     * Reads the yearly and sale prices into the price views.
     */
    private fun applyPricing(isSaleOff: Boolean): Boolean {
        val billingManager = BillingManager.instance
        oneYearDetails?.let { productDetails ->
            try {
                // Subscribed users see the no-trial phase, others the first paid phase; either one
                // fills the fields used by the caption check.
                val phase = if (billingManager.isSubscribedFlag) SaleOffManager.getNoTrialPricingPhase(productDetails)
                else SaleOffManager.getFirstPaidPricingPhase(productDetails)
                phase?.let {
                    firstPhasePrice = it.formattedPrice
                    firstPhasePriceMicros = it.priceAmountMicros
                    currencyCode = it.priceCurrencyCode
                    setStrikethroughPrice(binding.tvPriceOld, firstPhasePrice)
                }

                // When a base phase exists, its price overwrites the strikethrough text set just
                // above. Exceptions leave the fields with whatever values they already had.
                val basePhase = SaleOffManager.getBasePricingPhase(productDetails)
                basePhase?.let {
                    basePriceMicros = it.priceAmountMicros
                    setStrikethroughPrice(binding.tvPriceOld, it.formattedPrice)
                }
            } catch (e: Exception) {
            }

            // A pref of zero or less is ignored in favour of the value computed from the current
            // product map.
            val resolvedSaleOff = BillingPrefs.get(this).rateSaleOff?.takeIf { it > 0 }
                ?: billingManager.productDetails.value?.let { productMap ->
                    SaleOffManager.calculateSaleOffPercent(productMap, true)
                }
            saleOffPercent = resolvedSaleOff

            oneYearSaleDetails?.let {
                detail -> try {
                    val phase = SaleOffManager.getFirstPaidPricingPhase(detail)
                    // Only override price values if it's currently a sale off
                    if (phase != null && isSaleOff) {
                        saleOnePrice = phase.formattedPrice
                        saleOnePriceMicros = phase.priceAmountMicros
                        // The sale labels and the new price are written only when a percent is
                        // known; saleOnePrice is set either way.
                        val canonicalSaleCount = saleOffPercent
                        if (canonicalSaleCount != null) {
                            setSaleCount(binding.tvSaleOne, canonicalSaleCount)
                            setSaleCount(binding.tvSaleTwo, canonicalSaleCount)
                            setPriceText(
                                binding.tvPriceNew,
                                StringIds.price_format,
                                phase.formattedPrice
                            )
                        }
                    }
                } catch (e: Exception) { }
            }
        }
        return true
    }

    /**
     * Replaces every "30" in the sale_percent text, e.g. with percent 45 each "30" becomes "45".
     */
    private fun setSaleCount(tv: TextView, percent: Int) {
        val text = getString(StringIds.sale_percent)
        tv.text = text.replace("30", percent.toString())
    }

    private fun setStrikethroughPrice(textView: TextView, price: String?) {
        price ?: return
        val displayText = String.format(getString(StringIds.old_price_format), price)
        val spannablePrice = SpannableString(displayText)
        // The end index is exclusive and one short, so the last character is left unstruck: a
        // 10-character text is struck over indices 0 to 8.
        spannablePrice.setSpan(StrikethroughSpan(), 0, displayText.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannablePrice
    }

    private fun setPriceText(textView: TextView, txtResource: Int, price: String?) {
        price ?: return
        textView.text = String.format(getString(txtResource), price)
    }

    private fun updatePriceTextIfReady() {
        // saleOnePrice is set only in sale mode, so outside a sale the caption is never written.
        if (oneYearDetails != null && firstPhasePrice != null && saleOnePrice != null) updatePriceText()
    }

    /**
     * Ticks change nothing on screen; only onFinish re-renders.
     */
    private fun onCountdownTick(secondLeft: Long) {}

    private fun showSubscribePackInfo(isSaleOff: Boolean) {
        lifecycleScope.launch {
            // Pricing writes the price views, so it runs on the main thread, then the caption.
            applyPricing(isSaleOff)
            updatePriceTextIfReady()
        }
    }

    override fun onPause() {
        super.onPause()
        cancelCountDown()
    }

    /**
     * Restarts the countdown cancelled in onPause and runs any pendingOnDismiss callback each time
     * the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        loadingController.setVisible(true)
        startCountDown()
        BillingManager.instance.pendingOnDismiss?.invoke()
    }

    /**
     * Sets the purchase event's plan key depending on subscription state.
     */
    private fun updatePlanKey(billingManager: BillingManager, isSaleOffScreen: Boolean = false) {
        billingManager.purchaseEvent?.let { event ->
            event.plan = if (billingManager.isVipActive && !isSaleOffScreen) "year1" else "year"
        }
    }

    /**
     * Runs the home callback and the plan key first, then closes with the reverse reveal, which
     * finishes the activity; super runs only when no root view is left.
     */
    override fun onBackPressed() {
        AppLogger.logInfo("Iap: =====> onBackPressed fromUI: $fromUi")
        if (fromUi == "home") {
            val billingManager = BillingManager.instance
            billingManager.pendingOnSuccess?.invoke()
        }
        if (planObservable.get() == PlanType.YEAR_SALE) updatePlanKey(BillingManager.instance, true)

        if (rootView != null) {
            rootView?.let { view ->
                unRevealActivity(binding.ivClose, view)
            }
        } else super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        animateOpenIap()
    }

    override fun onStop() {
        super.onStop()
        loadingController.setVisible(false)
    }

    /**
     * When the user is not VIP and no error was reported, a remaining event is sent as the outcome
     * of leaving; a successful purchase has already nulled it. During a sale its plan becomes
     * "year_off".
     */
    override fun onDestroy() {
        super.onDestroy()
        val billingManager = BillingManager.instance
        if (!isTimeRecorded) {
            isTimeRecorded = true
            billingManager.lastUpdateTime = (System.currentTimeMillis() - billingManager.lastUpdateTime)
        }

        if (!billingManager.isVipEnabled && !errorReported.get()) {
            billingManager.purchaseEvent?.let { event ->
                if (isRunningSaleOff) event.plan = "year_off"
                billingManager.eventCallback?.invoke(event)
                billingManager.purchaseEvent = null
            }
        }

        countDownVipJob.cancel()
        loadingController.setVisible(false)
        billingManager.clearBuyResultListener()
        rootView = null
        clickBounds = null
    }

    fun startRevealAnimation(cx: Int, cy: Int, view: View) {
        // The radius goes 10% past the larger side so the circle covers the corners, e.g.
        // 1080×2340 gives 2574.
        val finalRadius = max(view.width.toDouble(), view.height.toDouble()).times(1.1).toFloat()
        ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
                .apply {
                    duration = 600L
                    interpolator = AccelerateInterpolator()
                    view.visibility = View.VISIBLE
                    start()
                }
    }

    /**
     * Shrinks the root view from 1.1 times its larger side down to 0, centred at the close
     * button's on-screen top-left corner; the activity finishes only when the animation ends.
     */
    private fun unRevealActivity(fromView: View,toView: View) {
        lifecycleScope.launch {
            val reveal_view_location = IntArray(2)
            fromView.getLocationOnScreen(reveal_view_location)
            val cx = reveal_view_location[0]
            val cy = reveal_view_location[1]

            val finalRadius = max(toView.width, toView.height).toDouble() * 1.1

            ViewAnimationUtils.createCircularReveal(toView, cx, cy, finalRadius.toFloat(), 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        toView.visibility = View.INVISIBLE
                        finish()
                    }
                })
                duration = 500L
                start()
            }
        }
    }
}
