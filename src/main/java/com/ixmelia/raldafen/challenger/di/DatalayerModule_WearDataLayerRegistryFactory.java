package com.ixmelia.raldafen.challenger.di;

import android.content.Context;

import com.google.android.horologist.data.WearDataLayerRegistry;

import f8.b_2;

import kotlinx.coroutines.CoroutineScope;

import t6.c_2;

/**
 * Provider for WearDataLayerRegistry, built from the application context and a coroutine scope.
 */
public final class DatalayerModule_WearDataLayerRegistryFactory implements c_2 {
    private final c_2 applicationContextProvider;
    private final c_2 coroutineScopeProvider;

    private DatalayerModule_WearDataLayerRegistryFactory(c_2 applicationContextProvider, c_2 coroutineScopeProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public WearDataLayerRegistry get() {
        // Nothing is cached here. Each get() reads both providers and calls DatalayerModule again,
        // so any reuse depends on what DatalayerModule returns.
        return wearDataLayerRegistry((Context) this.applicationContextProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get());
    }

    public static DatalayerModule_WearDataLayerRegistryFactory create(c_2 applicationContextProvider, c_2 coroutineScopeProvider) {
        return new DatalayerModule_WearDataLayerRegistryFactory(applicationContextProvider, coroutineScopeProvider);
    }

    public static WearDataLayerRegistry wearDataLayerRegistry(Context applicationContext, CoroutineScope coroutineScope) {
        WearDataLayerRegistry registry = DatalayerModule.INSTANCE.wearDataLayerRegistry(applicationContext, coroutineScope);
        b_2.o(registry);
        return registry;
    }
}
