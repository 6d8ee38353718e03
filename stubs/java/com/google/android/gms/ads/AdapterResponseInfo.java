/* Stand-in for Google Mobile Ads' AdapterResponseInfo (not served by Maven Central): names the
   stand-in as the ad source and the ad unit as its instance. */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adUnitId;

    AdapterResponseInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdSourceName() {
        return "stand-in";
    }

    public String getAdSourceInstanceName() {
        return adUnitId;
    }
}
