/* Stand-in for horologist-datalayer-phone's PhoneDataLayerAppHelper: the connected watches, and installing the app on one (its store page opened there). */
package com.google.android.horologist.datalayer.phone

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Wearable
import com.google.android.horologist.data.AppHelperResultCode
import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.data.apphelper.AppHelperNodeStatus
import com.google.android.horologist.data.apphelper.AppInstallationStatus
import com.google.android.horologist.data.apphelper.AppInstallationStatusNodeType
import com.google.android.horologist.data.apphelper.DataLayerAppHelper
import com.google.android.wearable.intent.RemoteIntent
import kotlinx.coroutines.tasks.await

public class PhoneDataLayerAppHelper(
    context: Context,
    registry: WearDataLayerRegistry,
) : DataLayerAppHelper(context, registry) {

    override suspend fun connectedNodes(): List<AppHelperNodeStatus> {
        val installed = Wearable.getCapabilityClient(context)
            .getCapability(CAPABILITY_DEVICE_WATCH, CapabilityClient.FILTER_REACHABLE).await().nodes.map { it.id }.toSet()
        return registry.nodeClient.connectedNodes.await().map {
            AppHelperNodeStatus(
                id = it.id,
                displayName = it.displayName,
                isNearby = it.isNearby,
                appInstallationStatus = if (it.id in installed) {
                    AppInstallationStatus.Installed(AppInstallationStatusNodeType.WATCH)
                } else {
                    AppInstallationStatus.NotInstalled
                },
            )
        }
    }

    /** Opens the app's store page on the node. */
    public suspend fun installOnNode(node: String): AppHelperResultCode {
        val intent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.parse("market://details?id=${context.packageName}"))
        RemoteIntent.startRemoteActivity(context, intent, null, node)
        return AppHelperResultCode.APP_HELPER_RESULT_SUCCESS
    }
}
