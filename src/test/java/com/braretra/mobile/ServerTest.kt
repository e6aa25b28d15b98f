package com.braretra.mobile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.braretra.server.StandInServer
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * Base of the job tests: a fresh backend stand-in for every test, and waiting for its answers.
 */
abstract class ServerTest {
    protected lateinit var server: StandInServer

    @Before
    fun startServer() {
        // Any free port, the same for every test of this JVM: the app reads its address once.
        server = StandInServer.start(System.getProperty("braretra.server")?.let { URI(it).port } ?: 0)
        System.setProperty("braretra.server", server.baseUrl() + "/")
    }

    @After
    fun stopServer() {
        server.stop()
    }

    // Idles the main looper until the condition holds (RxJava answers on a real IO thread).
    protected fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    protected fun nextStarted(activity: Activity): Intent = waitFor("next activity") { shadowOf(activity).nextStartedActivity }
}
