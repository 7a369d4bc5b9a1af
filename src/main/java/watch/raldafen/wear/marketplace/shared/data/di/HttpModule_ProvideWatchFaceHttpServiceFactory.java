package watch.raldafen.wear.marketplace.shared.data.di;

import e7.c_2;

import retrofit2.Retrofit;

/**
 * The service comes from the Retrofit instance the provider yields, so it shares that instance's
 * base URL and client.
 */
public final class HttpModule_ProvideWatchFaceHttpServiceFactory implements c_2 {
    private final c_2 retrofitProvider;

    private HttpModule_ProvideWatchFaceHttpServiceFactory(c_2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public WatchFaceHttpService get() {
        return provideWatchFaceHttpService((Retrofit) this.retrofitProvider.get());
    }

    public static HttpModule_ProvideWatchFaceHttpServiceFactory create(c_2 retrofitProvider) {
        return new HttpModule_ProvideWatchFaceHttpServiceFactory(retrofitProvider);
    }

    public static WatchFaceHttpService provideWatchFaceHttpService(Retrofit retrofit) {
        WatchFaceHttpService service = HttpModule.INSTANCE.provideWatchFaceHttpService(retrofit);
        encoding.CompositeEncoderWriter.checkNotNull(service);
        return service;
    }
}
