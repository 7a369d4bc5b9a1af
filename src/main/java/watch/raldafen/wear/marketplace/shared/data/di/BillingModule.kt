/*
 * Binds BillingRepository in Hilt's singleton component to one BillingRepositoryImpl built with
 * the application context. Every injection point therefore shares that single instance, and it
 * holds no activity context.
 */
package watch.raldafen.wear.marketplace.shared.data.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import watch.raldafen.wear.marketplace.shared.data.billing.BillingRepository
import watch.richface.wear.marketplace.shared.data.billing.BillingRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object BillingModule {
    @Singleton
    @Provides
    fun provideBillingRepository(@ApplicationContext context: Context): BillingRepository = BillingRepositoryImpl(context)
}
