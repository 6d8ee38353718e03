/* Stand-in for UMP's ConsentForm (not served by Maven Central), for the consent wrapper: only its
   dismissal callback; no form is ever needed. */
package com.google.android.ump;

public final class ConsentForm {
    private ConsentForm() {}

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
