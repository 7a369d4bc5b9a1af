/*
 * Factory for the data layer coroutine scope, a stateless singleton whose get just calls the
 * module's provider method and rejects a null scope.
 */
package com.ixmelia.raldafen.challenger.di;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class DatalayerModule_ProvidesCoroutineScopeFactory implements Factory {

    @Override
    public CoroutineScope get() {
        return providesCoroutineScope();
    }

    /**
     * Returns the shared holder instance, since the factory carries no state that would differ
     * between instances.
     */
    public static DatalayerModule_ProvidesCoroutineScopeFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineScope providesCoroutineScope() {
        CoroutineScope scope = DatalayerModule.INSTANCE.providesCoroutineScope();
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
    }

    /**
     * The nested holder class defers building the instance until create first touches it.
     */
    public static final class InstanceHolder {
        static final DatalayerModule_ProvidesCoroutineScopeFactory INSTANCE = new DatalayerModule_ProvidesCoroutineScopeFactory();

        private InstanceHolder() {}
    }
}
