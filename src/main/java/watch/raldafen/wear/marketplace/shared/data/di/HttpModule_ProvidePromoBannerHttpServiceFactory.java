package watch.raldafen.wear.marketplace.shared.data.di;

import e7.c_2;

import retrofit2.Retrofit;

/**
 * The service comes from the Retrofit instance the provider yields, so it shares that instance's
 * base URL and client.
 */
public final class HttpModule_ProvidePromoBannerHttpServiceFactory implements c_2 {
    private final c_2 retrofitProvider;

    private HttpModule_ProvidePromoBannerHttpServiceFactory(c_2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PromoBannerHttpService get() {
        return providePromoBannerHttpService((Retrofit) this.retrofitProvider.get());
    }

    public static HttpModule_ProvidePromoBannerHttpServiceFactory create(c_2 retrofitProvider) {
        return new HttpModule_ProvidePromoBannerHttpServiceFactory(retrofitProvider);
    }

    public static PromoBannerHttpService providePromoBannerHttpService(Retrofit retrofit) {
        PromoBannerHttpService service = HttpModule.INSTANCE.providePromoBannerHttpService(retrofit);
        encoding.CompositeEncoderWriter.checkNotNull(service);
        return service;
    }
}
