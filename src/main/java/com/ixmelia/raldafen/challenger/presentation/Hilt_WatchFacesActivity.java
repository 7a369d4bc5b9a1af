/*
 * Activity base for the watch faces screen that ties it to an activity-scoped dependency component
 * and view model factory. The constructor registers a context-available listener, and
 * componentManager creates the manager once under a lock. onCreate takes the saved state holder
 * from the manager and sets default extras on it when it is invalid, and onDestroy clears it. Here
 * onDestroy is final, so the subclass cannot override it.
 */
package com.ixmelia.raldafen.challenger.presentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WatchFacesActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager published inside the lock is seen complete by threads that skip
     * the lock.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // Rechecked under the lock, because another thread may have created the manager after
            // the first null check.
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    public Hilt_WatchFacesActivity() {
        // Passes 1 where the main activity passes 0 to the same listener class, which tells the
        // two activities apart.
        addOnContextAvailableListener(new ActivityContextListener(this, 1));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform factory is kept as the fallback that the dependency-aware factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needs super.onCreate to have run first, so the holder is obtained for a created
        // activity.
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // Only an invalid holder receives extras. A valid one keeps what it already has.
        if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Guards against a destroy without a completed onCreate, when the holder was never stored.
        if (holder != null) {
            holder.clear();
        }
    }
}
