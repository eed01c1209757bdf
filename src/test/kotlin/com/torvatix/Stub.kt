package com.torvatix

import android.app.Activity
import android.content.Intent
import android.view.ViewRootImpl
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubs.StubServer
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The stub backend on port 443 of this machine (the app's hosts point here). */
object Stub {
    private var own: StubServer? = null
    val server: StubServer
        get() {
            // each Robolectric sandbox (another graphics mode, say) loads its own copy of this object;
            // the server another copy started makes way for this one's
            val running = System.getProperties()["stubs.server"]
            if (own == null || running !== own) {
                running?.javaClass?.getMethod("stop")?.invoke(running)
                own = StubServer.start(443).also { System.getProperties()["stubs.server"] = it }
                // each name resolves here first, on a thread nothing interrupts (README: sun.net.inetaddr.ttl)
                File(System.getProperty("jdk.net.hosts.file")).readLines().filter { !it.startsWith("#") }
                    .flatMap { it.trim().split(Regex("\\s+")).drop(1) }.forEach { InetAddress.getAllByName(it) }
            }
            return own!!
        }

    /** Runs the main looper, its clock moving on, until [done] holds (the app's IO work runs on real threads). */
    fun await(seconds: Long = 20, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * Starts an activity through its whole set-up and tells its window that it is shown, as the
     * window manager does on a device (under Robolectric on SDK 35 app windows stay GONE, so
     * drawables such as Lottie's never start).
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        ViewRootImpl::class.java.getDeclaredMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType)
            .invoke(activity.window.decorView.viewRootImpl, true)
        ShadowLooper.idleMainLooper()
        return activity
    }
}
