package app.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import api.client.ApiClient2
import app.account.Credentials
import app.billing2.BillingPrefs
import app.iap.AppLogger
import app.iap.IapAnalytics
import app.iap.PlanType
import app.iap.ProductConfig
import app.iap.SaleOffManager
import app.iap.SingleLiveEvent
import app.preferences.RingtonePreferences
import app.tracking.PurchaseRecord
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.tp.inappbilling.model.SubscriptionStatus
import com.tp.inappbilling.room.BillingDatabase
import com.tp.inappbilling.ui.IapContentVipActivity
import com.tp.inappbilling.ui.IapHomeFreeTrialActivity
import com.tp.inappbilling.ui.IapMainAbActivity
import com.tp.inappbilling.ui.IapTryPremiumFreeActivity
import geometry.ClickBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ApiResult
import model.SubscriptionRequest
import model.UserPurchases
import billing.BillingResult as CheckResult

/**
 * The app's Play Billing client and VIP state. It connects, reads the four subscriptions, buys
 * with the offer the chosen plan picks, acknowledges, restores the subscriptions the store holds,
 * and has every purchase confirmed by the purchase-check server (ApiClient2).
 *
 * VIP is decided here alone: it holds while a purchase that the store reports as purchased has been
 * confirmed by the server, until the end time the server gives. Nothing stored counts: the
 * confirmation lives in memory and is made again on every start, and what is written to
 * BillingPrefs, RingtonePreferences and the subscriptions table is a record, never read back as
 * proof of payment.
 */
class BillingManager private constructor(private val app: Application) : PurchasesUpdatedListener {

    interface BuyResultListener {
        fun onStart()
        fun onPurchaseSuccess(purchaseToken: String, expiryTime: Long)
        fun onError(code: Int, message: String)
    }

    companion object {
        private const val YEAR = "com.tp.produce.one_year"
        private var manager: BillingManager? = null

        /** Creates the one manager and connects it; the application calls it from onCreate. */
        @JvmStatic
        fun setup(app: Application, salt: String?, billingConfig: String?) {
            ApiClient2.createClient(app)
            manager = BillingManager(app).also { it.connect() }
        }

        @JvmStatic
        fun getInstance(): BillingManager = checkNotNull(manager) { "BillingManager.setup was not called" }

        @get:JvmName("instanceValue")
        val instance: BillingManager
            get() = getInstance()

        @JvmStatic
        fun isReady(): Boolean = manager?.billingClient?.isReady == true
    }

    private val billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build()
    private val database by lazy {
        Room.databaseBuilder(app, BillingDatabase::class.java, "billing.db").fallbackToDestructiveMigration().build()
    }
    private val api: ApiClient2
        get() = ApiClient2.getInstance(app)
    private val scope = MainScope()
    private var buyListener: BuyResultListener? = null

    /** End of the subscription the purchase-check server last confirmed; 0 for none. */
    private var confirmedUntil = 0L
    private val vip = MutableLiveData(false)
    private val products = MutableLiveData<HashMap<String, ProductDetails>>()
    private val account = MutableLiveData(GoogleSignIn.getLastSignedInAccount(app))
    private val login = MutableLiveData(account.value != null)
    private val results = SingleLiveEvent<CheckResult>()

    val productDetails: LiveData<HashMap<String, ProductDetails>>
        get() = products

    @get:JvmName("vipStatusLiveData")
    val vipStatus: LiveData<Boolean>
        get() = vip

    fun getVipStatus(): LiveData<Boolean> = vip

    @get:JvmName("purchasedLiveData")
    val isPurchased: LiveData<Boolean>
        get() = vip

    fun isPurchased(): Boolean = isVipEnabled()

    @get:JvmName("vipEnabled")
    val isVipEnabled: Boolean
        get() = isVipEnabled()

    fun isVipEnabled(): Boolean = confirmedUntil > System.currentTimeMillis()

    fun isVip(): Boolean = isVipEnabled()

