/*
 * A single Runnable that carries five untyped slots and a kind code, and on run casts the slots to
 * whatever that kind needs. Kind 0 fetches JSON from a URL, stores the value under a given key
 * into a shared ObjectRef, and signals a Condition under its lock so a waiting thread resumes.
 * Kind 1 runs an action inside an optional trace section and hands the outcome to the objects in
 * target and callback. Any other kind applies a resolved config to a Recorder. The slots must
 * match the kind, or the casts throw ClassCastException.
 */
package app.tasks2

import android.os.Trace
import android.util.Log
import androidx.camera.core.impl.C_2
import androidx.camera.core.impl.F0_2
import androidx.concurrent.futures.k_2
import androidx.lifecycle.G_2
import capture.ConfigConsumer
import capture.Recorder
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import helpers.ViewBindings
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import operations.RecordingFragment
import operations.Throwable2
import options.OptionsBundle
import org.json.JSONObject
import resolver.ConfigResolver

class TaskRunnable(
    private val owner: Any?,
    private val action: Any?,
    private val value: Any?,
    private val target: Any?,
    private val callback: Any?,
    private val kind: Int,
) : Runnable {

    /**
     * Here value comes before action, the reverse of the primary constructor, and kind is fixed to
     * KIND_ASYNC_TASK.
     */
    constructor(
        owner: RecordingFragment,
        value: String,
        action: () -> Unit,
        target: G_2,
        callback: k_2,
    ) : this(owner, action, value, target, callback, KIND_ASYNC_TASK)

    companion object {
        const val KIND_REFRESH_KEY = 0
        const val KIND_ASYNC_TASK = 1
    }

    override fun run() {
        when (kind) {
            KIND_REFRESH_KEY -> {
                val pKey = value as String
                val result = action as Ref.ObjectRef<String?>
                val url = owner as URL
                val conFactory: Lock = target as ReentrantLock
                val signal = callback as Condition
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                try {
                    val response = KeySource.readAll(connection.inputStream.bufferedReader())
                    connection.inputStream.close()

                    val responseJsonObj = JSONObject(response)
                    // A missing key stores optString's default, while a thrown error leaves
                    // result.element unchanged.
                    result.element = responseJsonObj.optString(pKey)
                } catch (exception: Exception) {
                    Log.d(KeySource::class.java.name, exception.message ?: "Error getting public key")
                } finally {
                    // Signalling sits in finally so the waiting thread wakes whether the fetch
                    // worked or not.
                    connection.disconnect()

                    // Condition.signal on a ReentrantLock condition requires the lock held,
                    // otherwise it throws IllegalMonitorStateException.
                    conFactory.lock()
                    try {
                        signal.signal()
                    } finally {
                        conFactory.unlock()
                    }
                }
            }

            KIND_ASYNC_TASK -> {
                val tag = value as String
                val methodName = action as () -> Unit
                val deferred = target as G_2
                val latch = callback as k_2

                // The flag is read once, so beginSection and endSection stay paired even if
                // tracing is toggled mid-run.
                val isTracing = ViewBindings.isTraceEnabled()
                try {
                    if (isTracing) {
                        Trace.beginSection(ViewBindings.traceName(tag))
                    }

                    // Any Throwable from the action is caught: target receives it wrapped in
                    // Throwable2, callback receives it raw.
                    try {
                        methodName.invoke()
                        val result = RecordingFragment.success
                        deferred.i(result)
                        latch.b(result)
                    } catch (throwable: Throwable) {
                        deferred.i(Throwable2(throwable))
                        latch.d(throwable)
                    }
                } finally {
                    if (isTracing) {
                        Trace.endSection()
                    }
                }
            }

            else -> {
                val owner = this.owner as Recorder
                val handler = owner.getCamera()
                val floor = value as C_2
                // An identity check: if getCamera returns a different object than the one stored
                // in value, the task does nothing.
                if (floor === handler) {
                    val instantiatedDropdown = action as ConfigResolver
                    // The resolved config is stored on the recorder before it is attached and
                    // refreshed, so refresh sees the new value.
                    owner.resolvedConfig = instantiatedDropdown.resolve(floor, true)
                    val topProfile = OptionsBundle.CONSUMER_OPTION
                    val container = target as OptionsBundle
                    (container.retrieveOption(topProfile) as ConfigConsumer?)!!
                        .attach(owner.resolvedConfig, callback as F0_2)
                    owner.refresh()
                }
            }
        }
    }

}
