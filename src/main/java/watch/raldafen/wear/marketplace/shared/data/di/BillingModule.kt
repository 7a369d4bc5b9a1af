package watch.raldafen.wear.marketplace.shared.data.di

import android.app.Activity
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import watch.raldafen.wear.marketplace.shared.data.billing.BillingRepository
import watch.raldafen.wear.marketplace.shared.data.util.BillingState
import watch.raldafen.wear.marketplace.shared.data.util.PurchaseState

@Module
@InstallIn(SingletonComponent::class)
object BillingModule {
    /**
     * TODO(premium issue): BillingRepositoryImpl joins this interface and is provided here. Until
     * then the app has no store: nothing is purchased and a purchase does nothing.
     */
    @Singleton
    @Provides
    fun provideBillingRepository(@ApplicationContext context: Context): BillingRepository = object : BillingRepository {
        override suspend fun purchase(activity: Activity) {}
        override fun isBillingClientState(): StateFlow<BillingState> = MutableStateFlow(BillingState.Initializing)
        override fun getPurchaseResultState(): StateFlow<PurchaseState> = MutableStateFlow(PurchaseState.NotPurchased)
    }
}
