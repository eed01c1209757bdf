@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.MaterialToolbar
// Imports commented out below (// import): library internals not on the class path; only commented-out branches used them
// import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
// import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
// import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
// import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
// import com.google.firebase.encoders.EncodingException
// import com.google.firebase.inject.Deferred
// import com.google.firebase.inject.Provider
import com.torvatix.LoginActivity
import com.torvatix.RegisterActivity
import com.torvatix.ui.activities.alphabet.AlphabetActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import alphabet.AlphabetDownloadProgressUpdater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import com.bumptech.glide.Glide
import com.downloader.OnProgressListener
import com.downloader.Progress
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object that behaviour works on.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int,
// library internals (CameraX ImageReaderProxy listener, datatransport, Firebase inject/Crashlytics, unidentified futures/retries) not on the class path; no caller picks those kinds
/*
) : androidx.camera.core.impl.X_2, BinarySearchSeeker.SeekTimestampConverter, ActivityResultCallback<ActivityResult>, OnSuccessListener<Any>,
    OnCompleteListener<Any>, CallbackToFutureAdapter.Resolver<Any?>, OnApplyWindowInsetsListener, futures.AsyncTransform,
    OnProgressListener, androidx.core.util.Consumer<Any?>, retries.RetryableCall, Deferred.DeferredHandler<Any>,
    Continuation<Any, Any> {
*/
) : BinarySearchSeeker.SeekTimestampConverter, ActivityResultCallback<ActivityResult>, OnSuccessListener<Any>,
    OnCompleteListener<Any>, OnApplyWindowInsetsListener, OnProgressListener {

    override fun onProgress(result: Progress) {
        // The target must be an AlphabetActivity; the block is launched in its lifecycle scope on
        // the main dispatcher.
        val activity = target as AlphabetActivity
        activity.lifecycleScope.launch(
            Dispatchers.Main,
            block = AlphabetDownloadProgressUpdater(result, activity, null) as suspend CoroutineScope.() -> Unit
        )
    }

    // library internals (unidentified events/sinks/concurrent/functions types, CameraX view) not on the class path; no caller picks these kinds
    /*
    override fun accept(value: Any?) {
        val event = value as events.Event
        (target as sinks.EventSink).onEvent(event)
    }

    /**
     * Kind 15 builds the result from the stored factory; every other kind reads it from the camera
     * view target.
     */
    override fun apply(input: Any?): concurrent.ListenableResult = when (kind) {
        15 -> (target as functions.FutureFactory).invoke(input) as concurrent.ListenableResult
        else -> (target as androidx.camera.view.a_2).d.g()
    }
    */

    override fun onActivityResult(value: ActivityResult) {
        val result = value
        when (kind) {
            4 -> {
                val activity = target as LoginActivity
                // Result code 4444 is passed on to this activity's caller and closes the login
                // screen.
                if (result.resultCode == 4444) {
                    activity.setResult(4444)
                    activity.finish()
                }
            }
            6 -> {
                val activity = target as RegisterActivity
                // -1 is the success result code; a successful result with no data URI throws at
                // the next step.
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    val data = intent?.data!!
                    activity.photoUri = data
                    val request = Glide.with(activity.binding.avatarImage).`as`(Drawable::class.java)
                    val loaded = request.load(data)
                    (if ("android.resource" == data.scheme) request.applyResourceThemeAndSignature(loaded) else loaded).into(activity.binding.avatarImage)
                }
            }
            else -> (target as Function1<Any?, Any?>).invoke(result)
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // Converts microseconds to a sample index and clamps it to the last sample, e.g. 500000 us
        // at 44100 Hz gives 22050.
        return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    // library internals (CameraX ImageReaderProxy, capture node) not on the class path; no caller picks these kinds
    /*
    override fun d(imageReader: androidx.camera.core.impl.Y_2) {
        when (kind) {
            0 -> {
                val reader = target as ImageReaderWrapper
                // The count is raised under the lock before the image is handed on, so readers of
                // the count see it before the image is processed.
                synchronized(reader.lock) { reader.incomingCount++ }
                reader.onImageIncoming(imageReader)
            }
            else -> {
                // Discard an image that was acquired by mistake
                try {
                    val image = imageReader.e()
                    if (image != null) {
                        // Throws unless called on the main thread.
                        threading.ThreadChecks.checkMainThread()
                        AppUtils.logWarning(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: $image"
                        )
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                }
            }
        }
    }
    */

    // library internals (datatransport CCT backend, CameraX completers, Crashlytics deferred proxies) not on the class path; no caller picks these kinds
    /*
    @Throws(IOException::class)
    override fun uploadRequest(input: Any?): cct.TransportResponse {
        val request = input as cct.TransportRequest
        val backend = target as cct.TransportBackend
        val url = request.url
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            Log.i("TRuntime." + "CctTransportBackend", String.format("Making request to: %s", url))
        }
        val connection = request.url.openConnection() as HttpURLConnection
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.readTimeout)
        connection.setDoOutput(true)
        // Redirects are not followed here; a 301, 302 or 307 is returned with its Location so the
        // caller decides where to resend.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            // A failure to reach the host is reported as 500 rather than thrown.
            logging.TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return cct.TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            logging.TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return cct.TransportResponse(500, null, 0L)
        } catch (e: EncodingException) {
            logging.TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return cct.TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            logging.TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return cct.TransportResponse(400, null, 0L)
        }
        // Reading the status code sends the request; the body must be fully written and the stream
        // closed before this.
        val responseCode = connection.getResponseCode()
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            Log.i("TRuntime." + "CctTransportBackend", String.format("Status Code: %d", responseCode))
        }
        logging.TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        logging.TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // Any status other than 200 or a redirect carries no wait time and no redirect
                // URL.
                return cct.TransportResponse(responseCode, null, 0L)
            }
            connection.getInputStream().use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    val nextRequestMillis =
                        cctmodel.ServerResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return cct.TransportResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // Only redirect codes reach this line; the Location header becomes the retry URL.
        return cct.TransportResponse(responseCode, URL(connection.getHeaderField("Location")), 0L)
    }

    /**
     * Each branch stores or forwards the completer so it can be completed later, and returns a
     * label that tags the future for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any = when (kind) {
        11 -> {
            val holder = target as processing.SettableFutureHolder
            holder.completer = completer
            "SettableFuture hashCode: " + holder.hashCode()
        }
        12 -> {
            (target as processing.SurfaceOutputHolder).closeCompleter = completer
            "SurfaceOutputImpl close future complete"
        }
        18 -> {
            val source = target as audio.AudioSourceController
            source.executor.execute(KeySource(18, source, completer))
            "AudioSource-release"
        }
        25 -> {
            (target as preview.TextureViewRenderer).nextFrameCompleter.set(completer)
            "textureViewImpl_waitForNextFrame"
        }
        else -> {
            val stage = target as capture.CaptureStage
            com.bumptech.glide.d_2.g().execute(app.dispatch3.DispatchRunnable(9, stage, completer))
            "$stage [fetch@${SystemClock.uptimeMillis()}]"
        }
    }

    override fun handle(provider: Provider<Any>) {
        when (kind) {
            // Kind 27 forwards the provider to the native component proxy; every other kind goes
            // to the remote config proxy.
            27 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }
    */

    override fun onComplete(task: Task<Any>) {
        when (kind) {
            7 -> {
                val listener = target as Function1<Any?, Any?>
                // A failed task is reported as a null result, so the listener always hears back.
                if (task.isSuccessful) {
                    listener.invoke(task.result as ReviewInfo?)
                } else {
                    listener.invoke(null)
                }
            }
            8 -> {
                (target as Function0<Any?>).invoke()
            }
            else -> {
                // library internals (unidentified remote.RemoteSync, coroutines.* copies) not on the class path; no caller picks this kind
                /*
                val sync = target as remote.RemoteSync
                // A failed task or a null string is dropped; only a non-null value is sent on the
                // IO scope.
                if (task.isSuccessful) {
                    val value = task.result as String?
                    if (value != null) {
                        coroutines.CoroutineBuilders.launchWithDefaults(
                            coroutines.CoroutineBuilders.createScope(coroutines.DispatcherRegistry.io), null, null,
                            remote.SendResultBlock(sync, value, null), 3
                        )
                    }
                }
                */
            }
        }
    }

    override fun onSuccess(value: Any?) {
        (target as Function1<Any?, Any?>).invoke(value)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(135)
        val top = bars.top
        val bottom = bars.bottom
        val right = bars.right
        val left = bars.left
        // From API 35 the top inset is applied to the toolbar, and the view keeps its own top
        // padding so the top is not padded twice.
        if (Build.VERSION.SDK_INT >= 35) {
            v.setPadding(left, v.paddingTop, right, bottom)
            val toolbar = target as MaterialToolbar
            toolbar.setPadding(toolbar.paddingLeft, top, toolbar.paddingRight, toolbar.paddingBottom)
        } else {
            v.setPadding(left, top, right, bottom)
        }
        // Consuming the insets stops them from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    // library internals (Crashlytics SessionReportingCoordinator) not on the class path; no caller picks this kind
    /*
    override fun then(task: Task<Any>): Any = SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
    */
}
