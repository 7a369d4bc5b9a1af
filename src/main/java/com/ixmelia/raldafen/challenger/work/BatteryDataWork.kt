/*
 * Runs a background job that reads battery data, passes it to WearSender, then enqueues another
 * one-time request for itself. doWork sets the order: read, send, log, schedule, then report
 * success. Any exception along that path skips scheduling and returns failure, which ends the
 * chain. No state carries between runs, and each send builds a new WearSender.
 */
package com.ixmelia.raldafen.challenger.work

import android.content.Context
import android.util.Log

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import watch.raldafen.wear.marketplace.shared.data.data.readBatteryData

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import watch.raldafen.wear.marketplace.shared.data.data.BatteryData
import watch.raldafen.wear.marketplace.shared.data.service.WearSender

/**
 * Each run sends the phone's battery to the watch through WearSender, as the listener and the
 * receiver do.
 * Each successful run enqueues its successor, so runs repeat about every two minutes until one
 * fails.
 */
class BatteryDataWork(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            Log.d("BatteryDataWork", "Starting battery data work")
            val batteryData = readBatteryData(applicationContext)
            // The send runs on the IO dispatcher, so blocking inside WearSender stays off
            // CoroutineWorker's default dispatcher.
            withContext(Dispatchers.IO) {
                processBatteryData(batteryData)
            }
            Log.d("BatteryDataWork", "Battery data work completed successfully")
            scheduleNextWork()
            Result.success()
        } catch (e: Exception) {
            Log.e("BatteryDataWork", "Error in battery data work", e)
            Result.failure()
        }
    }

    private fun processBatteryData(batteryData: BatteryData) {
        WearSender(applicationContext).sendBatteryData(batteryData)
    }

    /**
     * Each call enqueues one more plain request with no unique name, so calling it twice starts
     * two parallel chains.
     */
    fun scheduleNextWork() {
        // Every constraint is switched off, so only the initial delay decides when the next run
        // starts.
        val constraints = Constraints(
            requiresCharging = false,
            requiredNetworkType = NetworkType.NOT_REQUIRED,
            requiresBatteryNotLow = false,
            requiresDeviceIdle = false
        )

        val nextWorkRequest = OneTimeWorkRequest.Builder(BatteryDataWork::class.java)
            .setConstraints(constraints)
            .setInitialDelay(2, TimeUnit.MINUTES)
            .build()

        WorkManager.getInstance(applicationContext)
            .enqueue(nextWorkRequest)

        Log.d("BatteryDataWork", "Scheduled next battery data work in 2 minutes")
    }
}
