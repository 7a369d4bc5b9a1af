/*
 * Factory that builds the wearable data layer registry from a context and a coroutine scope
 * supplied by two providers. get resolves both providers on every call and routes them through the
 * static method. That method calls the module singleton and throws when it gets a null result.
 */
package com.ixmelia.raldafen.challenger.di;

import android.content.Context;

import com.google.android.horologist.data.WearDataLayerRegistry;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatalayerModule_WearDataLayerRegistryFactory implements Factory {
    private final Provider applicationContextProvider;
    private final Provider coroutineScopeProvider;

    private DatalayerModule_WearDataLayerRegistryFactory(Provider applicationContextProvider, Provider coroutineScopeProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public WearDataLayerRegistry get() {
        // The casts pin down the provider types, so a provider yielding the wrong type fails here
        // with ClassCastException.
        return wearDataLayerRegistry((Context) this.applicationContextProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get());
    }

    public static DatalayerModule_WearDataLayerRegistryFactory create(Provider applicationContextProvider, Provider coroutineScopeProvider) {
        return new DatalayerModule_WearDataLayerRegistryFactory(applicationContextProvider, coroutineScopeProvider);
    }

    /**
     * Callable directly with concrete arguments when no providers are involved, with the same null
     * check as get.
     */
    public static WearDataLayerRegistry wearDataLayerRegistry(Context applicationContext, CoroutineScope coroutineScope) {
        WearDataLayerRegistry registry = DatalayerModule.INSTANCE.wearDataLayerRegistry(applicationContext, coroutineScope);
        Preconditions.checkNotNullFromProvides(registry);
        return registry;
    }
}
