package com.ixmelia.raldafen.challenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.raldafen.watch.lib.common.Constants;

/**
 * The Google Fit connection screen: whether a Google account is signed in for Fit, and a button
 * that signs one in with Google sign-in. With an account signed in, the phone reads the Fit
 * history for the watch.
 */
public class GoogleFitActivity extends Activity {
    private static final int REQUEST_SIGN_IN = 1;

    private TextView state;
    private View signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_fit);
        state = findViewById(R.id.fitConnectionState);
        signInButton = findViewById(R.id.btnFitSignIn);
        signInButton.setOnClickListener(v -> startActivityForResult(
                GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(), REQUEST_SIGN_IN));
        showState();
    }

    /**
     * A sign-in also tells the older face's step history service that Fit is connected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN && GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful()) {
            PreferencesUtil.savePrefs(this, Constants.KEY_GOOGLE_FIT_LOGGEDIN, true);
        }
        showState();
    }

    private void showState() {
        boolean connected = GoogleSignIn.getLastSignedInAccount(this) != null;
        state.setText(connected ? R.string.fit_connected : R.string.fit_not_connected);
        signInButton.setVisibility(connected ? View.GONE : View.VISIBLE);
    }
}
