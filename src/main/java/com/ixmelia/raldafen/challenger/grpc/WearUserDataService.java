package com.ixmelia.raldafen.challenger.grpc;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.datastore.core.DataStore;

import com.google.android.horologist.data.WearDataLayerRegistry;
import com.google.android.horologist.datalayer.grpc.server.BaseGrpcDataService;

import w6.q_2;

@StabilityInferred(parameters = 0)
public final class WearUserDataService extends BaseGrpcDataService {
    public static final int $stable = 0;
    public final q_2 dataStoreLazy = f8.b_2.F(new ServiceLazyInitializer(this, 0));
    public final q_2 registryLazy = f8.b_2.F(new ServiceLazyInitializer(this, 1));

    @Override
    public final WearDataLayerRegistry getRegistry() {
        return (WearDataLayerRegistry) this.registryLazy.getValue();
    }

    @Override
    public final u6.b_2 buildService() {
        return new UserDataGrpcService((DataStore) this.dataStoreLazy.getValue());
    }
}
