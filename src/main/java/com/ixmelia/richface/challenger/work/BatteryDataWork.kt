/*
 * Runs as a WorkManager coroutine worker that reads battery data, passes it with the Application
 * to BatteryDataBlock on the IO dispatcher, and then enqueues another run of itself two minutes
 * later. Each successful run schedules the next one under the unique name BatteryDataWork, so the
 * work repeats as a self-chaining loop. A run that throws never reaches the scheduling step, so
 * the chain stops there.
 */
package com.ixmelia.richface.challenger.work

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.WorkManager
import watch.raldafen.wear.marketplace.shared.data.data.readBatteryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

private const val TAG = "BatteryDataWork"

class BatteryDataWork(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        Log.d(TAG, "Starting battery data work")

        try {
            // readBatteryData runs on the worker's own dispatcher; only the BatteryDataBlock
            // construction is moved to Dispatchers.IO.
            val batteryData = readBatteryData(applicationContext)
            withContext(Dispatchers.IO) {
                // The cast relies on applicationContext being the Application instance; if it were
                // not, the ClassCastException would be caught below and the run would fail.
                BatteryDataBlock(
                    applicationContext as Application,
                    batteryData,
                )
            }
            Log.d(TAG, "Battery data work completed successfully")

            // This is reached only after the block returns without throwing, so any earlier
            // exception leaves no next run queued.
            scheduleNextWork()

            return Result.success()
        } catch (e: CancellationException) {
            // Re-throw cancellation exceptions - never convert to Result.failure()
            Log.d(TAG, "Battery data work was cancelled")
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Error in battery data work", e)
            // Failure is not retried, and no follow-up request was enqueued, so the loop ends
            // until something enqueues this work again.
            return Result.failure()
        }
    }

    fun scheduleNextWork() {
        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        val workRequest =
            OneTimeWorkRequestBuilder<BatteryDataWork>()
                .setConstraints(constraints)
                .setInitialDelay(2, TimeUnit.MINUTES)
                .build()

        // While this worker is still running, APPEND_OR_REPLACE appends the new request behind it,
        // so the next run waits for this one to finish. If the existing chain had already failed
        // or been cancelled, it is replaced instead.
        WorkManager
            .getInstance(applicationContext)
            .enqueueUniqueWork(
                "BatteryDataWork",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                workRequest,
            )

        Log.d(TAG, "Scheduled next battery data work in 2 minutes")
    }
}
