/*
 * Tests the newer companion's push, catalogue and premium purchase through CompanionDriver. Each
 * test creates a driver, starts it, acts on on-screen texts, and then checks what was notified,
 * shown, sent or purchased. The @After finish reads the lateinit driver, so each test must assign
 * one before anything can fail.
 */
package com.ixmelia.raldafen.challenger.presentation

import com.android.billingclient.api.PaidStore
import com.ixmelia.raldafen.challenger.launch.CompanionDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import watch.raldafen.wear.marketplace.shared.data.util.PurchaseState

/** The newer companion's push, catalogue and premium, from presentation.MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
class CompanionJobsTest {
    /**
     * Assigned inside each test rather than at construction, because the first test replaces it
     * partway through with a second driver.
     */
    private lateinit var driver: CompanionDriver

    /**
     * Finishes whichever driver is current; in the first test that is the second driver, because
     * the test finishes the first one itself.
     */
    @After
    fun finish() = driver.finish()

    @Test
    fun aPushPostsItsPictureAndShowsThePromoUntilDismissed() {
        driver = CompanionDriver()
        driver.start()
        driver.push("New face", "Try it")
        // A notification is given as "title | text | picture WxH | channel", here with a 320x160
        // picture.
        assertEquals(listOf("New face | Try it | picture 320x160 | channel RfChannelId"), driver.takeNotifications())
        assertTrue(driver.texts().toString(), driver.texts().contains("Get it on Google Play"))
        driver.click("Get it on Google Play")
        assertTrue(driver.takeShown().contains("started android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.example.faces.four"))
        driver.click("Close")
        // A fresh driver started after Close checks that the dismissal lasts: the promo's "Offer"
        // text must not return.
        driver.finish()
        driver = CompanionDriver()
        driver.start()
        assertFalse(driver.texts().toString(), driver.texts().contains("Offer"))
    }

    @Test
    fun theCatalogueListsTheServersFacesAndATapOpensTheStore() {
        driver = CompanionDriver()
        driver.start()
        driver.startFaces()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Sample Face 1", "Sample Face 4")))
        // Earlier shown entries are taken first, so the equality below is meant to see only the
        // tap's store intent.
        driver.takeShown()
        driver.click("Sample Face 2")
        assertEquals(listOf("started android.intent.action.VIEW market://details?id=com.example.faces.two"), driver.takeShown())
    }

    @Test
    fun unpaidThePremiumButtonEndsNotPurchasedAndSendsNothing() {
        driver = CompanionDriver()
        driver.start()
        // Startup messages are taken first, so the empty list below covers only the button's
        // effect.
        driver.takeSent()
        driver.click("Get premium")
        assertEquals(PurchaseState.NotPurchased, driver.purchaseState())
        assertEquals(emptyList<String>(), driver.takeSent())
    }

    @Test
    fun aPaidPurchaseIsAcknowledgedAndAsksTheWatchToInstallPremium() {
        driver = CompanionDriver()
        driver.start()
        driver.takeSent()
        // The paid flag is set before the click, and the purchase must then end as Purchased and
        // send the premium-install request to the watch.
        PaidStore.setPaid(true)
        driver.click("Get premium")
        assertEquals(PurchaseState.Purchased, driver.purchaseState())
        assertTrue(driver.takeSent().contains("request /request/premium_install"))
    }
}
