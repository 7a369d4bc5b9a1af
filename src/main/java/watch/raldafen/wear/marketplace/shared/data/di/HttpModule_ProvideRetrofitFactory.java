package watch.raldafen.wear.marketplace.shared.data.di;

import e7.c_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each get() pulls a client and asks HttpModule for a Retrofit; every HTTP service factory here
 * depends on this result.
 */
public final class HttpModule_ProvideRetrofitFactory implements c_2 {
    private final c_2 okHttpClientProvider;

    private HttpModule_ProvideRetrofitFactory(c_2 okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit((OkHttpClient) this.okHttpClientProvider.get());
    }

    public static HttpModule_ProvideRetrofitFactory create(c_2 okHttpClientProvider) {
        return new HttpModule_ProvideRetrofitFactory(okHttpClientProvider);
    }

    public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        Retrofit retrofit = HttpModule.INSTANCE.provideRetrofit(okHttpClient);
        encoding.CompositeEncoderWriter.checkNotNull(retrofit);
        return retrofit;
    }
}
