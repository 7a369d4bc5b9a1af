/*
 * Turns a battery broadcast into a whole percentage and a charging flag, then launches the block
 * built by batteryUpdate on its own IO coroutine scope.
 */
package com.ixmelia.raldafen.challenger.receiver

import android.content.Context
import android.content.Intent
import android.os.BatteryManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import watch.raldafen.wear.marketplace.shared.data.service.WearSender

@AndroidEntryPoint
class BatteryLevelBroadcastReceiver @Inject constructor(): Hilt_BatteryLevelBroadcastReceiver() {

    @Inject
    lateinit var wearSender: WearSender

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        // Call this first so the Hilt base class sets the injected fields.
        super.onReceive(context, intent)

        // A missing extra reads as -1, which the check below treats as no reading.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)

        if (level != -1 && scale != -1) {
            // For example, level 45 with scale 200 gives 4500 / 200.0 = 22.5, which truncates to
            // 22.
            val batteryPercentage = (level * 100 / scale.toFloat()).toInt()

            // Either a charging or full status or any AC, USB or wireless plug counts as charging.
            val isCharging =
                (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) ||
                        (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS)

            // onReceive returns without waiting for this block.
            scope.launch(block = batteryUpdate(receiver = this, batteryLevel = batteryPercentage, isCharging = isCharging))
        }
    }
}
