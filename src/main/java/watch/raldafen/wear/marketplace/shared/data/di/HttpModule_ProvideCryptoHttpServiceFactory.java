/*
 * Dagger factory exposing CryptoHttpService: get takes a Retrofit from its provider, and
 * provideCryptoHttpService asks the HttpModule singleton to produce the service from it, throwing
 * if the module returns null.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideCryptoHttpServiceFactory implements Factory {
    private final Provider retrofitProvider;

    private HttpModule_ProvideCryptoHttpServiceFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CryptoHttpService get() {
        // The Retrofit comes from the provider on every call; this factory keeps no instance of
        // its own.
        return provideCryptoHttpService((Retrofit) this.retrofitProvider.get());
    }

    public static HttpModule_ProvideCryptoHttpServiceFactory create(Provider retrofitProvider) {
        return new HttpModule_ProvideCryptoHttpServiceFactory(retrofitProvider);
    }

    public static CryptoHttpService provideCryptoHttpService(Retrofit retrofit) {
        CryptoHttpService service = HttpModule.INSTANCE.provideCryptoHttpService(retrofit);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
