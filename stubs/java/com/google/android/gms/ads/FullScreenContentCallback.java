/* Stand-in for Google Mobile Ads' FullScreenContentCallback (not served by Maven Central): the
   stand-in full-screen ads report shown and the impression, then dismissed. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}

    public void onAdShowedFullScreenContent() {}

    public void onAdImpression() {}
}
