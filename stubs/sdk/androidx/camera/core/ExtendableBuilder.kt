// Stand-in for CameraX core's ExtendableBuilder (androidx.camera:camera-core; Maven Central does
// not serve CameraX). Only the member the app calls.
package androidx.camera.core

import androidx.camera.core.impl.MutableConfig

interface ExtendableBuilder<T> {
    fun getMutableConfig(): MutableConfig
}
