/*
 * Drives the app from start to finish on the main looper alone. waitFor polls for each next step,
 * screen waits until a screen's texts stop changing before drawing it to a PNG, and run chains the
 * steps from the consent dialog to the last tab. Files are numbered in capture order by the
 * counter n.
 */
package com.braretra.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braretra.mobile.main.activity.MainActivity
import com.braretra.mobile.main.splash.SplashActivity
import com.braretra.server.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Runs the app on its host (Robolectric) against the backend stand-in: splash, consent dialog,
 * open-screen ad, MainActivity and its four tabs. Prints each screen's visible texts and saves a
 * PNG of it to target/screens/. Not a test (its name doesn't end in Test); run it with
 *   mvn -B test -Dtest=HostRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostRun {
    /**
     * The folder is emptied and recreated when the instance is built, so a run leaves only its own
     * screenshots.
     */
    private val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
    /**
     * The capture counter is prefixed to each file name, so the files sort in the order they were
     * taken.
     */
    private var n = 0

    // Idles the main looper (RxJava answers on a real IO thread) until value() gives something.
    private fun <T> waitFor(what: String, value: () -> T?): T {
        // Up to 400 rounds with 25 ms sleeps, about 10 s of real time plus the idling itself,
        // before giving up.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null value ends the wait and is returned; null means try again.
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    // The TextViews that are shown and on screen, in tree order.
    private fun texts(v: View): List<String> = when {
        // A hidden or fully off-screen view drops its whole subtree, so texts behind other tabs or
        // scrolled out of view are left out.
        !v.isShown || !v.getGlobalVisibleRect(Rect()) -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        // Line breaks become spaces so each text prints on one line.
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString().replace('\n', ' '))
        else -> emptyList()
    }

    // Waits until the screen's texts (the stand-in's data among them) hold still for ~1 s,
    // prints them and saves the roots drawn over each other (a dialog over its activity).
    private fun screen(name: String, vararg roots: View) {
        var last = emptyList<String>()
        var still = 0
        waitFor("$name to settle") {
            val now = roots.flatMap { texts(it) }
            // still counts consecutive polls with identical texts and resets on any change. Forty
            // polls at 25 ms each is about one second.
            still = if (now == last) still + 1 else 0
            last = now
            (still >= 40).takeIf { it }
        }
        val root = roots.first()
        // The bitmap takes the first root's size. Later roots, such as a dialog's decor view, are
        // drawn at the same origin on top of it, over white.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        roots.forEach { it.draw(canvas) }
        val file = File(dir, "${++n}-$name.png")
        // The quality value is ignored for PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $n $name (${file.path}, ${bitmap.width}x${bitmap.height})")
        last.forEach { println("   $it") }
    }

    @Test
    fun run() {
        // Started before the splash screen so the app's first requests reach it. The finally block
        // stops it even when a step times out.
        val server = StandInServer.start(8765)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // Among the shown dialogs, the last one that holds the agree button is taken as the
            // consent dialog.
            val consent = waitFor("consent dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.tv_agree) != null } }
            screen("consent", splash.window.decorView, consent.window!!.decorView)
            consent.findViewById<View>(R.id.tv_agree).performClick()

            // The open-screen ad shows with a skip button; without one the app goes straight on.
            val skip = splash.findViewById<TextView>(R.id.tv_time)
            // Waits until either the skip button appears or the splash has already started the
            // next activity.
            waitFor("open-screen ad or MainActivity") { (skip.isShown || shadowOf(splash).peekNextStartedActivity() != null).takeIf { it } }
            if (skip.isShown) {
                screen("splash", splash.window.decorView)
                skip.performClick()
            }
            // nextStartedActivity removes the intent from the shadow's queue, so it is read only
            // once, here.
            val next = waitFor("MainActivity") { shadowOf(splash).nextStartedActivity }
            // startActivity does not create the activity under Robolectric, so MainActivity is
            // built here from the intent the splash sent.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            val tabs = listOf(R.id.tv_home to "home", R.id.tv_health to "health", R.id.tv_community to "community", R.id.tv_mine to "mine")
            for ((id, name) in tabs) {
                // Each tab is clicked and its screen captured before the next, in the order
                // listed.
                main.findViewById<View>(id).performClick()
                screen(name, main.window.decorView)
            }
        } finally {
            server.stop()
        }
    }
}
