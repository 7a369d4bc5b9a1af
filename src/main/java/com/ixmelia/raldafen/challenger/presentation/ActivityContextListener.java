package com.ixmelia.raldafen.challenger.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import appcomponents.ApplicationComponentImpl;

/**
 * Hilt's injection of the app's activities once they have a context (written by hand, as Hilt
 * would generate it): 0 is MainActivity, injected once with its activity component.
 */
final class ActivityContextListener implements OnContextAvailableListener {
    private final Object activity;
    private final int kind;

    ActivityContextListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (kind == 0) {
            Hilt_MainActivity main = (Hilt_MainActivity) activity;
            if (!main.injected) {
                main.injected = true;
                ((ApplicationComponentImpl.ActivityComponentImpl) main.generatedComponent()).injectMainActivity((MainActivity) main);
            }
        }
    }
}
