/*
 * Checks the newer companion's main screen: the watch entry and app status, the store and launch
 * requests sent to the watch, the dialog shown with no watch, and the phone battery sent at
 * startup. Each test creates its own CompanionDriver, which the @After finish needs, and drives it
 * by on-screen texts.
 */
package com.ixmelia.raldafen.challenger.presentation

import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.internal.WearNode
import com.google.android.horologist.data.apphelper.DataLayerAppHelper
import com.ixmelia.raldafen.challenger.launch.CompanionDriver
import com.ixmelia.raldafen.challenger.launch.Host
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The newer companion's main screen, started as the launcher starts presentation.MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
class CompanionMainScreenTest {
    private lateinit var driver: CompanionDriver

    @After
    fun finish() = driver.finish()

    @Test
    fun listsTheWatchAndWhetherTheAppIsOnIt() {
        driver = CompanionDriver()
        // The watch capability is added before start, so the screen built at start lists the app
        // as installed.
        Wearable.getCapabilityClient(WearNode.watch(Host.app())).addLocalCapability(DataLayerAppHelper.CAPABILITY_DEVICE_WATCH)
        driver.start()
        assertTrue(driver.texts().containsAll(listOf("Watch", "App installed", "The app is installed on your watch")))
    }

    @Test
    fun installOpensTheStorePageOnTheWatch() {
        driver = CompanionDriver()
        driver.start()
        // Startup entries are discarded so the check below sees the tap's intent. The expected URI
        // uses the app's own package name.
        driver.takeShown()
        driver.click("Install on watch")
        assertTrue(driver.takeShown().contains("started android.intent.action.VIEW market://details?id=${Host.app().packageName}"))
    }

    @Test
    fun openAndSetActiveSendTheirRequestsToTheWatch() {
        driver = CompanionDriver()
        driver.start()
        driver.takeSent()
        driver.click("Open on watch")
        driver.click("Set active on watch")
        val sent = driver.takeSent()
        // Both buttons send the same LAUNCH_APP request, so exactly two matching entries are
        // expected after the earlier startup messages were taken.
        assertTrue(sent.toString(), sent.count { it == "request ${DataLayerAppHelper.LAUNCH_APP}" } == 2)
    }

    @Test
    fun withNoWatchTheDialogShowsAndAClickDismissesIt() {
        // With zero watches, start shows the connect dialog, and clicking OK must remove its text.
        driver = CompanionDriver(watches = 0)
        driver.start()
        assertTrue(driver.texts().toString(), driver.texts().contains("Connect a watch to this phone to install the app on it."))
        driver.click("OK")
        assertFalse(driver.texts().toString(), driver.texts().contains("Connect a watch to this phone to install the app on it."))
    }

    @Test
    fun sendsThePhoneBatteryToTheWatch() {
        driver = CompanionDriver()
        driver.start()
        // Startup must already have sent a battery_data item carrying the level 64.
        assertTrue(driver.takeSent().any { it.startsWith("data /battery_data") && "battery_level=64" in it })
    }
}
