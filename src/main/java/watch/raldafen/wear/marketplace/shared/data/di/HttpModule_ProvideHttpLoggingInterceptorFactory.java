/*
 * Dependency-free Dagger factory for the HTTP logging interceptor: create returns one shared
 * factory instance, and get delegates to HttpModule and null-checks the interceptor.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpModule_ProvideHttpLoggingInterceptorFactory implements Factory {

    /**
     * Lazy holder idiom: INSTANCE is built when Holder is first loaded, on the first create call,
     * and the JVM's class-initialization lock ensures there is a single instance.
     */
    public static final class Holder {
        static final HttpModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new HttpModule_ProvideHttpLoggingInterceptorFactory();

        private Holder() {
        }
    }

    @Override
    public HttpLoggingInterceptor get() {
        return provideHttpLoggingInterceptor();
    }

    public static HttpModule_ProvideHttpLoggingInterceptorFactory create() {
        return Holder.INSTANCE;
    }

    public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = HttpModule.INSTANCE.provideHttpLoggingInterceptor();
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
    }
}
