/*
 * Turns boot broadcasts and battery or power broadcasts into a single pending run of
 * BatteryDataWork through WorkManager, whichever of the listed actions arrives.
 */
package com.ixmelia.raldafen.challenger.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.ExistingWorkPolicy
import com.ixmelia.raldafen.challenger.work.BatteryDataWork

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        Log.d("BootCompletedReceiver", "BootCompletedReceiver onReceive: "+intent.action)

        when (intent.action) {
            // Any of these six actions schedules the same work. Any other action is only logged.
            Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_BATTERY_LOW, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED,
            "android.intent.action.BOOT_COMPLETED", "android.intent.action.QUICKBOOT_POWERON" -> {
                Log.d("BatteryDataWork", "Scheduling battery data work")
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()
                val request = OneTimeWorkRequestBuilder<BatteryDataWork>()
                    .setConstraints(constraints)
                    .build()
                // KEEP under a fixed unique name means a broadcast that arrives while a
                // BatteryDataWork request is still enqueued or running is ignored. A burst of
                // battery changes therefore yields one run, not one per broadcast.
                WorkManager.getInstance(context).enqueueUniqueWork("BatteryDataWork", ExistingWorkPolicy.KEEP, request)
            }
        }
    }
}
