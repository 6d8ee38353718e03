package preferences

import android.content.Context

/**
 * The ad layer's stored values ("Ads_Preferences"): the remove-ads flag and the total ad revenue
 * reported by paid events.
 */
class PreferencesManager(context: Context) : PreferenceStore(context) {

    /** True removes the ads (AdManager.setRemoveAds); kept across restarts. */
    var remoteAdsFlag: Boolean by booleanPreference("remote_ads_flag", false)

    private var totalRevenue: Float by floatPreference("total_revenue", 0f)

    /** Adds one paid event's value to the stored total. */
    fun logRevenue(value: Double, currencyCode: String?) {
        totalRevenue += value.toFloat()
    }

    fun addRevenue(value: Double, currencyCode: String?) = logRevenue(value, currencyCode)

    fun getTotalRevenue(): Double = totalRevenue.toDouble()
}
