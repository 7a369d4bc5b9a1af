/*
 * Factory that yields a phone-side data layer helper by taking a context and a registry from two
 * providers and passing them to the module's provider method. get resolves both providers on every
 * call and routes the results through the static method. That method calls the module singleton
 * and rejects a null result, and it can also be called directly with concrete arguments.
 */
package com.ixmelia.raldafen.challenger.di;

import android.content.Context;

import com.google.android.horologist.data.WearDataLayerRegistry;
import com.google.android.horologist.datalayer.phone.PhoneDataLayerAppHelper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatalayerModule_PhoneDataLayerAppHelperFactory implements Factory {
    private final Provider applicationContextProvider;
    private final Provider wearDataLayerRegistryProvider;

    private DatalayerModule_PhoneDataLayerAppHelperFactory(Provider applicationContextProvider, Provider wearDataLayerRegistryProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.wearDataLayerRegistryProvider = wearDataLayerRegistryProvider;
    }

    @Override
    public PhoneDataLayerAppHelper get() {
        // The raw providers return Object, so these casts require a Context and a
        // WearDataLayerRegistry. A provider that yields another type fails here with
        // ClassCastException.
        return phoneDataLayerAppHelper((Context) this.applicationContextProvider.get(), (WearDataLayerRegistry) this.wearDataLayerRegistryProvider.get());
    }

    public static DatalayerModule_PhoneDataLayerAppHelperFactory create(Provider applicationContextProvider, Provider wearDataLayerRegistryProvider) {
        return new DatalayerModule_PhoneDataLayerAppHelperFactory(applicationContextProvider, wearDataLayerRegistryProvider);
    }

    public static PhoneDataLayerAppHelper phoneDataLayerAppHelper(Context applicationContext, WearDataLayerRegistry wearDataLayerRegistry) {
        PhoneDataLayerAppHelper helper = DatalayerModule.INSTANCE.phoneDataLayerAppHelper(applicationContext, wearDataLayerRegistry);
        // Throws if the module returned null, so callers never receive a null helper.
        Preconditions.checkNotNullFromProvides(helper);
        return helper;
    }
}
