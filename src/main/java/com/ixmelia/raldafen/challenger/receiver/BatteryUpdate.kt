package com.ixmelia.raldafen.challenger.receiver

import kotlinx.coroutines.CoroutineScope
import watch.raldafen.wear.marketplace.shared.data.data.BatteryData

/**
 * The receiver's send of the battery it read to the watch, through its WearSender.
 */
fun batteryUpdate(
    receiver: BatteryLevelBroadcastReceiver,
    batteryLevel: Int,
    isCharging: Boolean
): suspend CoroutineScope.() -> Unit = {
    receiver.wearSender.sendBatteryData(BatteryData(batteryLevel = batteryLevel, isCharging = isCharging))
}
