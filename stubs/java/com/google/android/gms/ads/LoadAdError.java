/* Stand-in for Google Mobile Ads' LoadAdError (not served by Maven Central): stand-in ads always
   load, so it is only the type of the failure callbacks. */
package com.google.android.gms.ads;

public abstract class LoadAdError extends AdError {
}
