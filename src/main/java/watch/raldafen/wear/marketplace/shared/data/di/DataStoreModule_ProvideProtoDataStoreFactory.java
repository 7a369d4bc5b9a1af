/*
 * Dagger factory for the DataStore holding UserWearPreferences: get pulls a Context from its
 * provider, and provideProtoDataStore asks the DataStoreModule singleton to build the store,
 * refusing null. Each get call goes back to the module, so sharing one store depends on how this
 * factory is scoped.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import watch.raldafen.wear.marketplace.shared.data.data.UserWearPreferences;

public final class DataStoreModule_ProvideProtoDataStoreFactory implements Factory {
    private final Provider appContextProvider;

    private DataStoreModule_ProvideProtoDataStoreFactory(Provider appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    @Override
    public DataStore<UserWearPreferences> get() {
        return provideProtoDataStore((Context) this.appContextProvider.get());
    }

    public static DataStoreModule_ProvideProtoDataStoreFactory create(Provider appContextProvider) {
        return new DataStoreModule_ProvideProtoDataStoreFactory(appContextProvider);
    }

    public static DataStore<UserWearPreferences> provideProtoDataStore(Context context) {
        DataStore<UserWearPreferences> store = DataStoreModule.INSTANCE.provideProtoDataStore(context);
        // A null from the module fails fast with NullPointerException.
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
