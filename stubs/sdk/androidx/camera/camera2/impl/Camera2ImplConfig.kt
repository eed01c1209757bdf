// Stand-in for CameraX Camera2 interop (androidx.camera:camera-camera2; Maven Central does not
// serve CameraX). Only the member the app calls: the config option that carries a capture
// request key. No camera.
package androidx.camera.camera2.impl

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.Config

object Camera2ImplConfig {
    @JvmStatic
    fun createCaptureRequestOption(key: CaptureRequest.Key<*>): Config.Option<Any> =
        Config.Option("camera2.captureRequest.option." + key.name, Any::class.java, key)
}
