package com.torvatix

import org.robolectric.shadows.ShadowLooper
import stubs.StubServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The stub backend on port 443 of this machine (the app's hosts point here), started once. */
object Stub {
    val server: StubServer by lazy { StubServer.start(443) }

    /** Runs the main looper, its clock moving on, until [done] holds (the app's IO work runs on real threads). */
    fun await(seconds: Long = 20, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
