/* Stand-in for Google Mobile Ads' AdValue (not served by Maven Central): a blank placeholder earns
   nothing, so the stand-in never reports a paid event; the type stays for the code's paid listeners. */
package com.google.android.gms.ads;

public abstract class AdValue {
    public abstract int getPrecisionType();

    public abstract String getCurrencyCode();

    public abstract long getValueMicros();
}
