/* Stand-in for horologist-datalayer's AppHelperNodeStatus: a connected node and whether the app is installed on it. */
package com.google.android.horologist.data.apphelper

public data class AppHelperNodeStatus(
    val id: String,
    val displayName: String,
    val isNearby: Boolean,
    val appInstallationStatus: AppInstallationStatus,
)

public sealed class AppInstallationStatus {
    public data class Installed(val nodeType: AppInstallationStatusNodeType) : AppInstallationStatus()

    public data object NotInstalled : AppInstallationStatus()
}
