package watch.raldafen.wear.marketplace.shared.data.di;

import e7.c_2;

import retrofit2.Retrofit;

/**
 * The service comes from the Retrofit instance the provider yields, so it shares that instance's
 * base URL and client.
 */
public final class HttpModule_ProvideStockHttpServiceFactory implements c_2 {
    private final c_2 retrofitProvider;

    private HttpModule_ProvideStockHttpServiceFactory(c_2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StockHttpService get() {
        return provideStockHttpService((Retrofit) this.retrofitProvider.get());
    }

    public static HttpModule_ProvideStockHttpServiceFactory create(c_2 retrofitProvider) {
        return new HttpModule_ProvideStockHttpServiceFactory(retrofitProvider);
    }

    public static StockHttpService provideStockHttpService(Retrofit retrofit) {
        StockHttpService service = HttpModule.INSTANCE.provideStockHttpService(retrofit);
        encoding.CompositeEncoderWriter.checkNotNull(service);
        return service;
    }
}
