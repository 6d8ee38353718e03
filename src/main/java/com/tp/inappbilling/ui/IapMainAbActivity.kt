/*
 * Shows a subscription paywall, lets the user buy a weekly, monthly, yearly, trial-year or
 * sale-year plan, and records what happened on the shared BillingManager purchase event. onCreate
 * reads the VIP flag from BillingPrefs and starts observing BillingManager's product details. Each
 * time the details arrive, the prices are filled in and a default plan is chosen.
 * selectedProductType is the state the whole screen works from: setting it re-highlights the plan
 * cards, and tapping a card sets it and starts the purchase at once. Lifecycle callbacks play the
 * circular open and close animations, run the sale countdown between resume and pause, and report
 * the time on screen and any purchase outcome.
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

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.ProductDetails

import app.iap.AppLogger
import app.iap.PlanType
import app.iap.SaleOffManager
import app.iap.SingleLiveEvent
import app.iap.setVisible

import app.billing.BillingManager
import app.dialogs.DialogLifecycleObserver

import app.binding2.IapMainBinding

import geometry.ClickBounds

import com.obralio.bestringtone.ringtonesfree.R

import app.billing2.BillingPrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.ceil
import kotlin.math.max

/**
 * The only sources of data are the BillingManager singleton, for product details, purchases and
 * tracking callbacks, and BillingPrefs, for persisted flags. Everything else lives in the fields
 * below.
 */
class IapMainAbActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate. The selection callback, the price setters and the click binding
     * all read it, so none of them may run before onCreate.
     */
    lateinit var binding: IapMainBinding

    /**
     * Shown just before a purchase starts and dismissed by both the success and the error
     * callbacks. onResume and onStop toggle only its visibility.
     */
    lateinit var loadingController: DialogLifecycleObserver
    /**
     * These four fields are reassigned from BillingManager's map on every emission. A missing key
     * leaves the field null, and updatePrices then skips that plan, keeping its text view as it
     * was.
     */
    var weekSkuDetail: ProductDetails? = null
    var monthSkuDetail: ProductDetails? = null
    var yearSkuDetail: ProductDetails? = null
    var yearSaleSkuDetail: ProductDetails? = null
    /**
     * Read once from BillingPrefs.isVip in onCreate. When true, the sale card replaces the regular
     * year card, the sale price is filled in and YEAR_SALE becomes the default selection.
     */
    var isSubscribed = false
        private set
    /**
     * Each holds the formattedPrice of the pricing phase updatePrices picked, and stays null until
     * one is found. The text setters return early on null, so the label keeps whatever text it
     * had.
     */
    private var weekPrice: String? = null
    private var monthPrice: String? = null
    private var yearPrice: String? = null
    private var yearSalePrice: String? = null
    private var yearPriceText: String? = null
    private var yearTrialPrice: String? = null

    /**
     * These are Play Billing micros, where one currency unit is 1,000,000. yearTrialPriceMicros is
     * taken from the base phase, not from the free-trial phase.
     */
    private var yearPriceMicros: Long = 0L
    private var yearSalePriceMicros: Long = 0L
    private var yearTrialPriceMicros: Long = 0L
    private var yearCurrencyCode: String? = null

    /**
     * When non-null, updatePrices writes it into the sale card's save label, but only on a sale
     * pass.
     */
    private var saveAmount: Int? = null

    /**
     * Whichever of onBuyClicked or onDestroy runs first sets this. It is never reset, so a second
     * purchase attempt on the same screen does not recompute the duration.
     */
    private var durationReported = false
    /**
     * Created in onResume and cancelled and cleared in onPause, so every resume starts a new timer
     * from the current remaining time.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Empty until selectProductType or a card tap sets it. Once startBilling has registered the
     * callback, every change re-styles the cards, and onBuyClicked maps the current value to a
     * product id.
     */
    val selectedProductType = ObservableField<PlanType>()
    /**
     * Set to binding.root in onCreate and cleared in onDestroy. The open and close animations do
     * nothing while it is null.
     */
    private var rootView: View? = null
    /**
     * Only the close button sets this. A system back press therefore skips the shrinking animation
     * and goes straight to the callback-and-finish path.
     */
    private var closeRequested = false
    /**
     * Evaluates to null when the intent has no extras at all. The false default applies only when
     * extras exist but lack the key.
     */
    private val fromUserLazy = lazy {
        intent.extras?.getBoolean(EXTRA_FROM_USER, false)
    }

    /**
     * Evaluates to null when the intent has no extras, and to "topBar" when extras exist without
     * the key. incrementLaunchCount treats null as an empty source.
     */
    private val fromUiLazy = lazy {
        intent.extras?.getString(EXTRA_FROM_UI, "topBar")
    }

    val fromUser by fromUserLazy
    val fromUi by fromUiLazy

    // Updates the VIP countdown flag a few seconds after opening, unless the screen was not opened by the user.
    private val countDownViewVip = MainScope().launch {
        // The check is an equality test against false, so a null fromUser (no extras) still lets
        // the coroutine run.
        if (fromUser == false) return@launch

        delay(3000L)
        val prefs = BillingPrefs.get(this@IapMainAbActivity)
        val isTimeUp = SaleOffManager.isSaleOffPeriod()
        // Stores the inverse of the sale-off check: outside the sale period the flag becomes true.
        prefs.isUserCareSaleOff = !isTimeUp
    }

    /**
     * Ensures only the first purchase error invokes the event callback. Once set, it also stops
     * onDestroy from sending the tracker again.
     */
    private val buyFailureReported = AtomicBoolean(false)

    /**
     * Highlights only the selected card. YEAR_TRIAL always uses the trial layout. The other plans
     * follow BillingManager's trial flag.
     */
    private val dataBindingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // A null selection falls into the empty else branch. That is why the notifyChange in
            // startBilling has no visible effect until a plan has been set.
            when (selectedProductType.get()) {
                PlanType.WEEKLY -> {
                    AppLogger.log("Iap: =====> OnPropertyChangedCallback : WEEKLY")
                    binding.subWeek.setBackgroundResource(R.drawable.bg_item_product_type_selected)
                    binding.subMonth.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYear.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYearSale.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYearTrial.setBackgroundResource(R.drawable.bg_item_product_type)
                    updatePlanCards(BillingManager.getInstance().isSubscribedFlag)
                }
                PlanType.MONTHLY -> {
                    AppLogger.log("Iap: =====> OnPropertyChangedCallback : MONTHLY")
                    binding.subWeek.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subMonth.setBackgroundResource(R.drawable.bg_item_product_type_selected)
                    binding.subYear.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYearSale.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYearTrial.setBackgroundResource(R.drawable.bg_item_product_type)
                    updatePlanCards(BillingManager.getInstance().isSubscribedFlag)
                }
                PlanType.YEARLY -> {
                    AppLogger.log("Iap: =====> OnPropertyChangedCallback : YEARLY")
                    binding.subWeek.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subMonth.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYear.setBackgroundResource(R.drawable.bg_item_product_type_selected)
                    binding.subYearSale.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYearTrial.setBackgroundResource(R.drawable.bg_item_product_type)
                    updatePlanCards(BillingManager.getInstance().isSubscribedFlag)
                }
                PlanType.YEAR_SALE -> {
                    AppLogger.log("Iap: =====> OnPropertyChangedCallback : YEAR_SALE")
                    binding.subWeek.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subMonth.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYear.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYearSale.setBackgroundResource(R.drawable.bg_item_product_type_selected)
                    binding.subYearTrial.setBackgroundResource(R.drawable.bg_item_product_type)
                    updatePlanCards(BillingManager.getInstance().isSubscribedFlag)
                }
                PlanType.YEAR_TRIAL -> {
                    binding.subWeek.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subMonth.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYear.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYearSale.setBackgroundResource(R.drawable.bg_item_product_type)
                    binding.subYearTrial.setBackgroundResource(R.drawable.bg_item_product_type_selected)
                    // Passing true here, whatever the BillingManager flag says, hides the weekly
                    // card and shows the trial card.
                    updatePlanCards(true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Set to true each time a yearly price phase is found in updatePrices.
     */
    private val priceReadyData = SingleLiveEvent<Boolean>()

    /**
     * Each plan is read inside its own try block, so an exception for one plan leaves the others
     * filled in and its own label unchanged. isSaleOff affects only the sale card. The function
     * returns true on every path.
     */
    private fun updatePrices(isSaleOff: Boolean): Boolean {
        weekSkuDetail?.let {
            try {
                SaleOffManager.getFirstPaidPricingPhase(it)?.let { price ->
                    weekPrice = price.formattedPrice
                    // The weekly label uses the first paid phase's formatted price.
                    setWeekPriceText(weekPrice, binding.txtPriceWeek)
                }
            } catch (e: Exception) {
            }
        }

        monthSkuDetail?.let {
            try {
                SaleOffManager.getFirstPaidPricingPhase(it)?.let { price ->
                    monthPrice = price.formattedPrice
                    // The per-day figure goes into the monthly sub-label before the main monthly
                    // price label is set.
                    updateMonthlyEquivalent(it, binding.txtSubPriceMonth)
                    setMonthPriceText(monthPrice, binding.txtPriceMonth)
                }
            } catch (e: Exception) {
            }
        }

        yearSkuDetail?.let { yDetail ->
            try {
                val yearOffer = SaleOffManager.getNoTrialPricingPhase(yDetail)
                // When BillingManager's flag is set, the price comes from the no-trial phase.
                // Otherwise it comes from the first paid phase.
                val price = if (BillingManager.getInstance().isSubscribedFlag) {
                    yearOffer
                } else {
                    SaleOffManager.getFirstPaidPricingPhase(yDetail)
                }

                price?.let {
                    yearPrice = it.formattedPrice
                    yearPriceMicros = it.priceAmountMicros
                    yearCurrencyCode = it.priceCurrencyCode
                    setYearPriceText(yearPrice, binding.txtPriceYear)
                    priceReadyData.setValue(true)
                }

                // Records the base phase amount, which may differ from the price phase picked
                // above.
                SaleOffManager.getBasePricingPhase(yDetail)?.let { p ->
                    yearTrialPriceMicros = p.priceAmountMicros
                }

                if (yearOffer != null) {
                    yearPriceText = yearOffer.formattedPrice
                }

                // No day count is passed, so the free-trial price is formatted with the per-month
                // template.
                SaleOffManager.getFreeTrialPricingPhase(yDetail)?.let {
                    yearTrialPrice = it.formattedPrice
                    formatPriceText(binding.txtSubPriceYearTrial, it.formattedPrice)
                }

            } catch (e: Exception) {
            }

            // This block sits inside the yearSkuDetail let, so the sale price is never filled in
            // while the regular yearly details are missing.
            yearSaleSkuDetail?.let { ySaleDetail ->
                try {
                    SaleOffManager.getFirstPaidPricingPhase(ySaleDetail)?.let { price ->
                        if (isSaleOff) {
                            yearSalePrice = price.formattedPrice
                            yearSalePriceMicros = price.priceAmountMicros
                            setYearPriceText(yearSalePrice, binding.txtPriceYearSale)
                            saveAmount?.let { setSaveAmountText(binding.tvSaveYearSale, it) }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        return true
    }

    private fun updateTitleText() {
        // A subscribed user sees the title text as it is. Anyone else sees it with "+ " in front.
        val titleText =
            if (isSubscribed) getString(R.string.want_more_ringtone_subscribe) else "+ " + getString(
                R.string.want_more_ringtone_subscribe
            )

        binding.txtSubscribeTitle.text = titleText
    }

    /**
     * Both the yearly and monthly details and prices must be present; weekly is not required. If,
     * say, the monthly price is missing, no default plan is chosen.
     */
    private fun updateProductSelection() {
        if (yearSkuDetail != null && monthSkuDetail != null &&
            monthPrice != null && yearPrice != null) {
            selectProductType(isSubscribed)
        }
    }


    /**
     * The two flags act independently. isTrial swaps the weekly and trial cards, and isSubscribed
     * swaps the sale and regular year cards. For example, isTrial true with isSubscribed false
     * shows the month, year and trial cards.
     */
    private fun updatePlanCards(isTrial: Boolean) {
        binding.subWeek.setVisible(!isTrial)
        binding.subYearTrial.setVisible(isTrial)

        binding.subYearSale.setVisible(isSubscribed)
        binding.tvSaveYearSale.setVisible(isSubscribed)

        binding.subYear.setVisible(!isSubscribed)

        val bgRes = when {
            isTrial -> R.drawable.bg_green_3corner
            else -> R.drawable.bg_green_50px
        }
        binding.txtPriceYear.setBackgroundResource(bgRes)
    }


    private fun showSubscribePackInfo(isSaleOff: Boolean) {
        // The await makes updateProductSelection run only after updatePrices has set yearPrice and
        // monthPrice, which the selection depends on.
        MainScope().launch {
            async(Dispatchers.Main) {
                updatePrices(isSaleOff)
            }.await()
            updateProductSelection()
        }
    }


    private fun onCountDownTick(countDownMillis: Long) {
    }

    private fun unRevealActivity(view: View, rootView: View) {
        // getLocationOnScreen gives the close button's top-left corner, and that corner is the
        // centre of the shrinking circle. The start radius is 1.1 times the larger side, so a
        // 1080x2340 root starts at 2574. finish() runs only when the animation ends.
        lifecycleScope.launch {
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            val cx = viewLocation[0]
            val cy = viewLocation[1]
            val finalRadius = (max(rootView.width.toDouble(), rootView.height.toDouble()) * 1.1).toFloat()
            val anim = ViewAnimationUtils.createCircularReveal(rootView, cx, cy, finalRadius, 0f)
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rootView.visibility = View.INVISIBLE
                    finish()
                }
            })
            anim.duration = 500
            anim.start()
        }
    }

    private fun animateOpenIap() {
        // Without stored click bounds there is no reveal, and the plain transition animations are
        // applied instead. pendingClickOpen is static, so it reflects the most recent createIntent
        // call that had bounds.
        if (pendingClickOpen == null || rootView == null || intent == null) {
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
            return
        }
        lifecycleScope.launch {
            rootView?.let { revealOnLayout(it, intent, this@IapMainAbActivity) }
        }
    }

    private fun roundUpPrice(number: Double): Double {
        // Rounds up to whole cents: 1.001 becomes 100.1, then 101, then 1.01.
        return ceil(number * 100) / 100
    }

    private fun formatNumber(number: Double): String? {
        return try {
            // Uses the default locale's grouping and decimal separators: 1234.5 prints as
            // "1,234.5" in a US locale and "1.234,5" in a German one. On failure the caller falls
            // back to the raw Double.
            NumberFormat.getNumberInstance(Locale.getDefault()).format(number).toString()
        } catch (e: Exception) {
            AppLogger.logError("numberFormat: ${e.printStackTrace()}")
            null
        }
    }

    private fun formatPriceText(textView: TextView, price: String?, numberDay: Int? = null) {
        if (price == null) return
        // Any non-null numberDay picks the package template, and null picks the per-month
        // template. The numeric value itself is not used.
        val str = if (numberDay == null) {
            String.format(getString(R.string.text_vip_info_per_month), price)
        } else {
            String.format(getString(R.string.text_vip_info_package), price)
        }
        textView.text = SpannableString(str)
    }

    private fun setYearPriceText(priceText: String?, textView: TextView) {
        if (priceText == null) return
        val str = getString(R.string.text_year_price)
        // The resource text is the format pattern and the price is its single argument. The
        // monthly and weekly setters below work the same way.
        textView.text = String.format(str, priceText)
    }

    private fun setMonthPriceText(priceText: String?, textView: TextView) {
        if (priceText == null) return
        val str = getString(R.string.text_month_price)
        textView.text = String.format(str, priceText)
    }

    private fun setWeekPriceText(priceText: String?, textView: TextView) {
        if (priceText == null) return
        val str = getString(R.string.text_week_price)
        textView.text = String.format(str, priceText)
    }

    private fun setSaveAmountText(view: TextView, i: Int) {
        val s = getString(R.string.text_save_amount)
            .replace("30", i.toString())
        view.text = s
    }


    private fun initViews() {
    }

    private fun loadSkuDetails() {
        val skuDetails = BillingManager.getInstance().productDetails
        // The observer is bound to this activity's lifecycle. Each emission reassigns all four
        // details and runs startBilling again, which rebinds the click listeners.
        skuDetails.observe(this) { response: HashMap<String, ProductDetails> ->
            weekSkuDetail = response["com.tp.produce.one.week"]
            monthSkuDetail = response["com.tp.produce.one_month"]
            yearSkuDetail = response["com.tp.produce.one_year"]
            yearSaleSkuDetail = response["com.tp.produce.one_year.sale"]

            // On the first emission yearPrice is still null, so the selection made inside
            // startBilling returns early. The real default comes from showSubscribePackInfo.
            startBilling()

            // Passes isSubscribed as the isSaleOff flag, so the sale price is filled in only for
            // users whose prefs mark them VIP.
            showSubscribePackInfo(isSubscribed)
        }
    }

    private fun startBilling() {
        // The callback is registered before any selection is set, so the first set already
        // re-styles the cards.
        selectedProductType.addOnPropertyChangedCallback(dataBindingCallback)
        selectedProductType.notifyChange()
        selectProductType(isSubscribed)
        bindClickListeners()
    }

    private fun selectProductType(isSubscribed: Boolean) {
        // Returns until a yearly price exists. The parameter shadows the isSubscribed field.
        if (yearPrice == null) return
        if (isSubscribed) {
            selectedProductType.set(PlanType.YEAR_SALE)
        } else {
            val purchaseManager = BillingManager.getInstance()
            // ObservableField.set notifies only when the value changes. Selecting the same plan
            // again does not re-run the callback, so the cards are updated directly below.
            selectedProductType.set(if (purchaseManager.isSubscribedFlag) PlanType.YEAR_TRIAL else PlanType.YEARLY)
            binding.txtPriceYear.setBackgroundResource(R.drawable.bg_item_product_type_selected)
            updatePlanCards(purchaseManager.isSubscribedFlag)
        }
    }

    /**
     * The first buy turns BillingManager.lastUpdateTime from the open time set in onCreate into the
     * elapsed time on screen. durationReported stops onDestroy from subtracting a second time.
     */
    private fun onBuyClicked() {
        if (!durationReported) {
            durationReported = true
            val manager = BillingManager.getInstance()
            manager.lastUpdateTime = System.currentTimeMillis() - manager.lastUpdateTime
        }

        // Marks the tracker status before the plan label is chosen, even if the null check below
        // then returns.
        val purchaseManager = BillingManager.getInstance()
        val prefs = BillingPrefs.get(this)
        val tracker = purchaseManager.purchaseEvent
        tracker?.status = 1

        val productId = when (selectedProductType.get()) {
            PlanType.WEEKLY -> {
                tracker?.plan = "week"
                "com.tp.produce.one.week"
            }
            PlanType.MONTHLY -> {
                tracker?.plan = "month"
                "com.tp.produce.one_month"
            }
            // YEARLY and YEAR_TRIAL buy the same product and differ only in the tracker label and
            // the PlanType passed to buy.
            PlanType.YEARLY -> {
                tracker?.plan = "year"
                "com.tp.produce.one_year"
            }
            PlanType.YEAR_TRIAL -> {
                tracker?.plan = "year_trial"
                "com.tp.produce.one_year"
            }
            PlanType.YEAR_SALE -> {
                tracker?.plan = "year_off"
                "com.tp.produce.one_year.sale"
            }

            else -> {
                tracker?.plan = "year"
                "com.tp.produce.one_year"
            }
        }

        if (selectedProductType.get() == null) return
        // onStart leaves the dialog up; only success or error dismisses it.
        loadingController.showDialog()
        AppLogger.log("Iap: ============Click Buy, productId: ${productId}")

        selectedProductType.get()?.let {
            purchaseManager.buy(
                this,
                productId,
                it,
                object : BillingManager.BuyResultListener {
                    override fun onStart() {
                        AppLogger.log("Iap: ============Click Buy,onStart")
                    }

                    override fun onPurchaseSuccess(purchaseToken: String, time: Long) {
                        loadingController.dismissDialog()
                        // The expiry, product id and token are replaced only by a later expiry,
                        // with a missing stored value counting as 0. A stored 1000 with time 900
                        // keeps the old record.
                        val timePurchase = prefs.activeUntilMilliSecIap
                        if (time > (timePurchase ?: 0L)) {
                            prefs.activeUntilMilliSecIap = time
                            prefs.skuPost = productId
                            prefs.purchaseTokenPost = purchaseToken
                        }

                        prefs.buySkuType = purchaseManager.purchaseEvent?.sku
                        purchaseManager.purchaseEvent?.result = 1
                        purchaseManager.purchaseEvent?.let { t ->
                            purchaseManager.eventCallback?.invoke(t)
                            // Clearing the callback after invoking it makes the onDestroy report a
                            // no-op.
                            purchaseManager.eventCallback = null
                        }
                        prefs.isLogoutAccount = false
                        finish()
                    }

                    // The screen stays open so the user can retry. The callback is not cleared,
                    // and buyFailureReported keeps later errors from invoking it again.
                    override fun onError(responseCode: Int, message: String) {
                        loadingController.dismissDialog()
                        prefs.buySkuType = purchaseManager.purchaseEvent?.sku
                        purchaseManager.purchaseEvent?.result = 0
                        if (!buyFailureReported.getAndSet(true)) {
                            purchaseManager.purchaseEvent?.let { t ->
                                purchaseManager.eventCallback?.invoke(t)
                            }
                        }
                    }
                })
        }
    }

    private fun bindClickListeners() {
        // A single tap both selects the plan and starts the purchase; there is no separate buy
        // step.
        binding.subWeek.setOnClickListener {
            selectedProductType.set(PlanType.WEEKLY)
            onBuyClicked()
        }

        binding.subMonth.setOnClickListener {
            selectedProductType.set(PlanType.MONTHLY)
            onBuyClicked()
        }

        binding.subYear.setOnClickListener {
            selectedProductType.set(PlanType.YEARLY)
            onBuyClicked()
        }

        binding.subYearSale.setOnClickListener {
            selectedProductType.set(PlanType.YEAR_SALE)
            onBuyClicked()
        }

        binding.subYearTrial.setOnClickListener {
            selectedProductType.set(PlanType.YEAR_TRIAL)
            onBuyClicked()
        }

        // The flag must be set before onBackPressed, which checks it to decide whether to play the
        // closing animation.
        binding.ivClose.setOnClickListener {
            closeRequested = true
            onBackPressed()
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/home")))
        }

    }

    private fun cancelCountDown() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    private fun startCountDown() {
        // Counts down only for VIP users with a stored notify time. A time already in the past
        // gives a non-positive duration, and CountDownTimer then calls onFinish at once.
        val countDownEnd = SaleOffManager.getSaleOffNotifyTime(this)
        val prefs = BillingPrefs.get(this)
        if (true == prefs.isVip && countDownEnd != null) {
            val remaining = countDownEnd - System.currentTimeMillis()
            val timer = object : CountDownTimer(remaining, 1000L) {
                override fun onFinish() {
                    // When the countdown ends, prices are redone as a non-sale pass and the
                    // default selection is chosen again.
                    showSubscribePackInfo(false)
                }

                override fun onTick(millisUntilFinished: Long) {
                    onCountDownTick(millisUntilFinished)
                }
            }
            timer.start()
            countDownTimer = timer
        }
    }

    private fun incrementLaunchCount() {
        val prefs = BillingPrefs.get(this)
        // Counts opens up to 5 and ignores opens from the two home sources. From "topBar" a count
        // of 4 becomes 5, and at 5 it stays 5. A null source counts as "" and is counted.
        val launchCount = prefs.countOpenIapScreen ?: 0
        val from = fromUi ?: ""
        if (launchCount >= 5 ||
            from == "home" ||
            from == "home_freetrialworks"
        ) {
            return
        }
        prefs.countOpenIapScreen = launchCount + 1
    }

    /**
     * Despite the name, this gives a per-day figure: the weekly price is divided by 7, the monthly
     * by 30 and any other by 360, keeping the cents. Weekly 4,990,000 micros gives 499 / 700 =
     * 0.7128, rounded up to 0.72. Monthly 9,990,000 micros gives 999 / 3000 = 0.333, rounded up
     * to 0.34. Returns 0.0 when no price is found.
     */
    private fun updateMonthlyEquivalent(monthlyDetails: ProductDetails, textView: TextView): Double {
        SaleOffManager.getFirstPaidPricingPhase(monthlyDetails)?.let {
            // Dividing micros by 10000 truncates to whole cents before the per-day division, so
            // 4,995,000 becomes 499.
            val monthlyPriceDouble2 = when (monthlyDetails.productId) {
                "com.tp.produce.one.week" -> ((it.priceAmountMicros / 10000).toDouble()) / (7 * 100)
                "com.tp.produce.one_month" -> ((it.priceAmountMicros / 10000).toDouble()) / (30 * 100)
                else -> ((it.priceAmountMicros / 10000).toDouble()) / (360 * 100)
            }
            val monthlyPrice = roundUpPrice(monthlyPriceDouble2)
            val numberFormatted = formatNumber(monthlyPrice)
            // The currency code goes in front with a space, and if locale formatting failed the
            // Double's own toString is used.
            textView.text =
                "${it.priceCurrencyCode} ${
                    String.format(
                        getString(R.string.yearly_promotion_monthly_pack_price),
                        numberFormatted ?: monthlyPrice
                    )
                }"
            return monthlyPrice
        }

        return 0.0
    }

    fun playCircularReveal(
        buttonCenterX: Int,
        buttonCenterY: Int,
        view: View
    ) {
        // The circle grows from zero to 1.1 times the larger side, so the corners are covered from
        // any centre. The view is made visible just before the animation starts, so the first
        // frame is already clipped.
        val finalRadius = (max(view.width.toDouble(), view.height.toDouble()) * 1.1).toFloat()
        val animator = ViewAnimationUtils.createCircularReveal(
            view,
            buttonCenterX, buttonCenterY,
            0f, finalRadius
        )
        animator.duration = 500
        animator.interpolator = AccelerateInterpolator()
        view.visibility = View.VISIBLE
        animator.start()
    }

    private fun revealOnLayout(
        rootView: View,
        intent: Intent,
        activity: Activity?
    ) {
        if (activity == null) return
        // The root is hidden until the reveal runs. A missing extra puts the centre at 0, the
        // top-left corner.
        rootView.visibility = View.INVISIBLE
        val buttonCenterX = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_X, 0)
        val buttonCenterY = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_Y, 0)
        val observer = rootView.viewTreeObserver
        if (!observer.isAlive) return
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waiting for a global layout guarantees measured width and height. Removing the
                // listener makes the reveal play only on the first layout.
                playCircularReveal(buttonCenterX, buttonCenterY, rootView)
                rootView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * The static pendingClickOpen links the launcher to the activity: it decides both the open
     * reveal and the close un-reveal, and onDestroy clears it.
     */
    companion object Launcher {
        private const val EXTRA_FROM_USER = "from_user"
        private const val EXTRA_FROM_UI = "from_ui"
        private const val EXTRA_CIRCULAR_REVEAL_X = "EXTRA_CIRCULAR_REVEAL_X"
        private const val EXTRA_CIRCULAR_REVEAL_Y = "EXTRA_CIRCULAR_REVEAL_Y"

        fun createIntent(context: Context, fromUser: Boolean, fromUi: String, viewClickOpen: ClickBounds?): Intent {
            val intent = Intent(context, IapMainAbActivity::class.java)
            // With null bounds no reveal extras are added, and pendingClickOpen keeps its previous
            // value.
            viewClickOpen?.also {
                pendingClickOpen = it
                // The reveal centre is the middle of the clicked bounds, using integer halves:
                // x 100 and width 51 give 125.
                intent.putExtra(EXTRA_CIRCULAR_REVEAL_X, it.x + (it.width / 2))
                intent.putExtra(EXTRA_CIRCULAR_REVEAL_Y, it.y + (it.height / 2))
            }
            intent.putExtra(EXTRA_FROM_USER, fromUser)
            intent.putExtra(EXTRA_FROM_UI, fromUi)
            return intent
        }

        /**
         * Shared across the process, not per instance.
         */
        private var pendingClickOpen: ClickBounds? = null
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_iap)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        loadingController = DialogLifecycleObserver(this)
        val prefs = BillingPrefs.get(this)
        // Read before loadSkuDetails, because the price and selection steps use this flag.
        isSubscribed = true == prefs.isVip
        val purchaseManager = BillingManager.getInstance()
        val tracker = purchaseManager.purchaseEvent
        if (tracker != null) {
            // Tags the shared tracker with 1 or 0 for VIP and A/B screen, with a missing pref
            // counting as 0.
            tracker.vip = if (isSubscribed) 1 else 0
            tracker.abTest = if (true == prefs.onAbScreenIap) 1 else 0
        }
        loadSkuDetails()
        rootView = binding.root
        binding.txtOfferTitle.text = "${getString(R.string.best_offer)}\n" +
                getString(R.string.what_you_get_pro)
        updateTitleText()
        initViews()
        incrementLaunchCount()
        // Stores the open time, which onBuyClicked or onDestroy later turns into the elapsed time.
        purchaseManager.lastUpdateTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        loadingController.setVisible(true)
        startCountDown()
        // Invoked on every resume. It is not cleared here.
        BillingManager.getInstance().pendingOnDismiss?.invoke()
    }

    override fun onBackPressed() {
        AppLogger.log("Iap: =====> onBackPressed 11111111")
        // The close button with stored bounds plays the shrink animation and returns. That path
        // then finishes directly, so neither pending callback below is invoked.
        if (closeRequested && pendingClickOpen != null) {
            rootView?.also {
                unRevealActivity(binding.ivClose, it)
                AppLogger.log("Iap: =====> onBackPressed 333333")
                return
            } ?: Unit
        }

        val purchaseManager = BillingManager.getInstance()
        // BillingManager's flag chooses pendingOnDone, and otherwise pendingOnSuccess runs before
        // the normal back handling.
        if (purchaseManager.isSubscribedFlag) {
            purchaseManager.pendingOnDone?.invoke()
        } else {
            purchaseManager.pendingOnSuccess?.invoke()
        }

        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The timer does not run while the screen is paused; onResume starts a new one.
        cancelCountDown()
    }

    override fun onStart() {
        super.onStart()
        animateOpenIap()
    }

    override fun onStop() {
        super.onStop()
        loadingController.setVisible(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        val purchaseManager = BillingManager.getInstance()
        // If no purchase was attempted, the time on screen is computed here.
        if (!durationReported) {
            durationReported = true
            purchaseManager.lastUpdateTime = System.currentTimeMillis() - purchaseManager.lastUpdateTime
        }
        // Reports the tracker only when VIP is not enabled and no purchase error was sent. A VIP
        // user is labelled "year_off", and the callback is cleared after use.
        if (!purchaseManager.isVipEnabled && !buyFailureReported.get()) {
            val tracker = purchaseManager.purchaseEvent
            if (tracker != null) {
                if (isSubscribed) {
                    tracker.plan = "year_off"
                }
                purchaseManager.eventCallback?.invoke(tracker)
                purchaseManager.eventCallback = null
            }
        }
        countDownViewVip.cancel()
        loadingController.setVisible(false)
        selectedProductType.removeOnPropertyChangedCallback(dataBindingCallback)
        purchaseManager.clearBuyResultListener()
        // Clearing rootView and pendingClickOpen keeps a later launch without click bounds from
        // reusing this screen's reveal state.
        rootView = null
        pendingClickOpen = null
    }
}
