package watch.raldafen.wear.marketplace.shared.data.data;

import androidx.datastore.core.DataStore;

import e7.c_2;

/**
 * Each get() pulls a store from the provider and builds a new repository; any reuse across calls
 * depends on what wraps this factory.
 */
public final class UserWearPreferencesRepository_Factory implements c_2 {
    private final c_2 dataStoreProvider;

    private UserWearPreferencesRepository_Factory(c_2 dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public UserWearPreferencesRepository get() {
        // The cast throws ClassCastException if the provider yields something other than a
        // DataStore.
        return newInstance((DataStore) this.dataStoreProvider.get());
    }

    public static UserWearPreferencesRepository_Factory create(c_2 dataStoreProvider) {
        return new UserWearPreferencesRepository_Factory(dataStoreProvider);
    }

    public static UserWearPreferencesRepository newInstance(DataStore<UserWearPreferences> dataStore) {
        return new UserWearPreferencesRepository(dataStore);
    }
}
