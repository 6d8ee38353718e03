/*
 * Shows a one-year trial subscription offer screen and starts its purchase through the shared
 * BillingManager. Product details come from an observed map. Each update stores the one-year
 * product, reads its pricing phases into price fields, and redraws the texts and click handlers. A
 * purchase is possible only after a price has loaded, because only then is productTypeState set.
 * The screen opens and closes with a circular reveal when the launching click bounds were passed
 * to createIntent. It reports one purchase event through the manager's callbacks, from either the
 * result listener or onDestroy.
 */
package com.tp.inappbilling.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.icu.util.Calendar
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.billing2.BillingPrefs
import app.binding2.PreferencesLayoutBinding
import app.dialogs.BaseActivity
import app.dialogs.DialogLifecycleObserver
import app.iap.AppLogger
import app.iap.PlanType
import app.iap.SaleOffManager
import app.iap.pulseView
import com.android.billingclient.api.ProductDetails
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import geometry.ClickBounds
import com.obralio.bestringtone.ringtonesfree.R.anim as AnimIds
import res.LayoutIds
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds

class IapTryPremiumFreeActivity : BaseActivity() {
    /**
     * The plan passed to BillingManager.buy. It stays null until updateTitleCaps runs with a
     * loaded price, and it is only ever set to YEAR_TRIAL.
     */
    private val productTypeState = ObservableField<PlanType>()

    /**
     * Null when the intent carries no extras; otherwise false unless the launcher passed true.
     */
    private val fromUserLazy = lazy {
        intent.extras?.getBoolean("from_user", false)
    }
    val fromUser: Boolean? by fromUserLazy

    /**
     * Falls back to "topBar" only when the extras exist but lack the key. It is null when there
     * are no extras at all.
     */
    private val fromUiLazy = lazy {
        intent.extras?.getString("from_ui", "topBar")
    }
    val fromUi: String? by fromUiLazy

    private val ringIdLazy = lazy {
        intent.extras?.getString("from_ring_id", null)
    }

    /**
     * Set only by the error path, so onDestroy and repeated errors can tell whether the purchase
     * event was already delivered.
     */
    private val actionHandled = AtomicBoolean(false)


    private var productDetails: ProductDetails? = null
    private var trialEligible = false
    private var priceText: String? = null
    private var priceMicros = 0L
    private var priceCurrency: String? = null

    private var rootView: View? = null


    private var countDownTimer: CountDownTimer? = null
    private var timeRecorded = false

    /**
     * The circular reveal needs the click origin from createIntent, a root view and an intent;
     * without them a plain enter/exit transition is used.
     */
    private fun animateOpenIap() {
        if (revealSource == null || rootView == null || intent == null) {
            overridePendingTransition(AnimIds.enter, AnimIds.exit)
        } else {
            lifecycleScope.launch {
                rootView?.let { prepareReveal(it, intent, this@IapTryPremiumFreeActivity) }
            }
        }
    }

    /**
     * Runs on MainScope, which is not bound to this activity's lifecycle, so onDestroy cancels it
     * explicitly.
     */
    private val animationJob = MainScope().launch {
        if (fromUser == true) {
            return@launch
        }

        delay(3_000)
        BillingPrefs.get(this@IapTryPremiumFreeActivity).isUserCareSaleOff = !SaleOffManager.isSaleOffPeriod()
        val pref = BillingPrefs.get(this@IapTryPremiumFreeActivity)
        // After the 3-second wait, unless the screen was opened by the user, the preference ends
        // up holding whether a sale-off period is currently active.
        pref.isUserCareSaleOff = SaleOffManager.isSaleOffPeriod()
    }

