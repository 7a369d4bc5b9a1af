/*
 * Draws the phone's main screen from MainViewModel's state: the connected watch nodes with a radio
 * choice, the install state, the stored UserData flags, and buttons for the model's watch and
 * purchase actions. Each value is read as Compose state, so the screen recomposes when it changes.
 * Sheets and dialogs appear while the model holds their flags, and dismissing a dialog calls back
 * into the model to clear its flag.
 */
package com.ixmelia.raldafen.challenger.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.android.horologist.data.apphelper.AppInstallationStatus
import com.ixmelia.raldafen.challenger.viewmodel.BottomDialogState
import com.ixmelia.raldafen.challenger.viewmodel.MainViewModel
import watch.raldafen.wear.marketplace.shared.grpc.UserDataProto

/**
 * The companion's main screen: the connected watches and the app on the selected one, with the
 * view model's actions, its bottom sheets and dialogs.
 */
@Composable
fun MainScreen() {
    // The cast needs the screen to be hosted where LocalContext is the Activity itself. The
    // purchase call and the promo link both use it.
    val activity = LocalContext.current as Activity
    // With no owner given, viewModel() uses the nearest ViewModelStoreOwner, so recompositions
    // share one instance.
    val viewModel: MainViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsState()
    val nodes by viewModel.connectedNodes.collectAsState()
    val selectedNode by viewModel.selectedNode.collectAsState()
    val openNoNodesDialog by viewModel.openNoNodesDialog.collectAsState()
    val showPromoDialog by viewModel.showPromoDialog.collectAsState()
    val promoPackage by viewModel.promoPackage.collectAsState()
    val promoBannerUrl by viewModel.promoBannerUrl.collectAsState()
    // This is delegated with by and no collectAsState, so getBottomDialogState must return a
    // Compose State itself.
    val bottomDialogState by viewModel.getBottomDialogState()
    // This flow has no current value of its own, so the proto default instance stands in until the
    // first stored UserData arrives. Until then both flags read false.
    val userData by viewModel.userDataState.collectAsState(UserDataProto.UserData.getDefaultInstance())

    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("Connected watches", style = MaterialTheme.typography.titleLarge)
                    // With no nodes, only this text shows, because the loop below draws nothing.
                    if (nodes.isEmpty()) {
                        Text("No watch connected")
                    }
                    for (node in nodes) {
                        Card(modifier = Modifier.fillMaxWidth().clickable { viewModel.setSelectedNode(node) }) {
                            Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                // Selection compares ids, so a node emitted again with the same id
                                // stays selected. A null selection marks no row.
                                RadioButton(selected = node.id == selectedNode?.id, onClick = { viewModel.setSelectedNode(node) })
                                Column {
                                    Text(node.displayName)
                                    Text(
                                        if (node.appInstallationStatus is AppInstallationStatus.Installed) "App installed" else "App not installed",
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                        }
                    }
                    // This comes from uiState, which is separate from each node's own installation
                    // status.
                    Text(if (uiState.isAppInstalledOnWatch) "The app is installed on your watch" else "The app is not installed on your watch")
                    Text("Active on watch: " + if (userData.active) "yes" else "no")
                    Text("Permission enabled: " + if (userData.permissionEnabled) "yes" else "no")
                    Button(onClick = { viewModel.installWatchApp() }) { Text("Install on watch") }
                    Button(onClick = { viewModel.openWatchApp() }) { Text("Open on watch") }
                    Button(onClick = { viewModel.requestActivePermissionOnWatchApp() }) { Text("Set active on watch") }
                    Button(onClick = { viewModel.purchase(activity) }) { Text("Get premium") }
                }
                // NONE draws nothing. The other two states place a sheet over the bottom of the
                // Box.
                when (bottomDialogState) {
                    BottomDialogState.ShowInstallationDialog -> BottomSheet("Opening the app's store page on your watch…")
                    BottomDialogState.ShowSetActiveDialog -> BottomSheet("Asking your watch to set the face active…")
                    BottomDialogState.NONE -> {}
                }
            }
        }
        // The two dialogs check separate flags, so both can be open at the same time.
        if (openNoNodesDialog) {
            AlertDialog(
                onDismissRequest = { viewModel.hideNoNodeDialog() },
                confirmButton = { TextButton(onClick = { viewModel.hideNoNodeDialog() }) { Text("OK") } },
                title = { Text("No watch connected") },
                text = { Text("Connect a watch to this phone to install the app on it.") }
            )
        }
        if (showPromoDialog) {
            AlertDialog(
                onDismissRequest = { viewModel.dismissPromoDialog() },
                confirmButton = { TextButton(onClick = { viewModel.dismissPromoDialog() }) { Text("Close") } },
                title = { Text("Offer") },
                text = { PromoContent(activity, promoBannerUrl, promoPackage) }
            )
        }
    }
}

/**
 * The BoxScope receiver is what allows align(BottomCenter), which pins the sheet to the bottom
 * edge over the column.
 */
@Composable
private fun androidx.compose.foundation.layout.BoxScope.BottomSheet(text: String) {
    Surface(
        modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
        tonalElevation = 6.dp,
        shadowElevation = 6.dp
    ) {
        Text(text, modifier = Modifier.padding(24.dp))
    }
}

/** The promo: the server's banner (through the app's ImageLoader) and the promoted face's store link. */
@Composable
private fun PromoContent(activity: Activity, bannerUrl: String?, promoPackage: String?) {
    // The banner is drawn even when the link button is left out.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AsyncImage(model = bannerUrl, contentDescription = "Promo banner", modifier = Modifier.fillMaxWidth().height(160.dp))
        // The package name goes into the store URL's id parameter. With no package there is no
        // button.
        if (promoPackage != null) {
            TextButton(onClick = {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$promoPackage")))
            }) { Text("Get it on Google Play") }
        }
    }
}
