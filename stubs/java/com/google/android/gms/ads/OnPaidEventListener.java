/* Stand-in for Google Mobile Ads' OnPaidEventListener (not served by Maven Central): hears the paid
   event of each impression of the ad that keeps it, worth 0 as a blank placeholder earns nothing. */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