    /**
     * Calls pulseView on the buy button every 2 seconds for as long as the activity's lifecycle
     * scope lives.
     */
    private fun animateButton() {
        lifecycleScope.launch {
            try {
                while (true) {
                    delay(2_000)
                    binding.btnGoVip.pulseView(1.1f, 400L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Counts openings up to a cap of 5, ignoring openings from "home" and "home_freetrial". For
     * example, 4 becomes 5, and 5 stays 5.
     */
    private fun updateVisitCount() {
        val pre = BillingPrefs.get(this)
        val currentCount = pre.countOpenIapScreen ?: 0
        if (currentCount < 5 && fromUi != "home" && fromUi != "home_freetrial") {
            pre.countOpenIapScreen = currentCount + 1
        }
    }

    private fun setUpViews() {
        updateTitleCaps(trialEligible)
        bindClickListeners()
        setUpAutoRenew()
    }

    /**
     * The reveal radius depends on the view's measured size, so the animation waits for the first
     * global layout. The listener then removes itself, so the reveal plays only once.
     */
    private fun prepareReveal(view: View, intent: Intent, activity: Activity?) {
        activity ?: return
        view.visibility = View.INVISIBLE
        val revealX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
        val revealY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
        val viewTreeObserver = view.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    animateReveal(revealX, revealY, view)
                    view.viewTreeObserver?.let {
                        it.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * The one-year product may be missing from the map, in which case null is stored and the later
     * steps return early on the missing price.
     */
    private fun observeProductDetails() {
        BillingManager.getInstance().productDetails.observe(this) {
            val product = it["com.tp.produce.one_year"]
            setProductDetails(product)
            setUpViews()
            showSubscribePackInfo()
        }
    }

    private fun startPurchase() {
        // onCreate stored the open time in lastUpdateTime, and this replaces it with the elapsed
        // time, only once. For example, opened at 10,000 ms and tapped at 14,500 ms gives 4,500.
        if (!timeRecorded) {
            timeRecorded = true
            BillingManager.getInstance().lastUpdateTime =
                System.currentTimeMillis() - BillingManager.getInstance().lastUpdateTime
        }
        val billingManager = BillingManager.getInstance()
        val pre = BillingPrefs.get(this)
        // These event fields are written on every tap, even when the price-not-loaded check below
        // returns early.
        billingManager.purchaseEvent?.status = 1
        billingManager.purchaseEvent?.plan = "year_trial"
        // productTypeState is set only by updateTitleCaps, which needs priceText. Until prices
        // load, the tap starts no purchase and shows no dialog.
        if (productTypeState.get() == null) {
            return
        }
        loadingController.showDialog()
        val productId = "com.tp.produce.one_year"
        AppLogger.logInfo("Iap: ============Click Buy, productId: $productId")
        billingManager.buy(
            this,
            productId,
            productTypeState.get() ?: return,
            object : BillingManager.BuyResultListener {
                override fun onError(resultCode: Int, message: String) {
                    loadingController.dismissDialog()
                    pre.buySkuType = billingManager.purchaseEvent?.sku
                    billingManager.purchaseEvent?.result = 0

                    // Only the first error sends the event. Later errors and onDestroy see the
                    // flag and skip it.
                    if (actionHandled.getAndSet(true)) {
                        return
                    }

                    billingManager.purchaseEvent?.let {
                        billingManager.eventCallback?.invoke(it)
                    }
                }

                override fun onPurchaseSuccess(purchaseToken: String, expireTimestamp: Long) {
                    loadingController.dismissDialog()
                    billingManager.vipCallback?.invoke(true)

                    // The stored expiry, token and SKU are replaced only by a later expiry. For
                    // example, a stored 1,000 with a new 2,000 is overwritten, while a new 500
                    // keeps the old values.
                    val maxExpire = pre.activeUntilMilliSecIap ?: 0L
                    if (expireTimestamp > maxExpire) {
                        pre.activeUntilMilliSecIap = expireTimestamp
                        pre.skuPost = productId
                        pre.purchaseTokenPost = purchaseToken
                    }
                    pre.buySkuType = billingManager.purchaseEvent?.sku
                    billingManager.purchaseEvent?.result = 1

                    // Clearing purchaseEvent after sending it leaves onDestroy nothing to send
                    // again.
                    billingManager.purchaseEvent?.let {
                        billingManager.eventCallback?.invoke(it)
                        billingManager.purchaseEvent = null
                    }

                    pre.isLogoutAccount = false

                    finish()
                }

                override fun onStart() {
                    AppLogger.logInfo("Iap: ============Click Buy,onStart")
                }
            },
        )
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The timer runs from now until the sale-off notify time and then refreshes the price info. It
     * exists only while the sale-off is running and a notify time is known. onPause cancels it and
     * onResume creates it again.
     */
    private fun startCountDownTimer() {
        val saleOffNotifyTime = SaleOffManager.getSaleOffNotifyTime(this)
        val pre = BillingPrefs.get(this)
        if (pre.runningSaleOff != true || saleOffNotifyTime == null) return
        val currentTime = System.currentTimeMillis()
        countDownTimer = object : CountDownTimer(
            saleOffNotifyTime - currentTime,
            1_000
        ) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                showSubscribePackInfo()
            }

        }
        countDownTimer?.start()
    }

    /**
     * Without a loaded price this leaves the plan unset, which keeps startPurchase from buying.
     */
    private fun updateTitleCaps(isEligible: Boolean) {
        priceText ?: return
        binding.btnGoVip.isAllCaps = isEligible
        productTypeState.set(PlanType.YEAR_TRIAL)
    }

    private fun bindClickListeners() {
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }

        binding.textTen.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://site.example/policy")
                )
            )
        }

        binding.btnGoVip.setOnClickListener {
            startPurchase()
        }

        animateButton()
    }

    /**
     * Returns true whatever happens. A subscribed user gets the no-trial phase, and everyone else
     * gets the first paid phase. The free-trial phase's price, when present, fills the trial
     * explanation text.
     */
    private fun loadPriceInfo(): Boolean {
        val billingManager = BillingManager.getInstance()
        productDetails?.let {
            try {
                val pricePhase = if (billingManager.isSubscribedFlag) {
                    SaleOffManager.getNoTrialPricingPhase(it)
                } else {
                    SaleOffManager.getFirstPaidPricingPhase(it)
                }
                if (pricePhase != null) {
                    priceText = pricePhase.formattedPrice
                    priceMicros = pricePhase.priceAmountMicros
                    priceCurrency = pricePhase.priceCurrencyCode
                }

                SaleOffManager.getFreeTrialPricingPhase(it)?.let { freePhases ->
                    showPriceText(
                        binding.tvDesYearTrialExplainAbtest,
                        freePhases.formattedPrice
                    )
                }

            } catch (e: Exception) {
                // Price info keeps its previous values
            }
        }
        return true
    }

    /**
     * A null price leaves the text view unchanged.
     */
    private fun showPriceText(textView: TextView, price: String?) {
        price?: return
        val formattedString = String.format(
            getString(StringIds.trialExplain),
            price
        )
        val spannable = SpannableString(formattedString)
        textView.text = spannable
    }

    private fun setUpAbTest() {
        AppLogger.logInfo("Iap: ============setUpAbTest")
        binding.group.isVisible = true
        binding.textFour.isVisible = true
    }

    /**
     * setUpViews calls this again on every product-details update, so the listener is re-attached
     * each time.
     */
    private fun setUpAutoRenew() {
        val pre = BillingPrefs.get(this)
        // The switch shows the notification-remind preference, and changes are written back to it.
        val isChecked = pre.showNotificationRemind ?: false
        binding.switchView.isChecked = isChecked
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            pre.showNotificationRemind = isChecked
        }
    }

    /**
     * Needs both the product and its price; otherwise the screen keeps its current texts.
     */
    private fun showSubscribedInfo() {
        productDetails ?: return
        priceText ?: return
        updateTitleCaps(trialEligible)
        binding.textFour.isVisible = true
        binding.group.isVisible = true

        val userIapString = getString(StringIds.tryFreeTitle)
        val iapString = SpannableString(userIapString)
        // Colors the characters from index 4 up to, but not including, index 15 of the title
        // string.
        iapString.setSpan(
            ForegroundColorSpan(Color.parseColor("#27A6FF")),
            4,
            15,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textThree.text = iapString


        // The trial start date shown is today's date in the dd/MM/yyyy pattern, using the device's
        // default locale.
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val toDate = sdf.format(calendar.time)

        val text = String.format(getString(StringIds.trialStartDate, toDate))
        binding.textTwo.text = text
        setUpAbTest()

        // Records that this trial screen's subscription info has been shown.
        BillingPrefs.get(this).showUiIapTryFree = true
    }

    private fun showSubscribePackInfo() {
        lifecycleScope.launch {
            // Reading the prices writes a price view, so it runs on the main thread, then
            // showSubscribedInfo.
            loadPriceInfo()
            showSubscribedInfo()
        }
    }

    /**
     * The reverse of animateReveal: a circle centered on locationView's screen position shrinks to
     * zero. The view is hidden and the activity finishes only when the animation ends.
     */
    private fun unRevealActivity(locationView: View, view: View) {
        lifecycleScope.launch {
            val location = IntArray(2)
            locationView.getLocationOnScreen(location)
            val cX = location[0]
            val cY = location[1]
            // A radius of 1.1 times the larger side covers the view from any center. For example,
            // a 1080×2340 view gives 2574.
            val finalRadius = max(view.width.toDouble(), view.height.toDouble()) * 1.1
            val animator = ViewAnimationUtils.createCircularReveal(
                view,
                cX,
                cY,
                finalRadius.toFloat(),
                0f,
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.INVISIBLE
                    finish()
                }
            })
            animator.duration = 500
            animator.start()
        }
    }

