package com.ixmelia.raldafen.challenger.launch

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The newer companion program: starts presentation.MainActivity as the launcher does, with the
 * phone's battery at 64% and one watch connected (`watches:0` first: none), and runs the steps
 * click:TEXT (the node showing that text), wait:SECONDS, push:TITLE|TEXT (a push as Firebase delivers
 * it) and faces (starts WatchFacesActivity), and the watch's calls watch-battery,
 * grpc:METHOD[=true|false] and work (the battery work that is due). After each step it prints the
 * texts on the screen, the stored UserData, what went to the watch, the toasts and started
 * activities, the notifications posted and the purchase state, and writes companion-NN.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
class CompanionProgram {
    @Test
    fun run() {
        val steps = Launcher.steps().toMutableList()
        val watches = if (steps.firstOrNull()?.startsWith("watches:") == true) steps.removeAt(0).substringAfter(':').toInt() else 1
        val driver = CompanionDriver(watches)
        driver.start()
        println("[companion] start, watches connected: $watches")
        report(driver, 0)
        steps.forEachIndexed { i, step ->
            println("[companion] $step")
            val kind = step.substringBefore(':')
            val value = step.substringAfter(':', "")
            when (kind) {
                "click" -> if (!driver.click(value)) println("  no \"$value\" on the screen: nothing happens")
                "wait" -> driver.waitSeconds(value.toLong())
                "push" -> driver.push(value.substringBefore('|'), value.substringAfter('|'))
                "faces" -> driver.startFaces()
                "watch-battery" -> driver.watchBattery()
                "grpc" -> println("  answer         " + driver.grpc(value.substringBefore('='), value.substringAfter('=', "true").toBoolean()))
                "work" -> driver.work()
                else -> throw IllegalArgumentException("Unknown step $step")
            }
            report(driver, i + 1)
        }
        driver.finish()
    }

    private fun report(driver: CompanionDriver, n: Int) {
        println("  screen         " + driver.texts().joinToString(" | "))
        println("  stored         " + driver.storedUserData())
        driver.takeSent().forEach { println("  to the watch   $it") }
        driver.takeShown().forEach { println("  $it") }
        driver.takeNotifications().forEach { println("  notification   $it") }
        println("  purchase       ${driver.purchaseState()}")
        val png = Launcher.out(String.format("companion-%02d.png", n))
        driver.png(png)
        println("  -> $png")
    }
}
