package com.ixmelia.raldafen.challenger.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixmelia.raldafen.challenger.R;

/**
 * The Google Fit connection screen. It shows whether a Google account is signed in for Fit.
 */
public class GoogleFitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView state = new TextView(this);
        state.setPadding(48, 48, 48, 48);
        state.setText(GoogleSignIn.getLastSignedInAccount(this) != null ? R.string.fit_connected : R.string.fit_not_connected);
        setContentView(state);
    }
}
