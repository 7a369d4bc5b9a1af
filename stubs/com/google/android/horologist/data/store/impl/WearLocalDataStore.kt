/* Stand-in for horologist-datalayer's WearLocalDataStore: a DataStore kept as one data item of the local node, read through the tree's WearLocalDataStoreDataItemFlatMap. */
package com.google.android.horologist.data.store.impl

import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.horologist.data.WearDataLayerRegistry
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

public data class NodeIdAndPath(val nodeId: String, val path: String)

internal class WearLocalDataStore<T : Any>(
    private val registry: WearDataLayerRegistry,
    private val coroutineScope: CoroutineScope,
    val serializer: Serializer<T>,
    val path: String,
) : DataStore<T> {
    val dataClient: DataClient get() = registry.dataClient
    private val mutex = Mutex()

    override val data: Flow<T> = flow {
        val nodeId = registry.nodeClient.localNode.await().id
        with(WearLocalDataStoreDataItemFlatMap(this@WearLocalDataStore)) {
            invoke(NodeIdAndPath(nodeId, path))
        }
    }

    override suspend fun updateData(transform: suspend (t: T) -> T): T = mutex.withLock {
        val updated = transform(data.first())
        val bytes = ByteArrayOutputStream().also { serializer.writeTo(updated, it) }.toByteArray()
        dataClient.putDataItem(PutDataRequest.create(path).setData(bytes).setUrgent()).await()
        updated
    }
}

/** The data item at [path] of [nodeId], then each change of it; the serializer's default while there is none. */
internal fun <T> DataClient.dataItemFlow(nodeId: String, path: String, serializer: Serializer<T>): Flow<T> = callbackFlow<ByteArray?> {
    val uri = Uri.parse("wear://$nodeId$path")
    val listener = DataClient.OnDataChangedListener { events ->
        for (event in events) {
            if (event.type == DataEvent.TYPE_CHANGED && event.dataItem.uri == uri) {
                trySend(event.dataItem.data)
            }
        }
    }
    addListener(listener)
    val items = getDataItems(uri).await()
    trySend(items.firstOrNull()?.data)
    awaitClose { removeListener(listener) }
}.let { bytes ->
    flow { bytes.collect { emit(if (it == null) serializer.defaultValue else serializer.readFrom(ByteArrayInputStream(it))) } }
}