    /** The store-review switch follows the confirmed state; it grants nothing of its own. */
    fun isVipForReview(): Boolean = isVipEnabled()

    fun updateVipForReview() = checkVipStatus()

    /** The store offers the year plan's free trial (Play lists only the offers a user may take). */
    val isSubscribedFlag: Boolean
        get() = SaleOffManager.hasFreeTrial(products.value?.get(YEAR))

    @get:JvmName("vipActive")
    val isVipActive: Boolean
        get() = isVipActive()

    /** The free-trial screens apply: the trial is offered and no subscription is confirmed. */
    fun isVipActive(): Boolean = isSubscribedFlag && !isVipEnabled()

    @get:JvmName("signedInAccountLiveData")
    val signedInAccount: LiveData<GoogleSignInAccount?>
        get() = account

    fun getSignedInAccount(): LiveData<GoogleSignInAccount?> = account

    val loginState: LiveData<Boolean>
        get() = login

    /** Outcomes of the checks that the main screen answers with a message dialog. */
    val billingResult: LiveData<CheckResult>
        get() = results

    // Hooks of the paywalls: the visit being recorded, who hears of it, and what the opener runs
    // when a paywall resumes, is left after a purchase, or is closed from a trial screen.
    var purchaseEvent: PurchaseRecord? = null
    var eventCallback: ((PurchaseRecord) -> Unit)? = null
    var lastUpdateTime: Long = 0L
    var pendingOnDismiss: (() -> Unit)? = null
    var pendingOnSuccess: (() -> Unit)? = null
    var pendingOnDone: (() -> Unit)? = null

    @set:JvmName("vipCallbackValue")
    var vipCallback: ((Boolean) -> Unit)? = null

    fun setVipCallback(callback: (Boolean) -> Unit) {
        vipCallback = callback
    }

    private fun connect() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (!result.isSuccess()) {
                    IapAnalytics.getInstance()?.logConnectFailure()
                    products.postValue(HashMap())
                    return
                }
                queryProducts()
                restore()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProducts() {
        val params = QueryProductDetailsParams.newBuilder().setProductList(ProductConfig.subscriptionProducts).build()
        billingClient.queryProductDetailsAsync(params) { _, details ->
            products.postValue(HashMap(details.associateBy { it.productId }))
        }
    }

