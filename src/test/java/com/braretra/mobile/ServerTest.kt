/*
 * Gives each test the same lifecycle through startServer and stopServer. startServer starts
 * StandInServer, points the app's address properties at it, records every activity created and
 * resets the picker's tap guard. stopServer closes those activities, drains the main looper and
 * stops the server. Between the two, subclasses use waitFor, nextStarted and pull to step the app
 * through its requests.
 */
package com.braretra.mobile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.braretra.server.StandInServer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration

/**
 * Base of the job tests: a fresh backend stand-in for every test, and waiting for its answers.
 */
abstract class ServerTest {
    /**
     * Replaced in every test; subclasses read its store to check what the app sent.
     */
    protected lateinit var server: StandInServer
    /**
     * Every activity created during the test, in creation order, filled by the lifecycle callback
     * registered below.
     */
    private val opened = mutableListOf<Activity>()

    @Before
    fun startServer() {
        // Any free port, the same for every test of this JVM: the app reads its address once.
        server = StandInServer.start(System.getProperty("braretra.server")?.let { URI(it).port } ?: 0)
        // The server property gets a trailing slash; the oss property takes the bare base URL.
        System.setProperty("braretra.server", server.baseUrl() + "/")
        System.setProperty("braretra.oss", server.baseUrl())
        // Robolectric's clock starts again with every test, while the picker's double-tap guard
        // keeps the time of the last test's tap: forget it.
        com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only creation is recorded; the other callbacks do nothing.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { opened += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    // The screens a test leaves open are closed as the system would close them, so that their
    // observers of the app-wide event bus don't answer the next test's events, and their windows
    // go, so that no keyboard watcher listens to a later test's layout passes.
    @After
    fun stopServer() {
        // Closed newest first, so a screen opened from another is closed before its parent.
        // Activities already destroyed are skipped.
        opened.reversed().filter { !it.isDestroyed }.forEach(::close)
        // Runs whatever the closing steps posted before the server goes away.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    protected fun close(activity: Activity) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Each step is wrapped on its own, so a throw from one still lets the later steps run.
        runCatching { instrumentation.callActivityOnPause(activity) }
        runCatching { instrumentation.callActivityOnStop(activity) }
        runCatching { instrumentation.callActivityOnDestroy(activity) }
        // peekDecorView does not create a decor view. Only one that is still attached is removed,
        // and removeViewImmediate detaches it synchronously.
        activity.window.peekDecorView()?.takeIf { it.isAttachedToWindow }?.let { activity.windowManager.removeViewImmediate(it) }
    }

    // Idles the main looper until the condition holds (RxJava answers on a real IO thread).
    protected fun <T> waitFor(what: String, value: () -> T?): T {
        // About 10 s: 400 polls with 25 ms sleeps between them.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Waits for the next intent the activity started and removes it from the queue.
     */
    protected fun nextStarted(activity: Activity): Intent = waitFor("next activity") { shadowOf(activity).nextStartedActivity }

    // A pull on a refresh layout (more: up, for the next page) once the last one has closed: the
    // library runs the listener the code registered when its animation ends.
    protected fun SmartRefreshLayout.pull(more: Boolean = false) {
        val looper = shadowOf(Looper.getMainLooper())
        // Advances the looper clock 100 ms per poll until the layout reports RefreshState.None, so
        // a pull never starts while the previous one is still animating.
        waitFor("refresh layout at rest") { looper.idleFor(Duration.ofMillis(100)); true.takeIf { state == RefreshState.None } }
        // more = true loads the next page; otherwise the list refreshes from the start.
        if (more) autoLoadMore() else autoRefresh()
        // One second of clock time lets the pull animation finish, so the listener fires and its
        // request goes out.
        looper.idleFor(Duration.ofSeconds(1))
    }
}
