// Stand-in for CameraX lifecycle (androidx.camera:camera-lifecycle; Maven Central does not serve
// CameraX). getInstance answers at once; this machine has no camera, so bindToLifecycle throws
// IllegalArgumentException as CameraX does when the selector finds no camera. No network.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val bound = LinkedHashSet<UseCase>()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        throw IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case")
    }

    fun isBound(useCase: UseCase): Boolean = useCase in bound

    fun unbind(vararg useCases: UseCase) { useCases.forEach { bound.remove(it) } }

    fun unbindAll() { bound.clear() }

    fun hasCamera(selector: CameraSelector): Boolean = false

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            Futures.immediateFuture(instance)
    }
}
