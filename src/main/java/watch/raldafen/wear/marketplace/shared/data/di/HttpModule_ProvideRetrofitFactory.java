/*
 * Dagger factory for Retrofit: each get takes an OkHttpClient from its provider, and
 * provideRetrofit gives it to the HttpModule singleton to build the Retrofit instance, which is
 * the input type of the HttpModule service factories.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitFactory implements Factory {
    private final Provider okHttpClientProvider;

    private HttpModule_ProvideRetrofitFactory(Provider okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit((OkHttpClient) this.okHttpClientProvider.get());
    }

    public static HttpModule_ProvideRetrofitFactory create(Provider okHttpClientProvider) {
        return new HttpModule_ProvideRetrofitFactory(okHttpClientProvider);
    }

    public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        Retrofit retrofit = HttpModule.INSTANCE.provideRetrofit(okHttpClient);
        // Throws NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
