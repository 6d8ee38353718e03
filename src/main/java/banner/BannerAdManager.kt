/*
 * Loads one banner into a container by walking a list of ad unit ids. Each attempt builds a fresh
 * AdView and starts a timeout; on failure or timeout it destroys that view and recurses with the
 * next index. Load, show and click results go to the analytics tracker under the adUnit label, not
 * the id being tried. The container is hidden when ads are blocked remotely, not yet reviewed, or
 * the list is used up. release cancels pending timeouts and destroys the current view.
 */
package banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ads.manager.AdManagerBase
import ads.manager.trackAdClick
import ads.manager.trackAdLoad
import ads.manager.trackAdShow
import ads.tracking.AdSettings
import app.analytics.AnalyticsTracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType

/**
 * One banner in a container. The ids are tried in order; an id that fails, or has not loaded
 * within loadTimeout ms, gives way to the next. With preview the container shows at once,
 * otherwise once the banner has loaded.
 */
class BannerAdManager(
    private val context: Context,
    private val eventTrackingManager: AnalyticsTracker,
    private val preview: Boolean,
    private val loadTimeout: Long
) : AdManagerBase(context) {
    /**
     * Read when each request is built, so set it before loadBanner.
     */
    var isCollapsible = false
    private var adView: AdView? = null
    private val handler = Handler(Looper.getMainLooper())

    fun loadBanner(
        adUnit: String,
        container: ViewGroup,
        isLargeBanner: Boolean,
        adPosition: UIType,
        responsiveEnabled: Boolean,
        responsiveScale: Float,
        config: (() -> Unit)?,
        listIdAds: List<String>,
        indexConfig: Int
    ) {
        // Also ends the recursion: with two ids, index 2 hides the container and stops.
        if (AdSettings.remoteBlocked || !AdSettings.reviewed || indexConfig >= listIdAds.size) {
            container.visibility = View.GONE
            return
        }
        if (preview) container.visibility = View.VISIBLE
        val startTime = System.currentTimeMillis()
        val view = AdView(context)
        // Shared by the timeout and the failure path, so this view is destroyed before the next id
        // is tried either way.
        val next = Runnable {
            view.destroy()
            loadBanner(adUnit, container, isLargeBanner, adPosition, responsiveEnabled, responsiveScale, config, listIdAds, indexConfig + 1)
        }
        view.setAdUnitId(listIdAds[indexConfig])
        view.setAdSize(
            when {
                responsiveEnabled -> {
                    val metrics = context.resources.displayMetrics
                    // Width in dp, scaled: 1080 px at density 2.5 with scale 0.9 gives 388 dp.
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (metrics.widthPixels / metrics.density * responsiveScale).toInt())
                }
                isLargeBanner -> AdSize.LARGE_BANNER
                else -> AdSize.BANNER
            }
        )
        view.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Cancels the timeout so a banner that has loaded is not replaced.
                handler.removeCallbacks(next)
                eventTrackingManager.trackAdLoad(adUnit, AdsType.BANNER, StatusType.OK, adPosition, startTime)
                // Clears any earlier banner before adding this one.
                container.removeAllViews()
                container.addView(view)
                container.visibility = View.VISIBLE
                config?.invoke()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                handler.removeCallbacks(next)
                eventTrackingManager.trackAdLoad(adUnit, AdsType.BANNER, StatusType.NOK, adPosition, startTime)
                next.run()
            }

            override fun onAdImpression() {
                eventTrackingManager.trackAdShow(adUnit, AdsType.BANNER, StatusType.OK, StatusType.OK, adPosition)
            }

            override fun onAdClicked() {
                eventTrackingManager.trackAdClick(adUnit, AdsType.BANNER, adPosition)
            }
        })
        adView = view
        // If no result arrives within loadTimeout ms, next runs and the following id is tried.
        handler.postDelayed(next, loadTimeout)
        view.loadAd(createAdRequest(isCollapsibleBanner = isCollapsible, isBanner = true))
    }

    override fun release() {
        // Null clears every pending timeout, so no further id is tried after release.
        handler.removeCallbacksAndMessages(null)
        adView?.destroy()
        adView = null
    }
}
