/*
 * Stand-in for AndroidX WorkManager (androidx.work:work-runtime and -ktx, AARs): the requests,
 * constraints and CoroutineWorker the app uses. Work runs on the main looper once its initial delay
 * has passed; no constraint used here holds a work back. Unique work with KEEP is dropped while a
 * work of that name is still waiting or running.
 */
package androidx.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.runBlocking
import java.util.UUID
import java.util.concurrent.TimeUnit

enum class NetworkType { NOT_REQUIRED }

enum class ExistingWorkPolicy { KEEP }

class Constraints(
    val requiresCharging: Boolean = false,
    val requiredNetworkType: NetworkType = NetworkType.NOT_REQUIRED,
    val requiresBatteryNotLow: Boolean = false,
    val requiresDeviceIdle: Boolean = false
) {
    class Builder {
        private var networkType = NetworkType.NOT_REQUIRED

        fun setRequiredNetworkType(networkType: NetworkType): Builder = apply { this.networkType = networkType }

        fun build() = Constraints(requiredNetworkType = networkType)
    }
}

open class WorkRequest internal constructor(
    val id: UUID,
    internal val workerClass: Class<out ListenableWorker>,
    internal val constraints: Constraints,
    internal val initialDelayMillis: Long
)

class OneTimeWorkRequest private constructor(builder: Builder) :
    WorkRequest(UUID.randomUUID(), builder.workerClass, builder.constraints, builder.initialDelayMillis) {

    class Builder(internal val workerClass: Class<out ListenableWorker>) {
        internal var constraints = Constraints()
        internal var initialDelayMillis = 0L

        fun setConstraints(constraints: Constraints): Builder = apply { this.constraints = constraints }

        fun setInitialDelay(duration: Long, timeUnit: TimeUnit): Builder = apply { initialDelayMillis = timeUnit.toMillis(duration) }

        fun build() = OneTimeWorkRequest(this)
    }
}

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder() = OneTimeWorkRequest.Builder(W::class.java)

class WorkerParameters internal constructor(val id: UUID)

abstract class ListenableWorker(appContext: Context, val workerParameters: WorkerParameters) {
    val applicationContext: Context = appContext.applicationContext

    abstract class Result {
        class Success : Result()
        class Failure : Result()

        companion object {
            @JvmStatic
            fun success(): Result = Success()

            @JvmStatic
            fun failure(): Result = Failure()
        }
    }
}

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result
}

class WorkManager private constructor(private val context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private val uniqueWork = HashMap<String, UUID>()

    fun enqueue(request: WorkRequest) {
        handler.postDelayed({ run(request) }, request.initialDelayMillis)
    }

    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
        if (existingWorkPolicy == ExistingWorkPolicy.KEEP && uniqueWork.containsKey(uniqueWorkName)) {
            return
        }
        uniqueWork[uniqueWorkName] = request.id
        handler.postDelayed({
            run(request)
            uniqueWork.remove(uniqueWorkName, request.id)
        }, request.initialDelayMillis)
    }

    private fun run(request: WorkRequest) {
        val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(context, WorkerParameters(request.id)) as CoroutineWorker
        runBlocking { worker.doWork() }
    }

    companion object {
        private val instances = HashMap<Context, WorkManager>()

        @JvmStatic
        fun getInstance(context: Context): WorkManager =
            instances.getOrPut(context.applicationContext) { WorkManager(context.applicationContext) }
    }
}
