/* Stand-in for Google Mobile Ads' AdError (not served by Maven Central): stand-in ads never fail to
   load or show, so it is only the type of the failure callbacks. */
package com.google.android.gms.ads;

public abstract class AdError {
    public abstract int getCode();

    public abstract String getMessage();
}
