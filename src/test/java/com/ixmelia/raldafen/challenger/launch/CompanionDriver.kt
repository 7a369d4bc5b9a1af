package com.ixmelia.raldafen.challenger.launch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.wearable.ConnectedWatch
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.internal.WearNode
import android.app.Notification
import android.app.NotificationManager
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.PaidStore
import com.ixmelia.raldafen.challenger.presentation.MainActivity
import com.ixmelia.raldafen.challenger.presentation.WatchFacesActivity
import com.ixmelia.raldafen.challenger.viewmodel.MainViewModel
import com.ixmelia.raldafen.shared.http.RetrofitHttpUtil
import watch.raldafen.wear.marketplace.shared.data.billing.BillingRepository
import watch.raldafen.wear.marketplace.shared.data.util.PurchaseState
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.datalayer.grpc.grpcClient
import com.google.protobuf.Empty
import com.ixmelia.raldafen.challenger.work.BatteryDataWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import watch.raldafen.wear.marketplace.shared.data.service.WearSender
import watch.raldafen.wear.marketplace.shared.grpc.UserDataProto
import watch.raldafen.wear.marketplace.shared.grpc.UserDataServiceGrpcKt
import watch.richface.wear.marketplace.shared.data.UserDataSerializer
import kotlinx.coroutines.delay
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowToast

/**
 * The host of the newer companion: the phone's system (its battery at 64%, the launcher that starts
 * presentation.MainActivity, touches on the screen, its battery work) and what the watch hears of
 * it. The watch's app is not in the tree: the watch records what reaches it and answers no
 * request; its calls to the phone are played with the tree's watch-side code.
 */
@OptIn(InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class, ExperimentalCoroutinesApi::class)
class CompanionDriver(watches: Int = 1) {
    /** What reached the watch since the last call of [takeSent]. */
    private val sent = mutableListOf<String>()
    private var toast: android.widget.Toast? = null
    lateinit var controller: ActivityController<MainActivity>

    init {
        // The display's frames: every 16 ms of the main thread's clock (Compose's own frame
        // dispatcher is made once per process, on the choreographer of the first test).
        WindowRecomposerPolicy.setFactory { root ->
            root.createLifecycleAwareWindowRecomposer(Dispatchers.Main.immediate + FrameClock)
        }
        ConnectedWatch.setConnected(watches > 0)
        Host.phoneBattery(64)
        val watch = WearNode.watch(Host.app())
        Wearable.getMessageClient(watch).addListener { sent += "message ${it.path}" }
        Wearable.getMessageClient(watch).addRequestListener(MessageClient.RequestListener { _, path, _ ->
            sent += "request $path"
            null
        })
        Wearable.getDataClient(watch).addListener { events ->
            for (event in events) {
                if (event.dataItem.uri.host == WearNode.PHONE) {
                    // A stored DataStore (UserData) is no DataMap: its size is told.
                    val data = event.dataItem.data
                    sent += "data ${event.dataItem.uri.path} " + runCatching { describe(DataMap.fromByteArray(data)) }.getOrElse { "(${data.size} bytes)" }
                }
            }
        }
    }

    /** Starts MainActivity as the launcher does. */
    fun start(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(Host.app(), MainActivity::class.java.name)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        // The system's permission screen, if the app asked for one, covers it and then returns.
        val asked = shadowOf(controller.get()).peekNextStartedActivityForResult()
        if (asked?.intent?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            controller.pause()
            settle()
            controller.resume()
            settle()
        }
        return controller.get()
    }

    /** Runs the main thread (with its frames) and the background work until they are quiet. */
    fun settle() {
        repeat(8) {
            Host.advance(Duration.ofMillis(20))
            Thread.sleep(40)
            // As Compose's test rule does: pending layout is done before the screen is read.
            roots().forEach { (it as androidx.compose.ui.node.Owner).measureAndLayout(true) }
        }
    }

