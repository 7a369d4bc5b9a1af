/*
 * Dagger factory for UserWearPreferencesRepository: create wraps a DataStore provider, and each
 * get asks that provider for a store and passes it to newInstance, which builds a new repository
 * around it.
 */
package watch.raldafen.wear.marketplace.shared.data.data;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserWearPreferencesRepository_Factory implements Factory {
    private final Provider dataStoreProvider;

    private UserWearPreferencesRepository_Factory(Provider dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public UserWearPreferencesRepository get() {
        // The provider is raw, so this cast is unchecked; whether the store is shared depends on
        // how the provider is scoped.
        return newInstance((DataStore) this.dataStoreProvider.get());
    }

    public static UserWearPreferencesRepository_Factory create(Provider dataStoreProvider) {
        return new UserWearPreferencesRepository_Factory(dataStoreProvider);
    }

    public static UserWearPreferencesRepository newInstance(DataStore<UserWearPreferences> dataStore) {
        return new UserWearPreferencesRepository(dataStore);
    }
}
