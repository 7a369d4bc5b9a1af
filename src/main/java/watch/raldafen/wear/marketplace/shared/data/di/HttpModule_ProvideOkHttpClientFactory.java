/*
 * Dagger factory for the OkHttpClient: get fetches an HttpLoggingInterceptor from its provider,
 * and provideOkHttpClient passes it to the HttpModule singleton to build the client; a null result
 * throws. Its input type is what HttpModule_ProvideHttpLoggingInterceptorFactory produces, and its
 * output type is what HttpModule_ProvideRetrofitFactory consumes.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpModule_ProvideOkHttpClientFactory implements Factory {
    private final Provider loggingInterceptorProvider;

    private HttpModule_ProvideOkHttpClientFactory(Provider loggingInterceptorProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // This is an unchecked cast from the raw provider; a provider of another type fails here
        // with ClassCastException.
        return provideOkHttpClient((HttpLoggingInterceptor) this.loggingInterceptorProvider.get());
    }

    public static HttpModule_ProvideOkHttpClientFactory create(Provider loggingInterceptorProvider) {
        return new HttpModule_ProvideOkHttpClientFactory(loggingInterceptorProvider);
    }

    public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        OkHttpClient client = HttpModule.INSTANCE.provideOkHttpClient(httpLoggingInterceptor);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