    /**
     * Grows a circle from radius 0 at (cX, cY) to cover the view over 500 ms. The view becomes
     * visible just before the animation starts.
     */
    fun animateReveal(cX: Int, cY: Int, view: View) {
        val finalRadius = max(view.width.toDouble(), view.height.toDouble()) * 1.1
        val anim = ViewAnimationUtils.createCircularReveal(
            view,
            cX,
            cY,
            0f,
            finalRadius.toFloat()
        )
        anim.duration = 500
        anim.interpolator = AccelerateInterpolator()
        view.visibility = View.VISIBLE
        anim.start()
    }


    fun setProductDetails(productDetails: ProductDetails?) {
        this.productDetails = productDetails
    }

    /**
     * Back uses the circular close animation while the root view exists, and the default behavior
     * once onDestroy has cleared it.
     */
    override fun onBackPressed() {
        if (rootView == null) {
            super.onBackPressed()
        } else {
            rootView?.let {
                unRevealActivity(binding.ivClose, it)
            }
        }
    }

    lateinit var binding: PreferencesLayoutBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate, and rootView is kept for the reveal and
        // close animations.
        binding = DataBindingUtil.setContentView(this, LayoutIds.iapTryPremiumFree)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        rootView = binding.root

        loadingController = DialogLifecycleObserver(this)

