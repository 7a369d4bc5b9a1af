/*
 * Hosts the Compose MainScreen and ties battery monitoring to this activity's lifecycle. onCreate
 * asks for notification permission when needed, sets the content, registers the injected battery
 * receiver and starts a main-thread coroutine running collectViewState. onDestroy undoes that
 * coroutine and that registration. onResume asks the view model to refresh the connected nodes.
 */
package com.ixmelia.raldafen.challenger.presentation

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.ixmelia.raldafen.challenger.receiver.BatteryLevelBroadcastReceiver
import com.ixmelia.raldafen.challenger.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var batteryReceiver: BatteryLevelBroadcastReceiver

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    /**
     * Guards initializeAds so that ads are set up once per instance. getAndSet returns the
     * previous value, so only the first caller sees false and gets past the check.
     */
    private val adsStarted = AtomicBoolean(false)

    private var collectJob: Job? = null

    fun initializeAds() {
        // Runs only once per activity instance
        if (adsStarted.getAndSet(true)) {
            return
        }
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(listOf("ABCDEF123456")).build()
        )
        // MobileAds.initialize runs in an IO coroutine rather than on the calling thread. Its
        // completion callback does nothing.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@MainActivity) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Both conditions must hold: the permission is missing and the device runs Android 13 or
        // later. The result callback is empty, so a refusal changes nothing here.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        setContent {
            MainScreen()
        }
        val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity instance.
        registerReceiver(batteryReceiver, batteryFilter)

        // This scope is not tied to the activity, so the job is stored and must be cancelled in
        // onDestroy to stop collection.
        collectJob = CoroutineScope(Dispatchers.Main).launch {
            collectViewState()
        }
    }

    override fun onDestroy() {
        collectJob?.cancel()
        collectJob = null
        unregisterReceiver(batteryReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        viewModel.fetchConnectedNodes()
    }
}
