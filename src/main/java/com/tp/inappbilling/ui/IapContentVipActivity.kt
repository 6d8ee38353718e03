/*
 * Shows a subscription purchase screen that lists weekly, monthly, yearly, yearly-trial and
 * yearly-sale plans from BillingManager's product details, lets the user pick one and starts a
 * purchase for it. Product emissions from the LiveData drive everything: each one reloads the
 * products, rebinds the click handlers and recomputes prices, visibility and the default
 * selection. The selected plan lives in subscriptionState and is read by onBuyClicked to choose
 * the product id and the plan tag written on BillingManager's shared purchaseEvent. That event is
 * reported through eventCallback once, either after a purchase result or when the screen is
 * destroyed without one. A sale countdown, restarted on each resume and cancelled on pause,
 * switches the prices back to the non-sale layout when it ends.
 */
package com.tp.inappbilling.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.binding2.PartialLayoutBinding
import com.android.billingclient.api.ProductDetails
import app.dialogs.BaseActivity
import app.dialogs.DialogLifecycleObserver
import app.iap.AppLogger
import app.iap.PlanType
import app.iap.SaleOffManager
import app.iap.pulseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.billing2.BillingPrefs
import com.obralio.bestringtone.ringtonesfree.R.anim as AnimIds
import com.obralio.bestringtone.ringtonesfree.R.drawable as DrawableIds
import res.LayoutIds
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds
import java.util.concurrent.atomic.AtomicBoolean

class IapContentVipActivity : BaseActivity() {
    companion object {
        /**
         * Builds the launch intent; the "from_user" and "from_ui" extras it writes are the keys
         * read back by the fromUser and fromUi lazy properties below.
         */
        fun createIntent(
            context: Context,
            fromUser: Boolean,
            fromNotifySaleOffV2: Boolean,
            fromUi: String,
            ringtoneId: String?
        ): Intent {
            val intent = Intent(context, IapContentVipActivity::class.java)
            intent.putExtra("from_user", fromUser)
            intent.putExtra("from_sale_off_v2", fromNotifySaleOffV2)
            intent.putExtra("from_ui", fromUi)
            intent.putExtra("from_ring_id", ringtoneId)
            return intent
        }
    }

    lateinit var binding: PartialLayoutBinding
    lateinit var loadingController: DialogLifecycleObserver
    private var isVip = false
    private var yearPrice: String? = null
    /**
     * Price in micros, as given by the pricing phase's priceAmountMicros.
     */
    private var yearPriceAmount: Long = 0
    private var yearCurrency: String? = null

    private var weeklyProduct: ProductDetails? = null
    private var monthlyProduct: ProductDetails? = null
    private var yearProduct: ProductDetails? = null
    private var yearSaleProduct: ProductDetails? = null

    private var yearSalePrice: String? = null
    private var yearSaleAmount: Long = 0
    private var yearBaseAmount: Long = 0

    private var monthlyPrice: String? = null
    private var weeklyPrice: String? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * The plan currently chosen; null until updatePrices or a plan row sets it, and onBuyClicked
     * does nothing while it is null.
     */
    private var subscriptionState = ObservableField<PlanType>()
    /**
     * Guards the one-time conversion of BillingManager.lastUpdateTime from a start timestamp into
     * an elapsed duration, done by whichever of onBuyClicked or onDestroy runs first.
     */
    private var statsSent: Boolean = false
    private var saleOffPercent: Int? = null

    val fromUser: Boolean? by lazy { intent.extras?.getBoolean("from_user", false) }

    /**
     * Falls back to "topBar" when the key is absent, but is null when the intent carries no extras
     * at all.
     */
    val fromUi: String? by lazy { intent.extras?.getString("from_ui", "topBar") }

    private var countDownJob: Job
    /**
     * Set on the first purchase error so the event is reported only once, by onError rather than
     * again by onDestroy.
     */
    private var notifiedFlag = AtomicBoolean(false)

