/*
 * Hilt module in the singleton component that provides three things: one coroutine scope for the
 * app, one Wear data layer registry built on that scope, and one phone app helper built on that
 * registry. Dagger builds the scope before the registry and the registry before the helper, so all
 * three share single instances.
 */
package com.ixmelia.raldafen.challenger.di

import android.content.Context
import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.datalayer.phone.PhoneDataLayerAppHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import watch.richface.wear.marketplace.shared.data.UserDataSerializer
import watch.raldafen.wear.marketplace.shared.grpc.UserDataProto

@Module
@InstallIn(SingletonComponent::class)
object DatalayerModule {
    @Singleton
    @Provides
    fun wearDataLayerRegistry(
        @ApplicationContext applicationContext: Context,
        coroutineScope: CoroutineScope
    ): WearDataLayerRegistry {
        return WearDataLayerRegistry.fromContext(
            applicationContext,
            coroutineScope
        ).apply {
            // Adds UserDataSerializer to the registry's serializers for the UserData proto type.
            serializers.registerSerializer(
                UserDataProto.UserData::class,
                UserDataSerializer
            )
        }
    }

    @Singleton
    @Provides
    fun providesCoroutineScope() = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Singleton
    @Provides
    fun phoneDataLayerAppHelper(
        @ApplicationContext applicationContext: Context,
        wearDataLayerRegistry: WearDataLayerRegistry
    ) = PhoneDataLayerAppHelper(
        applicationContext,
        wearDataLayerRegistry
    )
}
