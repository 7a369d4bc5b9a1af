/* Stand-in for horologist-datalayer's DataLayerAppHelper: launch requests to another node over the data layer stand-in, as the tree's LaunchRequest protos. */
package com.google.android.horologist.data.apphelper

import android.content.Context
import com.google.android.horologist.data.ActivityConfig
import com.google.android.horologist.data.AppHelperResultCode
import com.google.android.horologist.data.LaunchRequest
import com.google.android.horologist.data.OwnAppConfig
import com.google.android.horologist.data.WearDataLayerRegistry
import kotlinx.coroutines.tasks.await

public abstract class DataLayerAppHelper(
    public val context: Context,
    protected val registry: WearDataLayerRegistry,
) {
    public abstract suspend fun connectedNodes(): List<AppHelperNodeStatus>

    /** Opens this app on the node. */
    public suspend fun startRemoteOwnApp(node: String): AppHelperResultCode =
        sendRequest(node, LaunchRequest.newBuilder().setOwnApp(OwnAppConfig.newBuilder()).build())

    /** Starts an activity of this app on the node. */
    public suspend fun startRemoteActivity(nodeId: String, config: ActivityConfig): AppHelperResultCode =
        sendRequest(nodeId, LaunchRequest.newBuilder().setActivity(config).build())

    private suspend fun sendRequest(node: String, request: LaunchRequest): AppHelperResultCode =
        try {
            val reply = registry.messageClient.sendRequest(node, LAUNCH_APP, request.toByteArray()).await()
            AppHelperResultCode.forNumber(reply.firstOrNull()?.toInt() ?: 0) ?: AppHelperResultCode.APP_HELPER_RESULT_UNSPECIFIED
        } catch (e: Exception) {
            AppHelperResultCode.APP_HELPER_RESULT_TIMEOUT
        }

    public companion object {
        public const val LAUNCH_APP: String = "/data_layer_app_helper/launch_app"
        public const val CAPABILITY_DEVICE_WATCH: String = "data_layer_app_helper_device_watch"
        public const val CAPABILITY_DEVICE_PHONE: String = "data_layer_app_helper_device_phone"
    }
}
