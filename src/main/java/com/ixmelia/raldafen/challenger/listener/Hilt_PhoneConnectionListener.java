/*
 * Service base that injects the application context and a sender into the connection listener
 * subclass when the service is created. Its service component manager is created on first request
 * under a lock. onCreate casts the generated component to the injector and implementation types
 * and copies the two dependencies from the application component. Only then does it hand control
 * to the wearable listener service.
 */
package com.ixmelia.raldafen.challenger.listener;

import appcomponents.ApplicationComponentImpl;
import appcomponents.ServiceComponentImpl;

import com.google.android.gms.wearable.WearableListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import injectors.PhoneConnectionListener_GeneratedInjector;

import watch.raldafen.wear.marketplace.shared.data.service.WearSender;

public abstract class Hilt_PhoneConnectionListener extends WearableListenerService implements GeneratedComponentManagerHolder {
    public boolean injected = false;
    /**
     * Volatile so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    public volatile ServiceComponentManager serviceComponentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Checked again inside the lock so that two threads racing past the first check create
        // only one manager.
        if (this.serviceComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.serviceComponentManager == null) {
                    this.serviceComponentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.serviceComponentManager;
    }

    @Override
    public final void onCreate() {
        // The flag makes injection happen at most once for this instance, even if onCreate runs
        // again.
        if (!this.injected) {
            this.injected = true;
            PhoneConnectionListener_GeneratedInjector injector = (PhoneConnectionListener_GeneratedInjector) generatedComponent();
            PhoneConnectionListener listener = (PhoneConnectionListener) UnsafeCasts.unsafeCast(this);
            // Both dependencies come from the application-level component reached through the
            // service component, not from a service-level binding.
            ApplicationComponentImpl applicationComponent = ((ServiceComponentImpl) injector).applicationComponent;
            listener.applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
            listener.wearSender = (WearSender) applicationComponent.wearSenderProvider.get();
        }
        // The fields are set before super.onCreate, so they are ready once the listener service
        // starts running.
        super.onCreate();
    }
}
