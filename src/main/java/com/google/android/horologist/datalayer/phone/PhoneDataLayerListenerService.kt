/*
 * Phone-side service that supplies the Wear data layer app helper. It builds the helper lazily
 * from a registry tied to a coroutine scope that the service owns, and it cancels that scope when
 * the service is destroyed.
 */
package com.google.android.horologist.datalayer.phone

import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.data.apphelper.DataLayerAppHelper
import com.google.android.horologist.data.apphelper.DataLayerAppHelperService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

public class PhoneDataLayerListenerService : DataLayerAppHelperService() {
    private val serviceScope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())

    override val appHelper: DataLayerAppHelper by lazy {
        val registry: WearDataLayerRegistry =
            WearDataLayerRegistry.fromContext(this, serviceScope)
        PhoneDataLayerAppHelper(this, registry)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any coroutines the registry started in it, so they do not
        // outlive the service.
        serviceScope.cancel()
    }
}
