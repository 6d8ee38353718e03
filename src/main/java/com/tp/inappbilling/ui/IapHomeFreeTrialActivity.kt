/*
 * Shows a paywall screen for a yearly free-trial subscription. It reveals itself with a circular
 * animation from the point the user tapped, watches BillingManager's product details, works out
 * price text and a plan type from them, and starts a purchase when the buy button is tapped.
 * Prices flow from the productDetails observer through loadProductDetails into the price fields,
 * and applyPlanState sets selectedPlan only once priceText is non-null, which in turn gates
 * startPurchase. Outcomes are reported through BillingManager's shared purchaseEvent and
 * eventCallback, both when a purchase ends and when the screen is left without buying.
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
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import app.binding2.SettingsLayoutBinding
import app.billing.BillingManager
import app.billing2.BillingPrefs
import app.dialogs.BaseActivity
import app.dialogs.DialogLifecycleObserver
import app.iap.AppLogger
import app.iap.PlanType
import app.iap.SaleOffManager
import app.iap.applyGradientText
import app.iap.pulseView
import com.obralio.bestringtone.ringtonesfree.R.anim as AnimRes
import res.LayoutIds
import com.obralio.bestringtone.ringtonesfree.R.string as StringRes
import app.tracking.PurchaseRecord
import com.android.billingclient.api.ProductDetails
import geometry.ClickBounds
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IapHomeFreeTrialActivity : BaseActivity() {
    lateinit var binding: SettingsLayoutBinding

    /**
     * Stays null until applyPlanState runs with a loaded price, and startPurchase returns early
     * while it is null.
     */
    private val selectedPlan = ObservableField<PlanType>()
    /**
     * Read from the launch extras on first access through fromUser. It is null when the intent has
     * no extras and false when the key is absent.
     */
    private val fromUserLazy = lazy { intent.extras?.getBoolean("from_user", false) }
    /**
     * Defaults to "topBar" when extras exist but lack the key, and is null with no extras at all;
     * incrementOpenCount compares it against the home entry points.
     */
    private val fromUiLazy = lazy { intent.extras?.getString("from_ui", "topBar") }


    // Loading dialog lifecycle controller
    lateinit var loadingController: DialogLifecycleObserver

    // Product details from Google Billing
    var productDetails: ProductDetails? = null
    /**
     * Copied from runningSaleOff in onCreate, true only when that preference is exactly true.
     */
    private var vipFlag: Boolean = false
    /**
     * Set by loadProductDetails from the chosen paid pricing phase; applyPlanState and
     * refreshIfReady do nothing while it is null.
     */
    private var priceText: String? = null
    private var priceAmountMicros: Long = 0L
    private var priceCurrency: String? = null
    private var discountPercent: Int? = null
    private var countDownTimer: CountDownTimer? = null
    private var rootView: View? = null
    private var closeRequested: Boolean = false
    /**
     * Guards the one-time conversion of lastUpdateTime from a start timestamp into an elapsed
     * duration. startPurchase and onDestroy share it, so whichever runs first does the conversion.
     */
    private var openTimeRecorded: Boolean = false
    /**
     * Launched in a MainScope when the instance is built rather than in lifecycleScope, so
     * onDestroy has to cancel it. After 3 seconds it leaves isUserCareSaleOff equal to
     * SaleOffManager.isSaleOffPeriod().
     */
    private val vipJob: Job = MainScope().launch {
        // When the screen was opened with from_user true, the delayed preference write is skipped.
        if (fromUser == true) return@launch // Skip if user explicitly triggered
        delay(3_000L)
        BillingPrefs.get(this@IapHomeFreeTrialActivity).isUserCareSaleOff = !SaleOffManager.isSaleOffPeriod()
        BillingPrefs.get(this@IapHomeFreeTrialActivity).isUserCareSaleOff = SaleOffManager.isSaleOffPeriod()
    }

    /**
     * Set by the first onError that reports, so later errors and onDestroy do not send the event
     * again.
     */
    private val failureReported: AtomicBoolean = AtomicBoolean(false)

    private fun animateOpenIap() {
        // The reveal is used only when createIntent received click bounds; otherwise the fixed
        // enter/exit transition is applied. Because onStart calls this, it runs again on every
        // start.
        if(viewClickOpen != null && rootView != null && intent !=null) {
            lifecycleScope.launch {  rootView?.runRevealOnLayout(intent, this@IapHomeFreeTrialActivity)
            }}else {
            overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
        }

    }

    /**
     * After an initial 2 s delay, pulses the buy button to 1.1× for 400 ms every 2 s until
     * lifecycleScope is cancelled. Each call launches a new loop.
     */
    private fun animateBuyButton() {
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
     * Caps the counter at 5, treating null as 0, and skips opens from the home entry points. For
     * example, 4 becomes 5 and then stays 5.
     */
    private fun incrementOpenCount() {
        val prefs = BillingPrefs.get(this)
        val currentCount = prefs.countOpenIapScreen ?: 0
        if (currentCount < 5 && fromUi != "home" && fromUi != "home_freetrialworks") {
            prefs.countOpenIapScreen = currentCount + 1
        }
    }

    private fun setupScreen() {
        applyPlanState(vipFlag)
        bindClickListeners()
    }

    /**
     * Hides the view, then waits for the first global layout so width and height are known before
     * the reveal starts. The centre falls back to 0,0 when the extras are missing.
     */
    private fun View.runRevealOnLayout(intent: Intent, activityInstance: Activity?) {
        if (activityInstance == null) return
        visibility = View.INVISIBLE

        val centerX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
        val centerY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
        viewTreeObserver.takeIf { it.isAlive }?.apply {
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    revealCircular(centerX, centerY, this@runRevealOnLayout)
                    // Removing the listener after the first layout pass makes the reveal run once.
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun observePrices() {
        // Each emission looks up the one-year product again, and a missing key gives null.
        // setupScreen runs before prices are parsed, so on the first emission applyPlanState
        // usually returns early and refreshIfReady applies the plan afterwards.
        BillingManager.instance.productDetails.observe(this) { result ->
            productDetails = result["com.tp.produce.one_year"]
            setupScreen()
            showSubscribePackInfo()
        }
    }

    private fun observeTrialStatus() {
        // Each login-state emission replaces purchaseEvent with a fresh record for this screen. It
        // also resets lastUpdateTime to now, which later becomes an elapsed time.
        BillingManager.instance.loginState.observe(this) {
            BillingManager.instance.purchaseEvent = PurchaseRecord().apply {
                screen = "home_freetrialworks"
                source = "free_trial_work"
                plan = "none"
                status = 0
                vip = if (isVipUser) 1 else 0
            }

            BillingManager.instance.lastUpdateTime = System.currentTimeMillis()
        }
    }

    private fun startPurchase() {
        val billing: BillingManager = BillingManager.instance

        // Track open time once
        if (openTimeRecorded.not()) {
            openTimeRecorded = true
            // Turns the stored start time into elapsed milliseconds. For example, a start of 1000
            // and a now of 4000 store 3000.
            billing.lastUpdateTime = System.currentTimeMillis() - billing.lastUpdateTime
        }

        val billingPrefs: BillingPrefs = BillingPrefs.get(this)

        // Update purchase state
        billing.purchaseEvent?.status = 1


        // Form product ID
        val selectedSku = "com.tp.produce.one_year"
        // The plan tag and status are written before the selectedPlan check, so they change even
        // when the tap starts nothing.
        billing.purchaseEvent?.plan = "year_trial"

        // selectedPlan is set only by applyPlanState once a price is loaded. Until then a tap
        // starts no purchase and shows no loading.
        if (selectedPlan.get() == null) return

        // Show loading
        loadingController.showDialog()
        AppLogger.logInfo("Iap: ============Click Buy, productId: $selectedSku")

        val planType = selectedPlan.get() ?: return

        billing.buy(this, "com.tp.produce.one_year", planType, object : BillingManager.BuyResultListener {
            override fun onStart() {
                AppLogger.logInfo("Iap: ============Click Buy,onStart")
            }

            override fun onPurchaseSuccess(purchaseToken: String, price: Long) {
                loadingController.dismissDialog()

                billing.pendingOnSuccess?.invoke()

                // The SKU and token are written only when price exceeds the stored value. For
                // example, stored 0 and price 5000000 writes all three fields.
                val currentPrice: Long = billingPrefs.activeUntilMilliSecIap ?: 0L
                if (price > currentPrice) {
                    billingPrefs.activeUntilMilliSecIap = price
                    billingPrefs.skuPost = "com.tp.produce.one_year"
                    billingPrefs.purchaseTokenPost = purchaseToken
                }

                billingPrefs.buySkuType = billing.purchaseEvent?.sku
                billing.purchaseEvent?.result = 1

                // The record is sent, then cleared, so onDestroy finds null and reports nothing
                // more.
                billing.purchaseEvent?.let {
                    billing.eventCallback?.invoke(it)
                    billing.purchaseEvent = null
                }

                billingPrefs.isLogoutAccount = false
                finish()
            }


            override fun onError(s: Int, message: String) {
                loadingController.dismissDialog()
                if (billing.isSubscribedFlag) {
                    billing.pendingOnDone?.invoke()
                }

                // Store purchase failure
                billingPrefs.buySkuType = billing.purchaseEvent?.sku
                billing.purchaseEvent?.result = 0

                // getAndSet lets only the first error send the event. purchaseEvent is not cleared
                // here, and onDestroy's check also sees the flag.
                if (!failureReported.getAndSet(true)) {
                    billing.purchaseEvent?.let {
                        billing.eventCallback?.invoke(it)
                    }
                }
            }
        })
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate, and rootView is taken from it for the
        // reveal and unreveal animations.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityIapHomeFreeTrial)

        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        rootView = binding.root

        applyGradientText(binding.tvTitleFreeTrial)

        loadingController = DialogLifecycleObserver(this)

        val persistence = BillingPrefs.get(this)
        vipFlag = persistence.runningSaleOff == true
        // Tags an existing purchase record with the sale-off and A/B flags read from preferences.
        BillingManager.instance.purchaseEvent?.let {
            it.vip = if (vipFlag) 1 else 0
            it.abTest = if (persistence.onAbScreenIap == true) 1 else 0
        }
        observePrices()

        binding.labelOne.text = getString(StringRes.labelOneFirstLine) + "\n" + getString(StringRes.labelOneSecondLine)

        incrementOpenCount()
        observeTrialStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        val billing = BillingManager.instance

        // Set open time once
        if (!openTimeRecorded) {
            openTimeRecorded = true
            billing.lastUpdateTime = System.currentTimeMillis() - billing.lastUpdateTime
        }

        // Report failure if not already done
        if (!billing.isVipEnabled && !failureReported.get()) {
            billing.purchaseEvent?.let {
                it.plan = "year_trial"
                billing.eventCallback?.invoke(it)
                billing.purchaseEvent = null
            }
        }

        // vipJob runs outside lifecycleScope, so it must be cancelled here.
        vipJob.cancel()
        loadingController.setVisible(false)
        billing.clearBuyResultListener()

        // Clearing the shared bounds means a later launch without bounds uses the default
        // transition.
        rootView = null
        viewClickOpen = null
    }

    override fun onPause() {
        super.onPause()
        // The timer is dropped off-screen; onResume builds a new one from the time remaining at
        // that moment.
        cancelCountDown()
    }

    override fun onResume() {
        super.onResume()
        loadingController.setVisible(true)
        startCountDown()

        BillingManager.instance.pendingOnDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        animateOpenIap()
    }

    override fun onStop() {
        super.onStop()
        loadingController.setVisible(false)
    }

    override fun onBackPressed() {
        // Invokes pendingOnDone for subscribed users first. While rootView exists, back plays the
        // unreveal animation and finishes when it ends; the default back handling runs only once
        // rootView is null.
        val billing = BillingManager.instance
        if (billing.isSubscribedFlag) {
            billing.pendingOnDone?.invoke()
        }
        rootView?.let {
            unRevealActivity(binding.ivClose, it)
        } ?: super.onBackPressed()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startCountDown() {
        // Runs only during a sale with a known notify time, using remaining = millis - now. For
        // example, a time 60000 ms ahead refreshes the price info after 60 s; a time already past
        // makes CountDownTimer call onFinish at once.
        val millis: Long? = SaleOffManager.getSaleOffNotifyTime(this)
        if (BillingPrefs.get(this).runningSaleOff == true && millis != null) {
            val now = System.currentTimeMillis()
            val remainingTime = millis - now
            object : CountDownTimer(remainingTime, 1_000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    showSubscribePackInfo()
                }
            }.also { countDownTimer = it }.start()
        }
    }

    /**
     * Update UI based on VIP state and product info.
     */
    private fun applyPlanState(isVip: Boolean) {
        // Does nothing until a price has been parsed.
        if (priceText == null) return

        binding.btnGoVip.isAllCaps = isVip  // enable all caps for vip users

        val billing = BillingManager.instance
        // Subscribed users get YEAR_TRIAL and others MONTHLY; isVip only changes the button's
        // caps.
        val sub = billing.isSubscribedFlag
        val planType = if(sub) PlanType.YEAR_TRIAL else PlanType.MONTHLY
        selectedPlan.set(planType)

    }





    /**
     * Attach click listeners to UI elements.
     */
    private fun bindClickListeners() {
        // Routes the close icon through onBackPressed so it gets the same pendingOnDone call and
        // unreveal animation.
        binding.ivClose.setOnClickListener {
            closeRequested = true
            onBackPressed()
        }

        // Opens the legal page in whatever app handles ACTION_VIEW.
        binding.labelSix.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://legal.example/")
                )
            )
        }

        binding.btnGoVip.setOnClickListener { startPurchase() }

        animateBuyButton()
    }

    /**
     * Load product pricing info from BillingManager result.
     */
    private fun loadProductDetails(): Boolean {
        // Always returns true, and the caller ignores the result. With no productDetails, nothing
        // changes.
        val billing = BillingManager.instance
       productDetails?.let { details ->
            try {
                // Subscribed users read the no-trial phase and others the first paid phase; that
                // phase's price, micros and currency fill the fields.
                val normalPhase = if (billing.isSubscribedFlag)
                    SaleOffManager.getNoTrialPricingPhase(details)
                else
                    SaleOffManager.getFirstPaidPricingPhase(details)

                normalPhase?.let {
                    priceText = it.formattedPrice
                    priceAmountMicros = it.priceAmountMicros
                    priceCurrency = it.priceCurrencyCode
                }

                // When a free-trial phase exists, its price fills the trial description, and every
                // "2" in label three's text becomes "3".
                SaleOffManager.getFreeTrialPricingPhase(details)?.let { trial ->
                    binding.tvDesYearTrial.setPriceDescription(trial.formattedPrice)
                    binding.labelThree.text = getString(StringRes.labelThreeText).replace("2", "3")
                }
            } catch (_: Exception) {
                // ignore
            }

            // Resolve discount %
            discountPercent = BillingPrefs.get(this).rateSaleOff
                ?.takeIf { it > 0 }
                ?: BillingManager.instance.productDetails.value?.let {
                    SaleOffManager.calculateSaleOffPercent(it, true)
                }
        }
        return true
    }

    // Utility extension for formatting price descriptions
    private fun TextView.setPriceDescription(price: String?) {
        // A null price leaves the text unchanged; otherwise the format string's placeholder is
        // filled with it.
        price?.let {
            val formatted = getString(StringRes.yearTrialDescriptionFormat).format(it)
            text = SpannableString(formatted)
        }
    }

    /**
     * Load product details, then refresh the UI.
     */
    private fun showSubscribePackInfo() = lifecycleScope.launch {
        // Parsing writes the price views, so it runs on the main thread, then refreshIfReady.
        loadProductDetails()
        // Applies the plan only after the parse above has had a chance to set priceText.
        refreshIfReady()
    }

    /**
     * Only apply UI if product info and price are valid.
     */
    private fun refreshIfReady() {
        if (productDetails != null && priceText != null) {
            applyPlanState(vipFlag)
        }
    }

    /**
     * Perform circular unreveal animation with coroutine scope.
     */
    private fun unRevealActivity(revealView: View, targetView: View) = lifecycleScope.launch {
        val loc = IntArray(2)
        // The close icon's on-screen position serves as the centre of the shrinking circle.
        revealView.getLocationOnScreen(loc)

        // 1.1× the longer side; for example, a 1080×2340 view gives 2574.
        val revealRadius = (Math.max(targetView.width.toDouble(), targetView.height.toDouble()) * 1.1).toFloat()
        val unreveal = ViewAnimationUtils.createCircularReveal(
            targetView,
            loc[0],
            loc[1],
            revealRadius,
            0f
        )

        unreveal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                targetView.visibility = View.INVISIBLE
                // The activity finishes only when the animation ends, so back never finishes it
                // directly while rootView exists.
                this@IapHomeFreeTrialActivity.finish()
            }
        })

        unreveal.duration = 500L
        unreveal.start()
    }


    fun revealCircular(centerX: Int, centerY: Int, view: View) {
        // Grows from 0 to 1.1× the longer side over 500 ms with an accelerating curve; the view
        // becomes visible just before start.
        val radius = (Math.max(view.width.toDouble(), view.height.toDouble()) * 1.1).toFloat()
        val reveal = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, radius)

        val duration = 500L

        reveal.duration = duration
        reveal.interpolator = AccelerateInterpolator()
        view.visibility = View.VISIBLE
        reveal.start()
    }


    val fromUser: Boolean?
        get() = fromUserLazy.value


    val fromUi: String?
        get() = fromUiLazy.value

    val isVipUser: Boolean
        get() = vipFlag

    /**
     * Builds the launch intent for this activity.
     */
    companion object {
        /**
         * Held in the companion, so it is shared across instances until onDestroy clears it.
         */
        private var viewClickOpen: ClickBounds? = null

        fun createIntent(
            context: Context,
            fromUser: Boolean,
            fromUi: String,
            viewClickOpen: ClickBounds?
        ): Intent {
            return Intent(context, IapHomeFreeTrialActivity::class.java).apply {
                viewClickOpen?.let {
                    this@Companion.viewClickOpen = it
                    // The reveal centre is the middle of the tapped bounds. For example, x 100 and
                    // width 50 give 125.
                    val x = it.x + it.width / 2
                    val y = it.y + it.height / 2
                    putExtra("EXTRA_CIRCULAR_REVEAL_X", x)
                    putExtra("EXTRA_CIRCULAR_REVEAL_Y", y)
                }
                putExtra("from_user", fromUser)
                putExtra("from_ui", fromUi)
            }
        }
    }
}
