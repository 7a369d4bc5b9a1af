package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Test code only: plays Google's sign-in screen, whose result names the account the user signed
 * in with, and signs the account out again.
 */
public final class SignInHub {
    private SignInHub() {
    }

    public static Intent signedIn(String email) {
        return new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, email);
    }

    public static void signOut() {
        GoogleSignIn.lastSignedIn = null;
    }
}
