package ads.manager

import android.content.Context
import android.os.Bundle
import ads.tracking.AdSettings
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import preferences.PreferencesManager

/**
 * Base of the ad loaders: the request they all build, the stored revenue total, and the load and
 * release calls their owners make.
 */
open class AdManagerBase(context: Context) {

    protected val revenueTracker = PreferencesManager(context)

    /**
     * The PG content rating goes in while tracking is off (as in AdManager.createAdRequest); a
     * collapsible banner asks to collapse to the bottom.
     */
    open fun createAdRequest(
        isCollapsibleBanner: Boolean = false,
        isBanner: Boolean = false,
        isInter: Boolean = false
    ): AdManagerAdRequest {
        val extras = Bundle()
        if (!AdSettings.trackingEnabled) {
            extras.putString("max_ad_content_rating", "PG")
        }
        if (isBanner && isCollapsibleBanner) {
            extras.putString("collapsible", "bottom")
        }
        return AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    open fun clearInterstitial() {}

    /** Loads this loader's ad; a loader that loads otherwise (a banner) has nothing to load here. */
    open fun loadAd(listener: AdLoadCallback, showAfterLoad: Boolean = false) = listener.onLoadFinished()

    /** Drops what the loader holds; its owner calls this when its screen goes. */
    open fun release() = clearInterstitial()

    fun destroy() = release()
}
