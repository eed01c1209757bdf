// Stand-in for CameraX Camera2's device quirks (androidx.camera:camera-camera2; Maven Central does
// not serve CameraX). Only the members the app calls. This machine has no camera, so no device
// quirk applies: get answers null.
package androidx.camera.camera2.internal.compat.quirk

import androidx.camera.core.impl.Quirk

class ExtraCroppingQuirk : Quirk

object DeviceQuirks {
    @JvmStatic
    fun <T : Quirk> get(quirkClass: Class<T>): T? = null
}
