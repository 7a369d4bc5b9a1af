package com.google.android.horologist.data.store.impl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the DataItem flow for `path` on the node given by each [NodeIdAndPath].
 */
internal class WearLocalDataStoreDataItemFlatMap<T : Any>(
    private val store: WearLocalDataStore<T>,
) {
    /**
     * Suspends while the DataItem flow runs, passing each value to this collector.
     */
    suspend fun FlowCollector<T>.invoke(
        nodeIdAndPath: NodeIdAndPath,
    ) {
        // Only the first component is read; the DataItem path comes from store.path.
        val (nodeId) = nodeIdAndPath

        // Listen to updates to the DataItem at `path` on `nodeId`
        emitAll(
            store.dataClient.dataItemFlow(nodeId, store.path, store.serializer),
        )
    }
}
