/*
 * Watch faces screen that lets the base class set up its dependencies, then renders its content
 * with Compose.
 */
package com.ixmelia.raldafen.challenger.presentation;

import android.os.Bundle;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
public final class WatchFacesActivity extends Hilt_WatchFacesActivity {
    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The null argument passes no parent composition context. The content comes from a lambda
        // object that holds this activity.
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(101792146, true, new ActivityComposeContent(this, 0)));
    }
}