    /** Has every subscription the store holds confirmed again; with none, VIP ends. */
    private fun restore() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            scope.launch {
                if (!result.isSuccess()) return@launch
                if (purchases.isEmpty()) {
                    confirmedUntil = 0L
                    // The record says this device had VIP, but the store holds nothing now.
                    if (BillingPrefs.get(app).isVip == true) results.value = CheckResult.Expired
                    publishVip()
                }
                purchases.forEach { acknowledgeAndConfirm(it) }
            }
        }
    }

    /**
     * Re-reads the store and ends a VIP whose confirmed time has passed; the restore publishes, after
     * reading the stored record for the expired notice.
     */
    fun checkVipStatus() {
        if (billingClient.isReady) restore() else publishVip()
    }

    /** Takes the signed-in account anew and rebuilds the server client once the server is known. */
    fun updateApplicationContext(context: Context) {
        account.value = GoogleSignIn.getLastSignedInAccount(context)
        login.value = account.value != null
        ApiClient2.createClient(app)
        checkVipStatus()
    }

    fun buy(activity: Activity, productId: String, plan: PlanType, listener: BuyResultListener) {
        buyListener = listener
        listener.onStart()
        purchaseEvent?.sku = productId
        val details = products.value?.get(productId)
        val offer = details?.subscriptionOfferDetails?.let { offers ->
            val wanted = when (plan) {
                PlanType.YEAR_TRIAL -> "freetrial"
                PlanType.YEARLY -> "notrial"
                else -> null
            }
            offers.firstOrNull { it.offerId == wanted } ?: offers.firstOrNull { it.offerId == null }
        }
        if (details == null || offer == null) {
            failBuy(BillingResponseCode.ITEM_UNAVAILABLE, "$productId is not on sale")
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details).setOfferToken(offer.offerToken).build()
        val result = billingClient.launchBillingFlow(
            activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        )
        if (!result.isSuccess()) failBuy(result.responseCode, "the purchase did not start")
    }

    fun clearBuyResultListener() {
        buyListener = null
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        scope.launch {
            if (!result.isSuccess() || purchases.isNullOrEmpty()) {
                failBuy(result.responseCode, "the purchase was not made")
            } else {
                purchases.forEach { acknowledgeAndConfirm(it) }
            }
        }
    }

    private fun acknowledgeAndConfirm(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (purchase.isAcknowledged) {
            confirm(purchase)
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { ack ->
            scope.launch {
                if (ack.isSuccess()) {
                    confirm(purchase)
                } else {
                    IapAnalytics.getInstance()?.logAckFailure(ack.responseCode)
                    failBuy(ack.responseCode, "the purchase was not acknowledged")
                }
            }
        }
    }

    /** Asks the purchase-check server; only its confirmation with a future end time makes VIP. */
    private fun confirm(purchase: Purchase) {
        val productId = purchase.products.firstOrNull() ?: return
        scope.launch {
            val email = account.value?.email
            val answer = withContext(Dispatchers.IO) {
                api.registerSubscription(
                    null, SubscriptionRequest(app.packageName, productId, purchase.purchaseToken, email)
                )
            }
            val items = (answer as? ApiResult.Success)?.data.orEmpty().flatMap { it.items }
            val until = items.maxOfOrNull { it.endTime } ?: 0L
            val confirmed = until > System.currentTimeMillis()
            val message = (answer as? ApiResult.Error)?.message.orEmpty()
            AppLogger.logInfo("Iap: $productId confirmed: $confirmed $message")
            withContext(Dispatchers.IO) {
                database.subscriptionDao().run {
                    deleteByToken(purchase.purchaseToken)
                    insert(
                        SubscriptionStatus(
                            email = email, sku = productId, purchaseToken = purchase.purchaseToken,
                            isEntitlementActive = confirmed, activeUntilMillisec = if (confirmed) until else 0L,
                            startTimeMillis = purchase.purchaseTime, orderId = items.firstOrNull()?.orderId.orEmpty(),
                            message = message
                        )
                    )
                }
            }
            BillingPrefs.get(app).lastCheckUserSubscription = System.currentTimeMillis()
            if (confirmed) confirmedUntil = maxOf(confirmedUntil, until)
            publishVip()
            if (confirmed) {
                // A subscription that no signed-in account holds: the user is invited to sign in.
                if (email == null) results.value = CheckResult.InviteLogin
                buyListener?.onPurchaseSuccess(purchase.purchaseToken, until)
                buyListener = null
            } else {
                results.value = failure(answer) ?: CheckResult.GetVipError
                failBuy((answer as? ApiResult.Error)?.code ?: BillingResponseCode.ITEM_UNAVAILABLE, "the purchase was not confirmed")
            }
        }
    }

    private fun failBuy(code: Int, message: String) {
        val listener = buyListener ?: return
        buyListener = null
        IapAnalytics.getInstance()?.logBuyFailure(code)
        listener.onError(code, message)
    }

    private fun publishVip() {
        val on = isVipEnabled()
        if (vip.value != on) vip.value = on
        BillingPrefs.get(app).isVip = on
        RingtonePreferences(app).isVipUser = on
    }

    /** The server could not be reached (ApiInterceptor's and ApiClient2's code 999). */
    private fun failure(answer: ApiResult<*>) = CheckResult.Error.takeIf { (answer as? ApiResult.Error)?.code == 999 }

    /**
     * Calls back (on the main thread) only when the server knows the user; a user it doesn't know
     * is told of the address it has no record of.
     */
    fun checkUser(credentials: Credentials, onChecked: () -> Unit) {
        scope.launch {
            val answer = withContext(Dispatchers.IO) {
                api.checkUser(ProductConfig.webClientId, app.packageName, credentials)
            }
            if (answer is ApiResult.Success) onChecked() else results.value = failure(answer) ?: CheckResult.EmailError(credentials.email)
        }
    }

    /** Calls back (off the main thread) with the subscriptions the server keeps for the user. */
    fun getPurchaseHistory(email: String, androidId: String, onResult: (UserPurchases) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val answer = api.getPurchaseHistory(email, app.packageName, "0", System.currentTimeMillis().toString())
            if (answer is ApiResult.Success) onResult(UserPurchases(answer.data))
        }
    }

    /** The latest subscription the server confirmed, from the subscriptions table. */
    suspend fun getLatestSubscription(): PurchaseItem? = withContext(Dispatchers.IO) {
        database.subscriptionDao().getAll().firstOrNull { it.isEntitlementActive }
            ?.let { PurchaseItem(it.sku, it.startTimeMillis, it.activeUntilMillisec, it.orderId) }
    }

    // The paywalls. Each opening starts a new record of the visit.

    private fun open(activity: Activity, intent: Intent, fromIAP: String) {
        purchaseEvent = PurchaseRecord(screen = intent.component?.className?.substringAfterLast('.'), source = fromIAP)
        activity.startActivity(intent)
    }

    /** The five-plan paywall, or its A/B variant when the user is in that test group. */
    private fun openPaywall(activity: Activity, fromUser: Boolean, saleOff: Boolean, fromIAP: String, ringName: String?, bounds: ClickBounds?) =
        open(
            activity,
            if (BillingPrefs.get(activity).onAbTestIap == true) IapMainAbActivity.createIntent(activity, fromUser, fromIAP, bounds)
            else IapContentVipActivity.createIntent(activity, fromUser, saleOff, fromIAP, ringName),
            fromIAP
        )

    fun openVipContentDefault(
        activity: Activity, showIntro: Boolean, isBirthdaySale: Boolean, fromIAP: String,
        isFromBanner: Boolean = false, clickBounds: ClickBounds? = null
    ) = openPaywall(activity, showIntro, isBirthdaySale, fromIAP, null, clickBounds)

    fun openIapPage(
        activity: Activity, transition: Boolean, isFirst: Boolean, fromIAP: String,
        isStrongEffect: Boolean = false, ringName: String? = null, clickBounds: ClickBounds? = null
    ) = openPaywall(activity, transition, false, fromIAP, ringName, clickBounds)

    fun openPremium(activity: Activity, transition: Boolean, fromIAP: String, ringName: String?) =
        openPaywall(activity, transition, false, fromIAP, ringName, null)

    fun openVipContent(activity: Activity, showIntro: Boolean, fromAd: Boolean, fromIAP: String, ringName: String?, clickBounds: ClickBounds?) =
        open(activity, IapTryPremiumFreeActivity.createIntent(activity, showIntro, fromIAP, ringName, clickBounds), fromIAP)

    fun openTryFree(activity: Activity, showIntro: Boolean, fromAd: Boolean, fromWhichIAP: String, clickBounds: ClickBounds?) =
        open(activity, IapTryPremiumFreeActivity.createIntent(activity, showIntro, fromWhichIAP, null, clickBounds), fromWhichIAP)

    fun openTryPremiumFree(activity: Activity, transition: Boolean, isFirst: Boolean, fromIAP: String, ringName: String?, clickBounds: ClickBounds?) =
        open(activity, IapTryPremiumFreeActivity.createIntent(activity, transition, fromIAP, ringName, clickBounds), fromIAP)

    fun openIapFreeTrialPage(activity: Activity, transition: Boolean, isFirst: Boolean, fromIAP: String, viewBounds: ClickBounds?) =
        open(activity, IapHomeFreeTrialActivity.createIntent(activity, transition, fromIAP, viewBounds), fromIAP)

    fun openVipTrial(activity: Activity, transition: Boolean, isFirst: Boolean, fromIAP: String, screenRect: ClickBounds?) =
        open(activity, IapHomeFreeTrialActivity.createIntent(activity, transition, fromIAP, screenRect), fromIAP)
}
