/* Stand-in for horologist-datalayer's WearDataLayerRegistry: the data layer clients and serializers, and DataStores kept as data items. */
package com.google.android.horologist.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.google.android.horologist.data.store.impl.WearLocalDataStore
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

public class WearDataLayerRegistry(
    public val dataClient: DataClient,
    public val nodeClient: NodeClient,
    public val messageClient: MessageClient,
    public val coroutineScope: CoroutineScope,
) {
    public val serializers: SerializerRegistry = SerializerRegistry()

    /** A DataStore kept as the data item at [path] of this node. */
    public fun <T : Any> protoDataStore(
        path: String,
        coroutineScope: CoroutineScope,
        serializer: Serializer<T>,
    ): DataStore<T> = WearLocalDataStore(this, coroutineScope, serializer, path)

    public class SerializerRegistry {
        private val serializers = mutableMapOf<KClass<*>, Serializer<*>>()

        public fun <T : Any> registerSerializer(type: KClass<T>, serializer: Serializer<T>) {
            serializers[type] = serializer
        }

        @Suppress("UNCHECKED_CAST")
        public fun <T : Any> serializerForType(type: KClass<T>): Serializer<T> =
            serializers[type] as Serializer<T>? ?: throw IllegalArgumentException("No serializer for $type")
    }

    public companion object {
        public fun dataStorePath(type: KClass<*>): String = "/proto/" + type.java.name.replace('.', '/').replace('$', '/')

        public fun fromContext(application: Context, coroutineScope: CoroutineScope): WearDataLayerRegistry =
            WearDataLayerRegistry(
                Wearable.getDataClient(application),
                Wearable.getNodeClient(application),
                Wearable.getMessageClient(application),
                coroutineScope,
            )
    }
}