        val pre = BillingPrefs.get(this)
        // The trial counts as eligible exactly when a sale-off is running. This also sets the
        // button's all-caps style and the event's vip flag.
        trialEligible = pre.runningSaleOff == true
        BillingManager.getInstance().purchaseEvent?.let {
            it.source = "try_free"
            it.vip = if (trialEligible) 1 else 0
            it.abTest = if (pre.onAbScreenIap == true) 1 else 0
        }
        observeProductDetails()

        binding.textOne.text = getString(StringIds.descriptionFirst) + "\n" + getString(StringIds.descriptionSecond)

        binding.textEleven.text = getString(StringIds.footerText)

        updateVisitCount()
        // Start time for the elapsed-time measurement finished in startPurchase or onDestroy.
        BillingManager.getInstance().lastUpdateTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!timeRecorded) {
            timeRecorded = true
            BillingManager.getInstance().lastUpdateTime =
                System.currentTimeMillis() - BillingManager.getInstance().lastUpdateTime
        }
        val billingManager = BillingManager.getInstance()
        // Sends the purchase event on exit only when the user is not VIP and the error path has
        // not already sent it.
        if (!billingManager.isVipEnabled && !actionHandled.get()) {
            billingManager.purchaseEvent?.let {
                billingManager.eventCallback?.invoke(it)
                billingManager.purchaseEvent = null
            }
        }
        animationJob.cancel()
        loadingController.setVisible(false)
        billingManager.clearBuyResultListener()

        rootView = null
        // revealSource is static, so clearing it here stops a later launch without click bounds
        // from reusing this origin.
        revealSource = null
    }

    override fun onPause() {
        super.onPause()
        cancelCountDownTimer()
    }

    /**
     * Any pending dismiss action from BillingManager runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        loadingController.setVisible(true)
        startCountDownTimer()
        BillingManager.getInstance().pendingOnDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        animateOpenIap()
    }

    override fun onStop() {
        super.onStop()
        loadingController.setVisible(false)
    }

    lateinit var loadingController: DialogLifecycleObserver

    companion object {
        /**
         * Shared across instances: set by createIntent and read by animateOpenIap to choose the
         * reveal over the plain transition.
         */
        private var revealSource: ClickBounds? = null

        fun createIntent(
            context: Context,
            fromUser: Boolean,
            fromUi: String,
            ringtoneId: String?,
            viewClickOpen: ClickBounds?,
        ): Intent {
            val intent = Intent(context, IapTryPremiumFreeActivity::class.java)
            if (viewClickOpen != null) {
                revealSource = viewClickOpen
                // The reveal centers on the middle of the clicked bounds, using integer division.
                // For example, x=100 and width=61 give 130.
                val cX = viewClickOpen.x + viewClickOpen.width / 2
                val cY = viewClickOpen.y + viewClickOpen.height / 2
                intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", cX)
                intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", cY)
            }
            intent.putExtra("from_user", fromUser)
            intent.putExtra("from_ui", fromUi)
            intent.putExtra("from_ring_id", ringtoneId)
            return intent
        }
    }
}
