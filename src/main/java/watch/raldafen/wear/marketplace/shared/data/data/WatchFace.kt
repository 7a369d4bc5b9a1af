/*
 * Immutable, Compose-stable record for one watch face, holding its name, package name, gpUrl and
 * two image URLs.
 */
package watch.raldafen.wear.marketplace.shared.data.data

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable

@Keep
@Immutable
data class WatchFace(
    val name: String,
    val packageName: String,
    val imageUrl: String,
    val gpUrl: String,
    val imageUrlSmall: String,
)
