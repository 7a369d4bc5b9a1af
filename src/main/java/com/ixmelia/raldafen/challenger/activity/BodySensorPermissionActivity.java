/*
 * Requests the body sensors permission as soon as the activity is created, and finishes once the
 * system reports the answer.
 */
package com.ixmelia.raldafen.challenger.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

/**
 * Asks for the body sensors permission the heart-rate complication needs, then closes.
 */
public class BodySensorPermissionActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[]{Manifest.permission.BODY_SENSORS}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Granted or denied, the result is not read; the activity closes either way.
        finish();
    }
}