    /**
     * Runs on MainScope, which is not bound to the activity lifecycle, so onDestroy cancels this
     * job explicitly; when the screen was opened by the user it returns at once, otherwise after 3
     * seconds it writes the sale-off interest flag from SaleOffManager.isSaleOffPeriod().
     */
    init {
        val scope = MainScope()
        countDownJob = scope.launch {
            if (fromUser == true) return@launch
            delay(3000)
            val pref = BillingPrefs.get(this@IapContentVipActivity)
            pref.isUserCareSaleOff = !SaleOffManager.isSaleOffPeriod()
            BillingPrefs.get(this@IapContentVipActivity)
                .isUserCareSaleOff = SaleOffManager.isSaleOffPeriod()
        }
    }
    /**
     * Timer that ignores its one-second ticks and, when it finishes, redraws the prices with the
     * sale layout turned off.
     */
    private class CountDownHelper(
        private val activity: IapContentVipActivity, millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            activity.showSubscribePackInfo(false)
        }
    }

    private fun applyTransition() {
        overridePendingTransition(AnimIds.enter, AnimIds.exit)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityIapContentVip) as PartialLayoutBinding
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        loadingController = DialogLifecycleObserver(this)

        val billingPrefs = BillingPrefs.get(this)
        // The running sale-off flag decides whether the sale plan replaces the regular yearly plan
        // in updatePrices.
        isVip = billingPrefs.runningSaleOff == true

        // Marks the shared purchase event with 1/0 flags for sale-off and A/B screen state before
        // the user acts.
        BillingManager.getInstance().purchaseEvent?.run {
            vip = if (isVip) 1 else 0
            abTest = if (billingPrefs.onAbScreenIap == true) 1 else 0
        }

        observeProducts()

        binding.tvDescription.text = getString(StringIds.descriptionLineOne) + "\n" + getString(StringIds.descriptionLineTwo)

        updateShowCount()
        binding.layoutContent.visibility = View.VISIBLE

        // Stores the opening time; it is later turned into the time spent on this screen.
        BillingManager.getInstance().lastUpdateTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Same one-time conversion as in onBuyClicked: elapsed = now minus the stored opening
        // time, e.g. opened at 10,000 ms and closed at 25,000 ms leaves 15,000.
        if (!statsSent) {
            statsSent = true
            val b = BillingManager.getInstance()
            b.lastUpdateTime = System.currentTimeMillis() - b.lastUpdateTime
        }

        val b = BillingManager.getInstance()
        // Reports a still-pending event (no purchase, no earlier error report) and clears it so it
        // cannot be sent again.
        if (!b.isVipEnabled() && !notifiedFlag.get()) {
            b.purchaseEvent?.also {
                b.eventCallback?.invoke(it)
                b.purchaseEvent = null
            }
        }

        if (fromUser == true || BillingPrefs.get(this).isUserCareSaleOff == true) {
            SaleOffManager.scheduleInAppNotify(this)
        }

        countDownJob.cancel()
        loadingController.setVisible(false)
        // Detaches the purchase callbacks registered by onBuyClicked, so they do not reach this
        // destroyed activity.
        b.clearBuyResultListener()
    }

    /**
     * Counts screen openings up to 5, skipping openings from "home" and "home_freetrial"; e.g. 4
     * becomes 5, while 5 stays 5.
     */
    private fun updateShowCount() {
        val billingPrefs = BillingPrefs.get(this)
        val showCount = billingPrefs.countOpenIapScreen ?: 0
        if (showCount < 5 && fromUi != "home" && fromUi != "home_freetrial") {
            billingPrefs.countOpenIapScreen = showCount + 1
        }
    }

    override fun onPause() {
        super.onPause()
        cancelCountDown()
    }

    override fun onResume() {
        super.onResume()
        loadingController.setVisible(true)
        // Paired with cancelCountDown in onPause, so each resume builds a new timer from the time
        // left at that moment.
        startCountDown()
        // Runs any dismiss action BillingManager has queued for when this screen returns to the
        // foreground.
        BillingManager.getInstance().pendingOnDismiss?.also { it.invoke() }
    }

    override fun onStart() {
        super.onStart()
        applyTransition()
    }

    override fun onStop() {
        super.onStop()
        loadingController.setVisible(false)
    }

    private fun refreshPage() {
        updateBuyLabel(isVip)
        bindClickListeners()
        bindAutoRenewSwitch()
    }

    private fun observeProducts() {
        // Called on every emission; a product id missing from the map leaves its field null, and
        // updatePrices then skips that plan.
        BillingManager.getInstance().productDetails.observe(this) { map: HashMap<String, ProductDetails> ->
            weeklyProduct = map["com.tp.produce.one.week"]
            monthlyProduct = map["com.tp.produce.one_month"]
            yearProduct = map["com.tp.produce.one_year"]
            yearSaleProduct = map["com.tp.produce.one_year.sale"]
            refreshPage()
            // Runs after refreshPage, so handlers are bound before prices and selection are
            // redrawn.
            showSubscribePackInfo(isVip)
        }
    }

    /**
     * Launches on lifecycleScope so the redraw is dropped once the activity is destroyed; also
     * called by CountDownHelper with false when the sale ends.
     */
    private fun showSubscribePackInfo(vip: Boolean) {
        lifecycleScope.launch {
            async(Dispatchers.Main) {
                updatePrices(vip)
            }.await()
        }
    }

    /**
     * Tags the event "year1" when VIP is already active and this is not an update, otherwise
     * "year".
     */
    private fun setYearPlanTag(billingClient: BillingManager, update: Boolean = false) {
        billingClient.purchaseEvent?.also {
            it.plan = if (billingClient.isVipActive() && !update) "year1" else "year"
        }
    }

    private fun onBuyClicked() {
        // Whichever of this method and onDestroy runs first converts the stored opening time into
        // the elapsed duration.
        if (!statsSent) {
            statsSent = true
            val b = BillingManager.getInstance()
            b.lastUpdateTime = System.currentTimeMillis() - b.lastUpdateTime
        }

        val billingClient = BillingManager.getInstance()
        val billingPrefs = BillingPrefs.get(this)

        val record = billingClient.purchaseEvent
        // Status 1 marks that the buy button was pressed.
        record?.status = 1

        val productId: String

        // A null selection falls to else, so productId is always assigned; the purchase itself is
        // then skipped by the null check below, before the loading dialog shows.
        when (subscriptionState.get()) {
            PlanType.WEEKLY -> {
                productId = "com.tp.produce.one.week"
                record?.plan = "week"
            }
            PlanType.MONTHLY -> {
                productId = "com.tp.produce.one_month"
                val alertSaleOff = billingPrefs.isPendingSaleOffMonthAlert == true
                // "monthOff" is used only when VIP is not active and a sale-off month alert is
                // pending.
                record?.plan = if (billingClient.isVipActive() || !alertSaleOff) "month" else "monthOff"
            }
            PlanType.YEARLY -> {
                productId = "com.tp.produce.one_year"
                record?.plan = "year"
            }
            PlanType.YEAR_TRIAL -> {
                // Trial and regular yearly buy the same product; only the plan tag and the
                // PlanType handed to buy differ.
                productId = "com.tp.produce.one_year"
                record?.plan = "year_trial"
            }
            PlanType.YEAR_SALE -> {
                productId = "com.tp.produce.one_year.sale"
                setYearPlanTag(billingClient)
                record?.plan = "year_off"
            }
            else -> {
                productId = "com.tp.produce.one_year"
                record?.plan = if (billingClient.isVipActive()) "year1" else "year"
            }
        }

        if (subscriptionState.get() == null) return
        loadingController.showDialog()
        AppLogger.logInfo("Iap: ============Click Buy, productId: $productId")
        subscriptionState.get()?.also {
            billingClient.buy(this, productId, it, object : BillingManager.BuyResultListener {
                override fun onPurchaseSuccess(purchaseToken: String, expiryTime: Long) {
                    loadingController.dismissDialog()

                    billingClient.vipCallback?.invoke(false)

                    // Keeps whichever expiry is later; a null stored value counts as 0, e.g.
                    // stored 1,000 and new 2,000 stores 2,000 with this sku and token, while a new
                    // 500 changes nothing.
                    val remoteCurVal = billingPrefs.activeUntilMilliSecIap
                    val localCurVal = expiryTime
                    if (localCurVal > (remoteCurVal ?: 0L)) {
                        billingPrefs.activeUntilMilliSecIap = localCurVal
                        billingPrefs.skuPost = productId
                        billingPrefs.purchaseTokenPost = purchaseToken
                    }

                    billingPrefs.buySkuType = billingClient.purchaseEvent?.sku
                    billingClient.purchaseEvent?.result = 1

                    // Reports the success event once and clears it, so onDestroy finds nothing
                    // left to send.
                    billingClient.purchaseEvent?.also {
                        billingClient.eventCallback?.invoke(it)
                        billingClient.purchaseEvent = null
                    }

                    billingPrefs.isLogoutAccount = false
                    finish()
                }

                override fun onError(value: Int, message: String) {
                    loadingController.dismissDialog()

                    billingPrefs.buySkuType = billingClient.purchaseEvent?.sku
                    billingClient.purchaseEvent?.result = 0

                    // The event is not cleared here, so the screen stays open for another try, but
                    // notifiedFlag stops both later errors and onDestroy from reporting it again.
                    if (!notifiedFlag.getAndSet(true)) {
                        billingClient.purchaseEvent?.also { billingClient.eventCallback?.invoke(it) }
                    }
                }

                override fun onStart() {
                    AppLogger.logInfo("Iap: ============Click Buy,onStart")
                }
            })
        }
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun selectPlanView(view: View) {
        // The trial details appear only when VIP is active and the trial row is the one chosen.
        if (BillingManager.getInstance().isVipActive() && (view == binding.subYearTrial)) {
            binding.layoutTrialInfo.visibility = View.VISIBLE
        } else binding.layoutTrialInfo.visibility = View.GONE

        // All five rows are reset first so exactly one row, the passed view, ends up highlighted.
        binding.subYear.setBackgroundResource(DrawableIds.bgPlanUnselected)
        binding.subMonth.setBackgroundResource(DrawableIds.bgPlanUnselected)
        binding.subYearSale.setBackgroundResource(DrawableIds.bgPlanUnselected)
        binding.subYearTrial.setBackgroundResource(DrawableIds.bgPlanUnselected)
        binding.subWeek.setBackgroundResource(DrawableIds.bgPlanUnselected)

        view.setBackgroundResource(DrawableIds.bgPlanSelected)
    }

    private fun startCountDown() {
        val nTimeMs: Long? = SaleOffManager.getSaleOffNotifyTime(this)
        // Runs only while a sale-off is active and a notify time is known.
        if (BillingPrefs.get(this).runningSaleOff == true && nTimeMs != null) {
            val timeMillis = System.currentTimeMillis()
            // E.g. a notify time 60,000 ms ahead runs the timer for 60 s; a past time gives a
            // non-positive length, which CountDownTimer finishes at once on start.
            val timeMillisUntilFinished = nTimeMs - timeMillis
            countDownTimer = CountDownHelper(this, timeMillisUntilFinished)
            countDownTimer?.start()
        }
    }

    private fun updateBuyLabel(saleoff: Boolean) {
        // Does nothing until an earlier updatePrices pass has loaded the yearly price; the
        // selection it sets is replaced when updatePrices runs again.
        if (yearPrice == null) return
        binding.btnGoVip.isAllCaps = saleoff
        subscriptionState.set(PlanType.YEAR_TRIAL)
    }

    /**
     * Each plan row stores its PlanType in subscriptionState and highlights itself, which is what
     * onBuyClicked later reads.
     */
    private fun bindClickListeners() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            val browserIntent = Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://privacy-policy.example/home")
            )
            startActivity(browserIntent)
        }

        binding.btnGoVip.setOnClickListener {
            onBuyClicked()
        }

        binding.subMonth.setOnClickListener {
            subscriptionState.set(PlanType.MONTHLY)
            selectPlanView(binding.subMonth)
        }

        binding.subYear.setOnClickListener {
            subscriptionState.set(PlanType.YEARLY)
            selectPlanView(binding.subYear)
        }

        binding.subYearTrial.setOnClickListener {
            subscriptionState.set(PlanType.YEAR_TRIAL)
            selectPlanView(binding.subYearTrial)
        }

        binding.subYearSale.setOnClickListener {
            subscriptionState.set(PlanType.YEAR_SALE)
            selectPlanView(binding.subYearSale)
        }

        binding.subWeek.setOnClickListener {
            subscriptionState.set(PlanType.WEEKLY)
            selectPlanView(binding.subWeek)
        }

        animateBuyButton()
    }

    /**
     * After 2 s, pulses the buy button every 2 s until lifecycleScope ends; the cancellation
     * exception thrown then is also caught here.
     */
    private fun animateBuyButton() {
        lifecycleScope.launch {
            try {
                delay(2000)
                while (true) {
                    binding.btnGoVip.pulseView(1.1f, 400)
                    delay(2000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each product is parsed in its own try block, so a failing product leaves its views unchanged
     * without stopping the others.
     */
    private fun updatePrices(saleoff: Boolean): Boolean {
        val billingClient = BillingManager.getInstance()
        weeklyProduct?.also {
            try {
                val weekOne = SaleOffManager.getFirstPaidPricingPhase(it)
                weekOne?.run {
                    binding.tvPriceWeek.text = weekOne.formattedPrice
                    weeklyPrice = weekOne.formattedPrice
                }
            } catch (e: Exception) {
            }
        }
        monthlyProduct?.also {
            try {
                val monthOne = SaleOffManager.getFirstPaidPricingPhase(it)
                monthOne?.run {
                    monthlyPrice = monthOne.formattedPrice
                    binding.tvPriceMonth.text = monthOne.formattedPrice
                }
            } catch (e: Exception) {
            }
        }
        yearProduct?.also {
            try {
                // With the subscribed flag set, the yearly price shown skips the trial phase;
                // otherwise it is the first paid phase.
                val yearOne = if (billingClient.isSubscribedFlag) {
                    SaleOffManager.getNoTrialPricingPhase(it)
                } else {
                    SaleOffManager.getFirstPaidPricingPhase(it)
                }
                yearOne?.run {
                    yearPrice = yearOne.formattedPrice
                    yearPriceAmount = yearOne.priceAmountMicros
                    yearCurrency = yearOne.priceCurrencyCode
                    binding.tvPriceYear.text = yearOne.formattedPrice
                }

                val yearBase = SaleOffManager.getBasePricingPhase(it)
                yearBase?.run {
                    yearBaseAmount = yearBase.priceAmountMicros
                }
                val yearTrial = SaleOffManager.getFreeTrialPricingPhase(it)
                yearTrial?.run {
                    setPriceText(binding.tvPriceYearTrial, yearTrial.formattedPrice, null)
                }

            } catch (e: Exception) {
            }
            // The stored sale percent is used when positive; null or non-positive falls back to a
            // value computed from the current product map.
            var saleOffPercent = BillingPrefs.get(this).rateSaleOff
            if (saleOffPercent == null || saleOffPercent <= 0) {
                val map = BillingManager.getInstance().productDetails.value
                saleOffPercent = map?.let { SaleOffManager.calculateSaleOffPercent(it, true) }
            }
            this.saleOffPercent = saleOffPercent
            yearSaleProduct?.also {
                try {
                    val yearOne = SaleOffManager.getFirstPaidPricingPhase(it)
                    yearOne?.run {
                        // Sale price and save text are filled only in sale mode, and only when the
                        // regular yearly product also exists.
                        if (saleoff) {
                            binding.tvPriceYearSale.text = yearOne.formattedPrice
                            yearSalePrice = yearOne.formattedPrice
                            yearSaleAmount = yearOne.priceAmountMicros
                            this@IapContentVipActivity.saleOffPercent?.also { s ->
                                setSaveText(binding.textSaveYearSale, s)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // The sale row replaces the regular yearly row, and the subscribed flag swaps the weekly
        // row for the trial row.
        binding.subYear.visibility = if (saleoff) View.GONE else View.VISIBLE
        binding.subYearSale.visibility = if (saleoff) View.VISIBLE else View.GONE
        binding.subWeek.visibility = if (billingClient.isSubscribedFlag) View.GONE else View.VISIBLE
        binding.subYearTrial.visibility = if (billingClient.isSubscribedFlag) View.VISIBLE else View.GONE

        // Default choice in priority order: trial when subscribed, else sale in sale mode, else
        // regular yearly, with the matching row highlighted.
        subscriptionState.set(
            if (billingClient.isSubscribedFlag) {
                selectPlanView(binding.subYearTrial)
                PlanType.YEAR_TRIAL
            } else if (saleoff) {
                selectPlanView(binding.subYearSale)
                PlanType.YEAR_SALE
            } else {
                selectPlanView(binding.subYear)
                PlanType.YEARLY
            }
        )
        return true
    }

    /**
     * A null price leaves the text unchanged; numberDay only selects the format string, and it is
     * not passed to the format.
     */
    private fun setPriceText(textPrice: TextView, price: String?, numberDay: Int?) {
        price?.also {
            val stringBuilder: Any = if (numberDay == null) {
                String.format(getString(StringIds.priceFormat), it)
            } else {
                String.format(getString(StringIds.priceFormatWithDays), it)
            }

            textPrice.text = SpannableString(stringBuilder.toString())
        }
    }

    // Replaces the "60" placeholder of the save text with the actual percent
    private fun setSaveText(textPrice: TextView, percentInt: Int) {
        // Every "60" in the string is replaced, matching case, e.g. 35 turns "Save 60%" into "Save
        // 35%".
        val c = getString(StringIds.saveYearSaleFormat)
        textPrice.text = c.replace("60", percentInt.toString(), false)
    }

    /**
     * A missing preference counts as unchecked, and each toggle writes straight back to the
     * preference.
     */
    private fun bindAutoRenewSwitch() {
        val billingPrefs = BillingPrefs.get(this)
        val autoRenewState = billingPrefs.showNotificationRemind ?: false

        binding.autoRenewSwitch.isChecked = autoRenewState

        binding.autoRenewSwitch.setOnCheckedChangeListener { _, isChecked ->
            billingPrefs.showNotificationRemind = isChecked
        }
    }
}
