package watch.raldafen.wear.marketplace.shared.data.data

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Reads this device's battery from the sticky battery broadcast, as BatteryLevelBroadcastReceiver
 * reads it: the level in percent, and charging when the status or the plug says so. Without the
 * broadcast the level is 0.
 */
fun readBatteryData(context: Context): BatteryData {
    val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return BatteryData()
    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
    val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
    return BatteryData(
        batteryLevel = if (level != -1 && scale > 0) (level * 100 / scale.toFloat()).toInt() else 0,
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL || plugged != 0
    )
}
