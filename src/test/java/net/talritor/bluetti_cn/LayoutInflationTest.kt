/*
 * Robolectric test that finds every ViewBinding class on disk and calls its static three-argument
 * inflate reflectively. The classes directory is located from the app's R.class, and each Binding
 * class file inside a databinding folder is turned into a class name. Failures are collected
 * instead of thrown, so one run lists every broken layout with its root cause in a single
 * assertion.
 */
package net.talritor.bluetti_cn

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Inflates every compiled ViewBinding class through its own inflate(), so a layout that lacks an id
 * the binding looks up, holds a view of another type, or names a missing resource fails here.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    /**
     * Stops Koin's global context after the test, so a later test in the same process starts
     * without one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyBindingInflatesItsLayout() {
        val marker = "net/talritor/bluetti_cn/R.class"
        // The resource URL of R.class minus the marker path is the classes root, e.g.
        // ".../classes/net/talritor/bluetti_cn/R.class" gives ".../classes/"; this needs R.class
        // to be a file in a directory.
        val classes = File(R::class.java.classLoader!!.getResource(marker)!!.toURI().path.removeSuffix(marker))
        val bindings = classes.walkTopDown()
            .filter { it.isFile && it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .sorted().toList()
        // A floor on the count keeps a wrong root, which would find nothing and so pass, from
        // going unnoticed.
        assertTrue("no binding classes found under $classes", bindings.size >= 4)

        // The app theme lets the theme attributes that layouts refer to resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val failures = bindings.mapNotNull { name ->
            try {
                Class.forName(name)
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, parent, false)
                null
            } catch (e: Throwable) {
                // Reflection wraps the failure in an InvocationTargetException, so the deepest
                // cause is reported, such as the binding's missing-view error.
                var cause: Throwable = e
                while (cause.cause != null) cause = cause.cause!!
                "$name: $cause"
            }
        }
        assertTrue("${failures.size} of ${bindings.size} layouts fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}
