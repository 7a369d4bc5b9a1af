package watch.raldafen.wear.marketplace.shared.data.di;

import android.content.Context;

import e7.c_2;

import watch.raldafen.wear.marketplace.shared.data.billing.BillingRepository;

/**
 * Each get() takes a Context from the provider and asks BillingModule for a repository; whether it
 * is shared depends on the module and the caller.
 */
public final class BillingModule_ProvideBillingRepositoryFactory implements c_2 {
    private final c_2 contextProvider;

    private BillingModule_ProvideBillingRepositoryFactory(c_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BillingRepository get() {
        return provideBillingRepository((Context) this.contextProvider.get());
    }

    public static BillingModule_ProvideBillingRepositoryFactory create(c_2 contextProvider) {
        return new BillingModule_ProvideBillingRepositoryFactory(contextProvider);
    }

    /**
     * The module's result goes through checkNotNull before return, so injection sites never see a
     * null repository.
     */
    public static BillingRepository provideBillingRepository(Context context) {
        BillingRepository repository = BillingModule.INSTANCE.provideBillingRepository(context);
        encoding.CompositeEncoderWriter.checkNotNull(repository);
        return repository;
    }
}
