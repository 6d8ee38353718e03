package revenue

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.android.gms.ads.AdValue
import org.json.JSONObject

/**
 * Hands the revenue of each paid ad event to the attribution SDK (Adjust), as an AdMob ad revenue.
 */
object RevenueTracker {
    fun track(adValue: AdValue) {
        val payload = JSONObject()
            .put("revenue", adValue.valueMicros / 1_000_000.0)
            .put("currency", adValue.currencyCode)
            .put("precision", adValue.precisionType)
        Adjust.trackAdRevenue(AdjustConfig.AD_REVENUE_ADMOB, payload)
    }
}
