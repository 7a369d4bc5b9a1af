/*
 * Renders the face catalogue for WatchFacesActivity from three flows of WatchFaceViewModel: the
 * faces, a loading flag and an error. The class wraps a composable lambda as a plain (Composer,
 * Int) -> Unit, so a caller outside Compose can pass it as content. The screen collects each flow
 * as state, so every emission recomposes it. Retry calls fetchWatchFaces again.
 */
package com.ixmelia.raldafen.challenger.presentation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.ixmelia.raldafen.challenger.viewmodel.WatchFaceViewModel

/**
 * WatchFacesActivity's content, the Function2 its setContent call takes: the catalogue of the
 * maker's faces, each with its name and small image; a tap opens the face's store page.
 */
class ActivityComposeContent(private val activity: WatchFacesActivity, private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { WatchFacesScreen(activity) }) as Any as (Composer, Int) -> Unit

    /**
     * Passes the runtime's composer and change flags unchanged to the composable.
     */
    override fun invoke(composer: Composer, changed: Int) = content(composer, changed)
}

@Composable
private fun WatchFacesScreen(activity: WatchFacesActivity) {
    // The activity is passed as owner, so the same model survives recomposition and configuration
    // changes.
    val viewModel: WatchFaceViewModel = viewModel(activity)
    val faces by viewModel.getWatchFaces().collectAsState()
    val isLoading by viewModel.isLoading().collectAsState()
    val error by viewModel.getError().collectAsState()

    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("More watch faces", style = MaterialTheme.typography.titleLarge)
                // The loading branch comes first, so an error shows only once loading has ended.
                // The list below is drawn in every case, so faces already loaded stay visible
                // under the error text.
                when {
                    isLoading -> Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    error != null -> Column {
                        Text("The watch faces could not be loaded")
                        TextButton(onClick = { viewModel.fetchWatchFaces() }) { Text("Retry") }
                    }
                }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(faces) { face ->
                        Card(modifier = Modifier.fillMaxWidth().clickable {
                            // The face's gpUrl becomes the data of an ACTION_VIEW intent, and the
                            // system picks the app that opens it.
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(face.gpUrl)))
                        }) {
                            Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                // AsyncImage loads the small image by URL in the background. The
                                // face name doubles as its content description.
                                AsyncImage(model = face.imageUrlSmall, contentDescription = face.name, modifier = Modifier.size(72.dp))
                                Text(face.name, modifier = Modifier.padding(start = 12.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
