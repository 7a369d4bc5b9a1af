/*
 * Dagger factory that builds a Coil ImageLoader from two dependencies: get fetches a Context and
 * then an OkHttpClient from their providers, and provideImageLoader hands both to the CoilModule
 * singleton and null-checks the loader. Whether the loader reuses a client built elsewhere depends
 * on how the OkHttpClient provider is bound.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class CoilModule_ProvideImageLoaderFactory implements Factory {
    private final Provider contextProvider;
    private final Provider okHttpClientProvider;

    private CoilModule_ProvideImageLoaderFactory(Provider contextProvider, Provider okHttpClientProvider) {
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ImageLoader get() {
        return provideImageLoader((Context) this.contextProvider.get(), (OkHttpClient) this.okHttpClientProvider.get());
    }

    public static CoilModule_ProvideImageLoaderFactory create(Provider contextProvider, Provider okHttpClientProvider) {
        return new CoilModule_ProvideImageLoaderFactory(contextProvider, okHttpClientProvider);
    }

    public static ImageLoader provideImageLoader(Context context, OkHttpClient okHttpClient) {
        ImageLoader loader = CoilModule.INSTANCE.provideImageLoader(context, okHttpClient);
        // Rejects a null loader with NullPointerException.
        Preconditions.checkNotNullFromProvides(loader);
        return loader;
    }
}
