package com.ixmelia.raldafen.shared.fit.service;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.util.Sender;

/**
 * Brings Google Fit data to the watch. On the watch it asks the phone for it; the watch app gives
 * its context when the face starts.
 */
public class GoogleFitUpdateService {
    private static final String TAG = "GoogleFitUpdateService";
    private static Context wearContext;
    private static Context phoneContext;

    public static void setWearContext(Context context) {
        wearContext = context.getApplicationContext();
    }

    /**
     * The phone app gives its context when it starts.
     */
    public static void setPhoneContext(Context context) {
        phoneContext = context.getApplicationContext();
    }

    /**
     * On the phone: without a signed-in Google account there is no Fit data to bring to the
     * watch.
     */
    public static void startServiceFromPhone() {
        if (phoneContext == null || GoogleSignIn.getLastSignedInAccount(phoneContext) == null) {
            Log.d(TAG, "No Google account signed in for Fit");
        }
    }

    public static void startServiceFromWear() {
        if (wearContext != null) {
            Sender.sendRequest(wearContext, CommonConstants.REQUEST_GOOGLE_FIT_PATH);
        }
    }
}
