/*
 * Supplies the one DataStore that holds UserWearPreferences as a singleton, reading and writing
 * the file through UserWearPreferencesSerializer.
 */
package watch.raldafen.wear.marketplace.shared.data.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import watch.raldafen.wear.marketplace.shared.data.data.UserWearPreferences
import watch.raldafen.wear.marketplace.shared.data.data.UserWearPreferencesSerializer

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    /**
     * DataStore allows only one active instance per file in a process, and the singleton scope
     * keeps every injection point on the same instance.
     */
    @Provides
    @Singleton
    fun provideProtoDataStore(
        @ApplicationContext appContext: Context
    ): DataStore<UserWearPreferences> =
        DataStoreFactory.create(
            serializer = UserWearPreferencesSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler { UserWearPreferencesSerializer.defaultValue },
            produceFile = { appContext.dataStoreFile("user_wear_preferences.json") }
        )
}
