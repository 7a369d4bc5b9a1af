package com.ixmelia.raldafen.shared.fit.service;

import android.content.Context;

import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.util.Sender;

/**
 * Brings Google Fit data to the watch. On the watch it asks the phone for it; the watch app gives
 * its context when the face starts.
 */
public class GoogleFitUpdateService {
    private static Context wearContext;

    public static void setWearContext(Context context) {
        wearContext = context.getApplicationContext();
    }

    public static void startServiceFromWear() {
        if (wearContext != null) {
            Sender.sendRequest(wearContext, CommonConstants.REQUEST_GOOGLE_FIT_PATH);
        }
    }
}
