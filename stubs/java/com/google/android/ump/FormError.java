/* Stand-in for Google's User Messaging Platform (UMP consent, not served by Maven Central): the
   error a consent form reports. Consent is never required here, so no form fails. */
package com.google.android.ump;

public abstract class FormError {
    public abstract int getErrorCode();

    public abstract String getMessage();
}
