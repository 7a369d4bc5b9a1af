/*
 * Sends battery state to other Wear OS nodes as an urgent data item on "/battery_data". It can
 * also ask every connected node for a fresh reading by sending an empty message to
 * "/battery_request". Both calls are asynchronous, and their empty success and failure listeners
 * give callers no result.
 */
package watch.raldafen.wear.marketplace.shared.data.service

import android.content.Context
import android.util.Log
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import watch.raldafen.wear.marketplace.shared.data.data.BatteryData

@Singleton
class WearSender @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        const val TAG = "WearSender"
        const val KEY_TIMESTAMP = "timestamp"
    }
    /**
     * Created once from the application context and reused for every battery put.
     */
    private val dataClient = Wearable.getDataClient(context)
    fun sendBatteryData(batteryData: BatteryData) {
        Log.d(TAG, "sendBatteryData: $batteryData")
        val putDataMapRequest = PutDataMapRequest.create("/battery_data").apply {
            dataMap.putInt("battery_level", batteryData.batteryLevel)
            dataMap.putBoolean("battery_is_charging", batteryData.isCharging)
            // The data layer only reports changes when an item's content changes, so the timestamp
            // makes every put distinct even when level and charging state repeat.
            dataMap.putLong(KEY_TIMESTAMP, System.currentTimeMillis())
        }
        // Urgent requests are sent right away rather than batched by the system.
        val putDataRequest = putDataMapRequest.asPutDataRequest().setUrgent()
        dataClient.putDataItem(putDataRequest)
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }

    fun requestBatteryUpdate() {
        Log.d(TAG, "requestBatteryUpdate via MessageClient")
        val nodeClient = Wearable.getNodeClient(context)
        // The node list arrives asynchronously, so requests go out only after this lookup
        // succeeds.
        nodeClient.connectedNodes.addOnSuccessListener { nodes ->
            requestBatteryFromNodes(nodes)
        }.addOnFailureListener { }
    }

    // Sends a battery request message to each connected node
    private fun requestBatteryFromNodes(
        nodes: List<Node>
    ) {
        // With no nodes, only a warning is logged and the loop below does nothing.
        if (nodes.isEmpty()) {
            Log.w("WearSender", "No connected nodes to send battery request message")
        }
        for (node in nodes) {
            context.run {
                Wearable.getMessageClient(this)
                    .sendMessage(node.id, "/battery_request", ByteArray(0))
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
            }
        }
    }

}
