/*
 * Dagger factory for BillingRepository: get takes a Context from its provider and passes it to
 * provideBillingRepository, which asks the BillingModule singleton for the implementation and
 * null-checks it before returning. The static provide method can also be called directly with a
 * Context, skipping the provider.
 */
package watch.raldafen.wear.marketplace.shared.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import watch.raldafen.wear.marketplace.shared.data.billing.BillingRepository;

public final class BillingModule_ProvideBillingRepositoryFactory implements Factory {
    private final Provider contextProvider;

    private BillingModule_ProvideBillingRepositoryFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BillingRepository get() {
        return provideBillingRepository((Context) this.contextProvider.get());
    }

    public static BillingModule_ProvideBillingRepositoryFactory create(Provider contextProvider) {
        return new BillingModule_ProvideBillingRepositoryFactory(contextProvider);
    }

    public static BillingRepository provideBillingRepository(Context context) {
        BillingRepository repository = BillingModule.INSTANCE.provideBillingRepository(context);
        // A null from the module becomes a NullPointerException here rather than reaching injected
        // code.
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
