/*
 * Fills a native ad layout from a loaded NativeAd. bind finds the asset views by id, registers
 * them on the NativeAdView, copies each asset into its view and hides views whose asset is
 * missing. The ad is attached last, and a null ad leaves the view untouched.
 */
package ads.tracking

import com.obralio.bestringtone.ringtonesfree.R
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Binds a NativeAd's assets to the views of a NativeAdView.
 */
object NativeAdBinder {

    fun bind(ad: NativeAd?, adView: com.google.android.gms.ads.nativead.NativeAdView, flag: Boolean) {
        ad ?: return

        // A missing id gives null here, and the safe calls below then skip that view.
        adView.headlineView  = adView.findViewById(R.id.headline)
        adView.bodyView      = adView.findViewById(R.id.body)
        adView.callToActionView = adView.findViewById(R.id.callToAction)
        adView.iconView      = adView.findViewById(R.id.icon)

        (adView.headlineView as? TextView)?.text = ad.headline
        (adView.bodyView as? TextView)?.text = ad.body

        if (ad.callToAction == null) {
            adView.callToActionView?.visibility = View.GONE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = ad.callToAction
        }

        val iconView = adView.iconView as? ImageView
        val iconDrawable = ad.icon?.drawable
        // The icon shows only when both a drawable and an ImageView exist; otherwise the icon
        // view, whatever its type, is hidden.
        if (iconDrawable != null && iconView != null) {
            iconView.setImageDrawable(iconDrawable)
            iconView.visibility = View.VISIBLE
        } else {
            adView.iconView?.visibility = View.GONE
        }

        if (ad.starRating == null) {
            adView.starRatingView?.visibility = View.GONE
        } else {
            (adView.starRatingView as? RatingBar)?.rating = ad.starRating?.toFloat() ?: 4.5f
            adView.starRatingView?.visibility = View.VISIBLE
        }

        if (ad.advertiser == null) {
            adView.advertiserView?.visibility = View.GONE
        } else {
            (adView.advertiserView as? TextView)?.text = ad.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // Register the MediaView that shows the ad's media content
        val mediaView = adView.findViewById<MediaView>(R.id.media)
        adView.mediaView = mediaView

        val mediaContent = ad.mediaContent
        val vc = mediaContent?.videoController

        // Media with video gets a minimum height of 120 pixels, other media 100.
        if (vc != null && vc.hasVideoContent()) {
            mediaView?.minimumHeight = 120
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}
        } else {
            mediaView?.minimumHeight = 100
        }

        // Set last so the asset views registered above are in place when the ad is attached.
        adView.nativeAd = ad
    }
}
