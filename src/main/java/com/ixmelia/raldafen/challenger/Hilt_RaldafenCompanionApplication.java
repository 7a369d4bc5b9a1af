/*
 * Application base that owns the app-wide dependency component and injects the image loader into
 * the subclass before the platform's onCreate runs. The component manager gets a supplier that
 * wraps this application in a context module. generatedComponent delegates to that manager, and
 * hiltInternalInject pulls the loader from the component's provider once.
 */
package com.ixmelia.raldafen.challenger;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import appcomponents.ApplicationComponent;
import appcomponents.ApplicationComponentImpl;

import coil.ImageLoader;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RaldafenCompanionApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The supplier captures this, so the component is built around the application instance
     * itself.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new ApplicationComponentImpl(new ApplicationContextModule(this)));
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    public void hiltInternalInject() {
        // The flag turns repeated calls into no-ops, so the loader field is assigned at most once
        // per instance.
        if (!this.injected) {
            this.injected = true;
            // Assumes this instance is a RaldafenCompanionApplication; any other subclass fails
            // the cast.
            ApplicationComponent component = (ApplicationComponent) generatedComponent();
            ((RaldafenCompanionApplication) UnsafeCasts.unsafeCast(this)).imageLoader = (ImageLoader) ((ApplicationComponentImpl) component).imageLoaderProvider.get();
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so the image loader is already set when later
        // startup code reads it.
        hiltInternalInject();
        super.onCreate();
    }
}
