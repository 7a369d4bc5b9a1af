/*
 * Stand-in for Play services auth's GoogleSignIn: there is no Google account service here, so no
 * account is signed in until a sign-in stand-in records one.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }
}
