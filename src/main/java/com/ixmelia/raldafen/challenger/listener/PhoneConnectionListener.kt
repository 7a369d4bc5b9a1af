/*
 * Answers battery requests arriving through the Wearable message API. When a message's path equals
 * PATH_BATTERY_REQUIRED, it reads the current battery data with this service as the context and
 * passes it to the injected WearSender; messages on any other path are logged and otherwise
 * ignored.
 */
package com.ixmelia.raldafen.challenger.listener

import android.content.Context
import android.util.Log
import com.google.android.gms.wearable.MessageEvent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import watch.raldafen.wear.marketplace.shared.data.data.readBatteryData
import watch.raldafen.wear.marketplace.shared.data.service.WearSender

@AndroidEntryPoint
class PhoneConnectionListener : Hilt_PhoneConnectionListener() {
    // A field only: a property's getter would clash with getApplicationContext().
    @JvmField @Inject @ApplicationContext var applicationContext: Context? = null
    @Inject lateinit var wearSender: WearSender

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)

        Log.d("PhoneConnListService", "onMessageReceived: Receiving message from wear.")

        when (messageEvent.path) {
            PATH_BATTERY_REQUIRED -> {
                val batteryData = readBatteryData(this)
                wearSender.sendBatteryData(batteryData)
            }
        }
    }

    companion object {
        /**
         * The sending side must use exactly this path. If it differs, requests still arrive but no
         * battery data is sent back.
         */
        const val PATH_BATTERY_REQUIRED = "/battery_request"
    }
}
