/* Stand-in for Google Sign-In's GoogleSignIn (served as play-services-auth, but signing in needs
   Google's services on the device). Signing in returns the account that the setting
   `signin.account` (a Java system property holding an e-mail address) names; without it, sign-in
   reports cancelled (status 12501, SIGN_IN_CANCELLED). */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;
    static GoogleSignInAccount signedIn;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = System.getProperty("signin.account", "");
        if (email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        signedIn = new GoogleSignInAccount(email);
        return Tasks.forResult(signedIn);
    }
}
