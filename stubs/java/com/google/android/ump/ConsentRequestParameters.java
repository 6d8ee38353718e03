/* Stand-in for UMP's ConsentRequestParameters (not served by Maven Central), for the consent
   wrapper: the stand-in needs none. */
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
