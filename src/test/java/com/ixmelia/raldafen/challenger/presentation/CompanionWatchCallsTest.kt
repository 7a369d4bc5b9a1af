/*
 * Checks what the newer companion answers to the watch. @Before starts the driver and discards its
 * startup messages, so takeSent in each test sees only what the call under test sends.
 */
package com.ixmelia.raldafen.challenger.presentation

import com.ixmelia.raldafen.challenger.launch.CompanionDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** What the newer companion answers the watch: its battery, on request and from its work, and UserData over gRPC. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
class CompanionWatchCallsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh driver without
     * lateinit.
     */
    private val driver = CompanionDriver()

    @Before
    fun start() {
        driver.start()
        driver.takeSent()
    }

    @After
    fun finish() = driver.finish()

    @Test
    fun theWatchsBatteryRequestIsAnsweredWithThePhoneBattery() {
        // The answer to the watch's request must carry the phone's level, 64.
        driver.watchBattery()
        assertTrue(driver.takeSent().any { it.startsWith("data /battery_data") && "battery_level=64" in it })
    }

    @Test
    fun theBatteryWorkSendsThePhoneBattery() {
        driver.work()
        val sent = driver.takeSent()
        assertTrue(sent.toString(), sent.any { it.startsWith("data /battery_data") && "battery_level=64" in it })
    }

    @Test
    fun toggleActiveIsStoredAnsweredAndShown() {
        // After toggleActive, getUserData must return active=true, and the screen must show the
        // state.
        driver.grpc("toggleActive", true)
        assertEquals("UserData{active=true, permission_enabled=false}", driver.grpc("getUserData", true))
        assertTrue(driver.texts().contains("Active on watch: yes"))
    }

    @Test
    fun permissionEnabledIsStored() {
        driver.grpc("permissionEnabled", true)
        // Checked through the stored UserData rather than a gRPC answer, with
        // permission_enabled=true and active still false.
        assertEquals("UserData{active=false, permission_enabled=true}", driver.storedUserData())
    }
}
