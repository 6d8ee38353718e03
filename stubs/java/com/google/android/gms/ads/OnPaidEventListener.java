/* Stand-in for Google Mobile Ads' OnPaidEventListener (not served by Maven Central): kept by the
   ads, never called, since a blank placeholder earns nothing. */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
