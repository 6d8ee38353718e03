/* Stand-in for Google Mobile Ads' ResponseInfo (not served by Maven Central): every stand-in ad is
   served by the stand-in itself. */
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(String adUnitId) {
        loadedAdapterResponseInfo = new AdapterResponseInfo(adUnitId);
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
