/*
 * Stand-in for Play services auth's GoogleSignIn. Signing in is Google's own screen, started with
 * the client's sign-in intent; its result (an account, or none when the user cancels) comes back
 * to the app, which hands it to getSignedInAccountFromIntent. That records the account as the
 * one signed in.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ACCOUNT) == null) {
            return Tasks.forException(new Exception("Sign-in cancelled"));
        }
        lastSignedIn = new GoogleSignInAccount();
        return Tasks.forResult(lastSignedIn);
    }
}
