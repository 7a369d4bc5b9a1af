/*
 * Retrofit interface whose suspend call loads the list of watch faces with a GET on "watchfaces".
 */
package watch.raldafen.wear.marketplace.shared.data.di

import retrofit2.http.GET
import watch.raldafen.wear.marketplace.shared.data.data.WatchFace

interface WatchFaceHttpService {
    @GET("watchfaces")
    suspend fun getWatchFaces(): List<WatchFace>
}
