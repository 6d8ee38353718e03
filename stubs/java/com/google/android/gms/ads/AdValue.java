/* Stand-in for Google Mobile Ads' AdValue (not served by Maven Central): the value of a paid event.
   A blank placeholder earns nothing, so the stand-in's paid events are worth 0 (StandInAds.reportPaid). */
package com.google.android.gms.ads;

public abstract class AdValue {
    public abstract int getPrecisionType();

    public abstract String getCurrencyCode();

    public abstract long getValueMicros();
}
