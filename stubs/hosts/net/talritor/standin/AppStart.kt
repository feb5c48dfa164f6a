/*
 * The start command (see README): starts the stand-in hosts, selects DEV as a user of dev mode would,
 * builds the Application from the manifest, launches the launcher activity and follows the app to the
 * screen it settles on. Prints each screen's texts and writes a screenshot PNG per screen under
 * target/screens/. Robolectric is the phone here; this is the host's part, not a test.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package net.talritor.standin

import android.app.Activity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val run = AppRun()
    private var screen = 0

    @After
    fun end() = run.finish()

    private fun show(activity: Activity) {
        run.idle()
        val name = "%02d-%s".format(++screen, activity.javaClass.simpleName)
        println("== screen $name")
        run.screenTexts(activity).forEach { println("   $it") }
        val png = File("target/screens/$name.png")
        run.screenshot(activity, png)
        println("   (screenshot ${png.path})")
    }

    @Test
    fun start() {
        println("stand-in server on port ${run.server.port}")
        run.selectDev()
        var activity = run.launchLauncher()
        show(activity)
        // the launcher waits for its timer; then each screen the app opens is followed
        while (true) {
            run.idleFor(3000)
            val next = run.followNext() ?: break
            activity = next
            show(activity)
        }
        println("settled on ${activity.javaClass.name}")
    }
}
