/*
 * Builds the HTTP stack for Hilt's singleton component as a chain. A logging interceptor goes into
 * one OkHttpClient, that client goes into one Retrofit with Gson conversion, and the Retrofit
 * creates each service interface. Every provider is a singleton, so all services share one client
 * and one base URL.
 */
package watch.raldafen.wear.marketplace.shared.data.di

import com.ixmelia.raldafen.shared.http.RetrofitHttpUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object HttpModule {
    /**
     * BASIC logs each request and response line with its status and timing, but not headers or
     * bodies.
     */
    @Singleton
    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    @Singleton
    @Provides
    fun provideOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build()

    /**
     * The server is the one the settings app calls (its setting).
     */
    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(RetrofitHttpUtil.getBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * Retrofit builds each service as a proxy from its annotated interface, so the promo, watch
     * face, stock and crypto calls all go to the same base URL.
     */
    @Singleton
    @Provides
    fun providePromoBannerHttpService(retrofit: Retrofit): PromoBannerHttpService =
        retrofit.create(PromoBannerHttpService::class.java)

    @Singleton
    @Provides
    fun provideWatchFaceHttpService(retrofit: Retrofit): WatchFaceHttpService =
        retrofit.create(WatchFaceHttpService::class.java)

    @Singleton
    @Provides
    fun provideStockHttpService(retrofit: Retrofit): StockHttpService =
        retrofit.create(StockHttpService::class.java)

    @Singleton
    @Provides
    fun provideCryptoHttpService(retrofit: Retrofit): CryptoHttpService =
        retrofit.create(CryptoHttpService::class.java)
}
