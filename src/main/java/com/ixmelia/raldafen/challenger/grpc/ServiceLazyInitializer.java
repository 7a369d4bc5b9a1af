/*
 * Builds one of two lazily held objects of WearUserDataService, chosen by which. 0 opens a proto
 * DataStore for UserData through the service's registry; any other value builds that registry. The
 * store looks up the UserData serializer in the registry, so it relies on the registration done in
 * the registry branch.
 */
package com.ixmelia.raldafen.challenger.grpc;

import com.google.android.horologist.data.WearDataLayerRegistry;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import watch.raldafen.wear.marketplace.shared.grpc.UserDataProto;

/**
 * The two lazy values of WearUserDataService (one class for both): 0 makes its UserData store,
 * the phone's data item that MainViewModel reads; 1 makes its registry, with the UserData
 * serializer registered as DatalayerModule registers it.
 */
final class ServiceLazyInitializer implements Function0<Object> {
    private final WearUserDataService service;
    private final int which;

    ServiceLazyInitializer(WearUserDataService service, int which) {
        this.service = service;
        this.which = which;
    }

    @Override
    public Object invoke() {
        // Any value other than 0 falls through to building the registry.
        if (which == 0) {
            WearDataLayerRegistry registry = service.getRegistry();
            return registry.protoDataStore(
                    WearDataLayerRegistry.Companion.dataStorePath(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserDataProto.UserData.class)),
                    registry.getCoroutineScope(),
                    registry.getSerializers().serializerForType(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserDataProto.UserData.class)));
        }
        // The registry is built from the application context rather than the service, with its own
        // scope on the Default dispatcher.
        WearDataLayerRegistry registry = WearDataLayerRegistry.Companion.fromContext(
                service.getApplicationContext(), CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
        // The serializer is registered before the registry is returned, so serializerForType in
        // the store branch can find it.
        registry.getSerializers().registerSerializer(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserDataProto.UserData.class),
                watch.richface.wear.marketplace.shared.data.UserDataSerializer.INSTANCE);
        return registry;
    }
}
