package com.ixmelia.raldafen.challenger.viewmodel

import com.google.android.horologist.data.ActivityConfig
import com.google.android.horologist.data.apphelper.AppHelperNodeStatus
import com.google.android.horologist.data.apphelper.AppInstallationStatus
import com.google.android.horologist.datalayer.phone.PhoneDataLayerAppHelper
import watch.raldafen.wear.marketplace.shared.data.util.ConstantUtil

/** True when the app is installed on any connected watch. */
suspend fun PhoneDataLayerAppHelper.appInstalledOnConnectedNodes(): Boolean =
    connectedNodes().any { it.appInstallationStatus is AppInstallationStatus.Installed }

/** Opens the app's store page on every connected watch. */
suspend fun PhoneDataLayerAppHelper.startRemoteOpenOnConnectedNodes() =
    connectedNodes().map { installOnNode(it.id) }

/** Opens the app on the given watch. */
suspend fun PhoneDataLayerAppHelper.startOpenOnConnectedNodes(node: AppHelperNodeStatus) =
    startRemoteOwnApp(node.id)

/** Starts the watch app's permission activity on the given watch, or on every connected one when none is given. */
suspend fun PhoneDataLayerAppHelper.requestActivePermissionOnConnectedNodes(node: AppHelperNodeStatus?) {
    val config = ActivityConfig.newBuilder()
        .setClassFullName(ConstantUtil.getPermissionActivityClassName(context))
        .build()
    for (target in node?.let { listOf(it) } ?: connectedNodes()) {
        startRemoteActivity(target.id, config)
    }
}
