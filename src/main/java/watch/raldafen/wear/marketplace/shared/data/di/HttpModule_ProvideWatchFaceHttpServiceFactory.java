/*
 * Dagger factory for WatchFaceHttpService: get fetches a Retrofit from its provider, and
 * provideWatchFaceHttpService asks the HttpModule singleton to build the service from it,
 * rejecting a null result.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideWatchFaceHttpServiceFactory implements Factory {
    private final Provider retrofitProvider;

    private HttpModule_ProvideWatchFaceHttpServiceFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public WatchFaceHttpService get() {
        // The cast is unchecked because the provider is raw.
        return provideWatchFaceHttpService((Retrofit) this.retrofitProvider.get());
    }

    public static HttpModule_ProvideWatchFaceHttpServiceFactory create(Provider retrofitProvider) {
        return new HttpModule_ProvideWatchFaceHttpServiceFactory(retrofitProvider);
    }

    public static WatchFaceHttpService provideWatchFaceHttpService(Retrofit retrofit) {
        WatchFaceHttpService service = HttpModule.INSTANCE.provideWatchFaceHttpService(retrofit);
        // A null from the module throws NullPointerException before it can reach injected code.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
