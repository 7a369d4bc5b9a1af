/*
 * Dagger factory for PromoBannerHttpService: get pulls a Retrofit from its provider, and
 * providePromoBannerHttpService has the HttpModule singleton create the service, rejecting null
 * with NullPointerException. The static method takes the Retrofit directly, so it can be called
 * without any provider.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvidePromoBannerHttpServiceFactory implements Factory {
    private final Provider retrofitProvider;

    private HttpModule_ProvidePromoBannerHttpServiceFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PromoBannerHttpService get() {
        return providePromoBannerHttpService((Retrofit) this.retrofitProvider.get());
    }

    public static HttpModule_ProvidePromoBannerHttpServiceFactory create(Provider retrofitProvider) {
        return new HttpModule_ProvidePromoBannerHttpServiceFactory(retrofitProvider);
    }

    public static PromoBannerHttpService providePromoBannerHttpService(Retrofit retrofit) {
        PromoBannerHttpService service = HttpModule.INSTANCE.providePromoBannerHttpService(retrofit);
        // Fails fast here so a null service never reaches an injection site.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
