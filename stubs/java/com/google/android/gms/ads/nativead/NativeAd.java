/* Stand-in for Google Mobile Ads' NativeAd (not served by Maven Central): a blank placeholder ad,
   with no headline, body, call to action, icon, rating, advertiser or video. Once a NativeAdView
   shows it, its loader's AdListener hears the impression and its paid listener a value of 0, unless
   it was destroyed. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public class NativeAd {
    private final ResponseInfo responseInfo;
    private final AdListener adListener;
    private boolean impressionRecorded;
    private boolean destroyed;
    private final MediaContent mediaContent = new MediaContent();
    private OnPaidEventListener paidEventListener;

    private NativeAd(String adUnitId, AdListener adListener) {
        responseInfo = new ResponseInfo(adUnitId);
        this.adListener = adListener;
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** Made by the stand-in AdLoader only. */
    public static NativeAd placeholder(String adUnitId, AdListener adListener) {
        return new NativeAd(adUnitId, adListener);
    }

    /** Frees the ad: a view that shows it afterwards reports nothing. */
    public void destroy() {
        destroyed = true;
    }

    /** Called by NativeAdView when it shows the ad; the impression is reported once. */
    void recordImpression() {
        if (impressionRecorded || destroyed || adListener == null) return;
        impressionRecorded = true;
        adListener.onAdImpression();
        StandInAds.reportPaid(paidEventListener);
    }
}
