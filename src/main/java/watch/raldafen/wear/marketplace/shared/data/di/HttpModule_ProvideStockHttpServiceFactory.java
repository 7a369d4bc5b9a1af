/*
 * Dagger factory for StockHttpService: get fetches a Retrofit from its provider, and
 * provideStockHttpService has the HttpModule singleton build the service from it, throwing on a
 * null result.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideStockHttpServiceFactory implements Factory {
    private final Provider retrofitProvider;

    private HttpModule_ProvideStockHttpServiceFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StockHttpService get() {
        // Each get asks the provider and the module again; any reuse of instances comes from them,
        // not from this factory.
        return provideStockHttpService((Retrofit) this.retrofitProvider.get());
    }

    public static HttpModule_ProvideStockHttpServiceFactory create(Provider retrofitProvider) {
        return new HttpModule_ProvideStockHttpServiceFactory(retrofitProvider);
    }

    public static StockHttpService provideStockHttpService(Retrofit retrofit) {
        StockHttpService service = HttpModule.INSTANCE.provideStockHttpService(retrofit);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