    fun waitSeconds(seconds: Long) {
        Host.advance(Duration.ofSeconds(seconds))
        settle()
    }

    fun finish() {
        faces?.pause()?.stop()?.destroy()
        controller.pause().stop().destroy()
        ConnectedWatch.setConnected(true)
        PaidStore.setPaid(false)
    }

    /** A push as Firebase delivers it: the MESSAGING_EVENT intent to the service the manifest declares for it. */
    fun push(title: String, text: String) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(Host.app().packageName)
        val service = Host.app().packageManager.resolveService(intent, 0)!!.serviceInfo
        Host.app().startService(intent.setClassName(service.packageName, service.name)
            .putExtra("title", title).putExtra("description", text)
            .putExtra("imageUrl", System.getProperty(RetrofitHttpUtil.BASE_URL_PROPERTY) + "images/banner.png"))
        // The service posts in the background, after loading the picture: wait for it (at most ~5 s).
        val before = notificationManager().allNotifications.size
        repeat(16) { if (notificationManager().allNotifications.size == before) settle() }
        settle()
    }

    private var faces: ActivityController<WatchFacesActivity>? = null

    /** Starts WatchFacesActivity as another app or the launcher would; it covers the main screen. */
    fun startFaces() {
        controller.pause()
        faces = Robolectric.buildActivity(WatchFacesActivity::class.java,
            Intent().setClassName(Host.app(), WatchFacesActivity::class.java.name)).setup()
        controller.stop()
        controller.get().window.decorView.visibility = View.INVISIBLE
        // The list, then its images, each after a server call.
        repeat(2) { settle() }
    }

    private var notified = 0

    /** The notifications posted since the last call: title, text, the picture's size. */
    fun takeNotifications(): List<String> {
        val all = notificationManager().allNotifications
        return all.drop(notified).also { notified = all.size }.map { n ->
            val picture = n.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE)
            "${n.extras.getString(Notification.EXTRA_TITLE)} | ${n.extras.getCharSequence(Notification.EXTRA_TEXT)} | picture " +
                (picture?.let { "${it.width}x${it.height}" } ?: "none") + " | channel ${n.channelId}"
        }
    }

    private fun notificationManager() = shadowOf(Host.app().getSystemService(NotificationManager::class.java))

    /** The purchase state of the app's billing repository. */
    fun purchaseState(): PurchaseState {
        val viewModel = ViewModelProvider(controller.get())[MainViewModel::class.java]
        val field = MainViewModel::class.java.getDeclaredField("billingRepository").apply { isAccessible = true }
        return (field.get(viewModel) as BillingRepository).purchaseResultState.value
    }

    /** The compose roots shown: the activity's, then its dialogs'. */
    private fun roots(): List<View> =
        windowViews().mapNotNull { composeRoot(it) }

    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> {
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        val all = field.get(WindowManagerGlobal.getInstance()) as List<View>
        return all.filter { it.isShown }
    }

    private fun composeRoot(v: View): View? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(root: View): List<SemanticsNode> =
        (root as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    /** The texts on the screen, dialogs last. */
    fun texts(): List<String> =
        roots().flatMap { root -> nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }

    /** Clicks the node showing [text] (its clickable container), in the topmost window that shows it. */
    fun click(text: String): Boolean {
        for (root in roots().reversed()) {
            var node: SemanticsNode? = nodes(root).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                ?: continue
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) {
                node = node.parent
            }
            node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
            settle()
            return true
        }
        return false
    }

    fun takeSent(): List<String> = sent.toList().also { sent.clear() }

    /** The watch asks the phone for its battery, as the watch's app does. */
    fun watchBattery() {
        WearSender(WearNode.watch(Host.app())).requestBatteryUpdate()
        settle()
    }

    /**
     * The watch calls [method] of the phone's UserDataService through the client stub; [value] is
     * the flag given (updateUserData: both flags). Returns the answer.
     */
    fun grpc(method: String, value: Boolean): String {
        val stub = WearDataLayerRegistry.fromContext(WearNode.watch(Host.app()), watchScope)
            .grpcClient(WearNode.PHONE, watchScope) { UserDataServiceGrpcKt.UserDataServiceCoroutineStub(it) }
        val call = watchScope.async {
            when (method) {
                "getUserData" -> stub.getUserData(Empty.getDefaultInstance())
                "updateUserData" -> stub.updateUserData(UserDataProto.UserData.newBuilder().setActive(value).setPermissionEnabled(value).build())
                "permissionEnabled" -> stub.permissionEnabled(UserDataProto.PermissionActiveStateRequest.newBuilder().setPermissionEnabled(value).build())
                "toggleActive" -> stub.toggleActive(UserDataProto.ToggleActiveRequest.newBuilder().setActive(value).build())
                else -> throw IllegalArgumentException("Unknown method $method")
            }
        }
        while (!call.isCompleted) settle()
        settle()
        return runCatching { describe(call.getCompleted()) }.getOrElse { "failed: $it" }
    }

    /**
     * The phone's system runs the battery work that is due: the first time, the boot broadcast
     * has BootCompletedReceiver schedule it; later, the clock moves on to the run the last one
     * enqueued.
     */
    fun work() {
        val next = batteryWork(WorkInfo.State.ENQUEUED).minOfOrNull { it.nextScheduleTimeMillis }
        val done = batteryWork(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED).size
        if (next == null) {
            Host.app().sendBroadcast(Intent("android.intent.action.BOOT_COMPLETED").setPackage(Host.app().packageName))
        } else {
            Host.advance(Duration.ofMillis((next - ShadowSystem.currentTimeMillis()).coerceAtLeast(0)))
        }
        // WorkManager enqueues and runs on its own threads: wait for the run to end.
        repeat(50) { if (batteryWork(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED).size == done) settle() }
        settle()
    }

    private fun batteryWork(vararg states: WorkInfo.State): List<WorkInfo> = WorkManager.getInstance(Host.app()).getWorkInfos(
        WorkQuery.Builder.fromTags(listOf(BatteryDataWork::class.java.name)).addStates(states.toList()).build()
    ).get()

    /** The UserData the phone stores (its data item). */
    fun storedUserData(): String {
        val registry = WearDataLayerRegistry.fromContext(Host.app(), watchScope)
        val store = registry.protoDataStore(WearDataLayerRegistry.dataStorePath(UserDataProto.UserData::class), watchScope, UserDataSerializer)
        return describe(runBlocking { store.data.first() })
    }

    private val watchScope = CoroutineScope(Dispatchers.IO)

    private fun describe(data: UserDataProto.UserData): String =
        "UserData{active=${data.active}, permission_enabled=${data.permissionEnabled}}"

    /** The toast shown since the last call, and the activities started. */
    fun takeShown(): List<String> {
        val shown = mutableListOf<String>()
        val latest = ShadowToast.getLatestToast()
        if (latest != null && latest !== toast) {
            toast = latest
            shown += "toast " + ShadowToast.getTextOfLatestToast()
        }
        while (true) {
            val started = shadowOf(Host.app()).nextStartedActivity ?: break
            shown += "started " + (started.component?.className ?: "${started.action} ${started.dataString}")
        }
        return shown
    }

    /** The activity's window with its dialogs on top. */
    fun png(file: File) {
        val views = windowViews()
        val base = views.first()
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        base.draw(canvas)
        for (dialog in views.drop(1)) {
            canvas.drawColor(Color.argb(0x80, 0, 0, 0))
            canvas.save()
            canvas.translate((bitmap.width - dialog.width) / 2f, (bitmap.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private object FrameClock : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
            delay(16)
            return onFrame(SystemClock.uptimeMillis() * 1_000_000)
        }
    }

    private fun describe(map: DataMap): String =
        map.keySet().sorted().joinToString(", ", "{", "}") { "$it=${map.get<Any>(it)}" }
}
