package watch.raldafen.wear.marketplace.shared.data.di;

import android.content.Context;

import coil.ImageLoader;

import e7.c_2;

import okhttp3.OkHttpClient;

/**
 * Both dependencies are pulled on every get(), in the order context and then client, before the
 * loader is built.
 */
public final class CoilModule_ProvideImageLoaderFactory implements c_2 {
    private final c_2 contextProvider;
    private final c_2 okHttpClientProvider;

    private CoilModule_ProvideImageLoaderFactory(c_2 contextProvider, c_2 okHttpClientProvider) {
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ImageLoader get() {
        return provideImageLoader((Context) this.contextProvider.get(), (OkHttpClient) this.okHttpClientProvider.get());
    }

    public static CoilModule_ProvideImageLoaderFactory create(c_2 contextProvider, c_2 okHttpClientProvider) {
        return new CoilModule_ProvideImageLoaderFactory(contextProvider, okHttpClientProvider);
    }

    /**
     * The loader returned by CoilModule goes through checkNotNull before it is handed back to the
     * graph.
     */
    public static ImageLoader provideImageLoader(Context context, OkHttpClient okHttpClient) {
        ImageLoader loader = CoilModule.INSTANCE.provideImageLoader(context, okHttpClient);
        encoding.CompositeEncoderWriter.checkNotNull(loader);
        return loader;
    }
}
