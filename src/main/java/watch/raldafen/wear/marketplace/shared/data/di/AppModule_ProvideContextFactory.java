/*
 * Dagger factory that hands out the Context produced by AppModule: get pulls a Context from the
 * wrapped provider and runs it through provideContext, which delegates to the module singleton and
 * rejects a null result.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideContextFactory implements Factory {
    private final Provider contextProvider;

    private AppModule_ProvideContextFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Context get() {
        return provideContext((Context) this.contextProvider.get());
    }

    public static AppModule_ProvideContextFactory create(Provider contextProvider) {
        return new AppModule_ProvideContextFactory(contextProvider);
    }

    public static Context provideContext(Context context) {
        Context providedContext = AppModule.INSTANCE.provideContext(context);
        // Throws NullPointerException if the module method returned null, so callers never receive
        // a null Context.
        Preconditions.checkNotNullFromProvides(providedContext);
        return providedContext;
    }
}
