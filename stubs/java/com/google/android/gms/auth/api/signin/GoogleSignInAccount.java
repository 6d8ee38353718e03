/* Stand-in for Google Sign-In's GoogleSignInAccount (served as play-services-auth, but signing in
   needs Google's services on the device): the account the setting `signin.account` names. */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /** The name part of the e-mail address. */
    public String getDisplayName() {
        return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
    }

    /** The account has no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
