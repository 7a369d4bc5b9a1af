/*
 * Supplies one app-wide Coil ImageLoader through Hilt. It is built on the injected OkHttpClient,
 * so image requests share that client's setup. The decoder for animated images is chosen by
 * platform level, and debug logging is on.
 */
package watch.raldafen.wear.marketplace.shared.data.di

import android.content.Context
import android.os.Build
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.util.DebugLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object CoilModule {
    @Singleton
    @Provides
    fun provideImageLoader(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): ImageLoader {
        return ImageLoader.Builder(context)
            .okHttpClient(okHttpClient)
            .components {
                // ImageDecoderDecoder uses the platform ImageDecoder added in API 28 (P), so older
                // devices register GifDecoder instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory(true))
                }
            }
            .logger(DebugLogger())
            .build()
    }
}
