package watch.raldafen.wear.marketplace.shared.data.di;

import android.content.Context;

import e7.c_2;

/**
 * Each get() asks the provider again and runs the result through AppModule; any caching is left to
 * the caller.
 */
public final class AppModule_ProvideContextFactory implements c_2 {
    private final c_2 contextProvider;

    private AppModule_ProvideContextFactory(c_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Context get() {
        return provideContext((Context) this.contextProvider.get());
    }

    public static AppModule_ProvideContextFactory create(c_2 contextProvider) {
        return new AppModule_ProvideContextFactory(contextProvider);
    }

    /**
     * The module's result goes through checkNotNull before it is handed out, so callers never
     * receive a null Context from here.
     */
    public static Context provideContext(Context context) {
        Context providedContext = AppModule.INSTANCE.provideContext(context);
        encoding.CompositeEncoderWriter.checkNotNull(providedContext);
        return providedContext;
    }
}
