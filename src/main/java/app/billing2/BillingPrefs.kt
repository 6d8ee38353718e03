/*
 * Keeps the app's billing and sale-off state in the "billing_pref" preference file, with one
 * delegated property per key. Each property reads and writes through PrefStore's delegates on
 * every access, so values live in the file rather than in fields. A key that is missing from the
 * file yields the default given beside it.
 */
package app.billing2

import android.content.Context
import app.util.AppConfig

class BillingPrefs(context: Context) : PrefStore(context, "billing_pref") {

    /**
     * get builds the instance on its first call and returns that same object afterwards, so it
     * keeps the context from the first caller and ignores the contexts of later callers.
     */
    companion object Factory {
        private var instance: BillingPrefs? = null

        fun get(context: Context): BillingPrefs {
            if (instance == null) {
                instance = BillingPrefs(context)
            }
            return instance!!
        }
    }

    var isVip by booleanPref(
        "isVip",
        false
    )

    /**
     * The stored key is "bySkuType", not the property name, so renaming the property still reads
     * existing data, while changing the key string would not.
     */
    var buySkuType by stringPref(
        "bySkuType",
        "none"
    )

    var isUserCareSaleOff by booleanPref(
        "user_care_sale_off",
        false
    )
    var isShowedSaleOffMonth by booleanPref(
        "is_showed_sale_off_month",
        false
    )

    var isPendingSaleOffAlert by booleanPref(
        "pending_sale_off_alert",
        false
    )

    /**
     * The key string "pending_sale_off_year_alert", not the property name, decides which saved
     * value this property reads and writes.
     */
    var isPendingSaleOffMonthAlert by booleanPref(
        "pending_sale_off_year_alert",
        false
    )
    var lastSaleOffTime by longPref(
        "lastSaleOffTime",
        0
    )
    /**
     * The explicit nullable types match what every factory returns, so properties written without
     * a type get the same nullable type.
     */
    var isActiveViewVIPUser: Boolean? by booleanPref("active_view_vip", false)
    var countOpenIapScreen: Int? by intPref(
        "countOpenIapScreen",
        0
    )
    var countInitBilling: Int? by intPref("countInitBilling", 0)
    var typeShowUI: Int? by intPref("typeShowUI", 0)
    /**
     * Assigning null removes the key, so the next read returns this default again: the
     * purchase-check server's address on the server the setting names.
     */
    var iAPServer: String? by stringPref(
        "iAPServer",
        AppConfig.server + "iap-subcription/rest/"
    )
    var showNotificationRemind  by booleanPref("showNotificationRemind", true)
    var showUiIapTryFree  by booleanPref("showUiIapTryFree", false)
    var runningBlackFriday  by booleanPref("runningBlackFriday", false)
    var runningSaleOff  by booleanPref("isSaleOff", false)
    var isActiveSaleOffFromConfig  by booleanPref("isActiveSaleOff", true)
    var onAbTestIap  by booleanPref("onAbTestIap", false)
    var isSegmentUser  by booleanPref("isSegmentUser", false)
    var onAbScreenIap  by booleanPref("onAbScreenIap", false)
    var rateSaleOff  by intPref("rateSaleOff", 0)
    var purchaseTokenPost  by stringPref("purchaseTokenPost", "")
    var skuPost  by stringPref("skuPost", "")
    var activeUntilMilliSecIap  by longPref("activeUntilMilliSecIap", 0)
    var isLogoutAccount by booleanPref("isLogoutAccount", false)
    var lastCheckUserSubscription  by longPref("lastCheckUserSubscription", 0)
    var userSegmentValue  by intPref("userSegmentValue", 1)
    var saleOffTimeBlackFriday  by longPref("saleOffTimeBlackFriday", 0)
}
