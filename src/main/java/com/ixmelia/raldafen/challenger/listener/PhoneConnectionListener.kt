package com.ixmelia.raldafen.challenger.listener

import android.util.Log
import androidx.work.impl.x
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import watch.raldafen.wear.marketplace.shared.data.service.WearSender

class PhoneConnectionListener : WearableListenerService() {

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)

        val wearSender = WearSender(this)

        Log.d("PhoneConnListService", "onMessageReceived: Receiving message from wear.")

        when (messageEvent.path) {
            PATH_BATTERY_REQUIRED -> {
                val batteryData = x.s(this)
                wearSender.sendBatteryData(batteryData)
            }
        }
    }

    companion object {
        const val PATH_BATTERY_REQUIRED = "/battery_request"
    }
}
