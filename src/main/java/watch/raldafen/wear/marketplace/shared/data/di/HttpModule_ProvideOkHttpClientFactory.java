package watch.raldafen.wear.marketplace.shared.data.di;

import e7.c_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The client is built around the interceptor the provider yields; each get() builds through
 * HttpModule again.
 */
public final class HttpModule_ProvideOkHttpClientFactory implements c_2 {
    private final c_2 loggingInterceptorProvider;

    private HttpModule_ProvideOkHttpClientFactory(c_2 loggingInterceptorProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient((HttpLoggingInterceptor) this.loggingInterceptorProvider.get());
    }

    public static HttpModule_ProvideOkHttpClientFactory create(c_2 loggingInterceptorProvider) {
        return new HttpModule_ProvideOkHttpClientFactory(loggingInterceptorProvider);
    }

    /**
     * The client from HttpModule goes through checkNotNull before return, so Retrofit is always
     * handed a non-null client.
     */
    public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        OkHttpClient client = HttpModule.INSTANCE.provideOkHttpClient(httpLoggingInterceptor);
        encoding.CompositeEncoderWriter.checkNotNull(client);
        return client;
    }
}
