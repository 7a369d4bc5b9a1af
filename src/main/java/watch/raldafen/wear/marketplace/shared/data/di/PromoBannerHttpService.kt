/*
 * Retrofit interface whose suspend call fetches promo banner data with a GET on "promo".
 */
package watch.raldafen.wear.marketplace.shared.data.di

import retrofit2.http.GET
import watch.raldafen.wear.marketplace.shared.data.data.PromoBannerData

interface PromoBannerHttpService {
    @GET("promo")
    suspend fun getPromoBannerData(): PromoBannerData
}
