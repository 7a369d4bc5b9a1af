package watch.raldafen.wear.marketplace.shared.data.di;

import e7.c_2;

import retrofit2.Retrofit;

/**
 * The service comes from the Retrofit instance the provider yields, so it shares that instance's
 * base URL and client.
 */
public final class HttpModule_ProvideCryptoHttpServiceFactory implements c_2 {
    private final c_2 retrofitProvider;

    private HttpModule_ProvideCryptoHttpServiceFactory(c_2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CryptoHttpService get() {
        return provideCryptoHttpService((Retrofit) this.retrofitProvider.get());
    }

    public static HttpModule_ProvideCryptoHttpServiceFactory create(c_2 retrofitProvider) {
        return new HttpModule_ProvideCryptoHttpServiceFactory(retrofitProvider);
    }

    public static CryptoHttpService provideCryptoHttpService(Retrofit retrofit) {
        CryptoHttpService service = HttpModule.INSTANCE.provideCryptoHttpService(retrofit);
        encoding.CompositeEncoderWriter.checkNotNull(service);
        return service;
    }
}
