/*
 * Data service that serves a user data gRPC service over the wearable registry. The data store and
 * the registry are both created on first use through lazy initializers.
 */
package com.ixmelia.raldafen.challenger.grpc;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.datastore.core.DataStore;

import com.google.android.horologist.data.WearDataLayerRegistry;
import com.google.android.horologist.datalayer.grpc.server.BaseGrpcDataService;

import io.grpc.BindableService;

import kotlin.Lazy;
import kotlin.LazyKt;

@StabilityInferred(parameters = 0)
public final class WearUserDataService extends BaseGrpcDataService {
    public static final int $stable = 0;
    /**
     * Both fields use the same initializer class, told apart by the second argument. The value
     * built with 0 must be a DataStore, because buildService casts it.
     */
    public final Lazy dataStoreLazy = LazyKt.lazy(new ServiceLazyInitializer(this, 0));
    public final Lazy registryLazy = LazyKt.lazy(new ServiceLazyInitializer(this, 1));

    @Override
    public final WearDataLayerRegistry getRegistry() {
        return (WearDataLayerRegistry) this.registryLazy.getValue();
    }

    @Override
    public final BindableService buildService() {
        return new UserDataGrpcService((DataStore) this.dataStoreLazy.getValue());
    }
}
