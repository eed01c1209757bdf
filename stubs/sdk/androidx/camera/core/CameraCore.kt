// Stand-in for CameraX core (androidx.camera:camera-core; Maven Central does not serve CameraX).
// Only the members the app calls. This machine has no camera: use cases can be built, but
// ProcessCameraProvider.bindToLifecycle finds no camera (see there). No network.
package androidx.camera.core

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit

/** Base of the use cases (preview, video capture). */
abstract class UseCase {
    /** Display rotation (Surface.ROTATION_*) the output is produced for. */
    open var targetRotation: Int = 0
}

class Preview private constructor() : UseCase() {
    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: Any)
    }

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    class Builder {
        private var rotation = 0
        fun setTargetRotation(rotation: Int): Builder = apply { this.rotation = rotation }
        fun build(): Preview = Preview().also { it.targetRotation = rotation }
    }
}

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}

interface CameraControl {
    fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<*>
    fun setZoomRatio(ratio: Float): ListenableFuture<Void?>
}

interface CameraInfo {
    fun getZoomRatio(): Float
}

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}

open class MeteringPoint(val x: Float, val y: Float)

abstract class MeteringPointFactory {
    fun createPoint(x: Float, y: Float): MeteringPoint = convertPoint(x, y)
    protected abstract fun convertPoint(x: Float, y: Float): MeteringPoint
}

class FocusMeteringAction private constructor(
    val point: MeteringPoint,
    val autoCancelDurationInMillis: Long,
) {
    class Builder(private val point: MeteringPoint) {
        private var cancelMs = 5000L
        fun setAutoCancelDuration(duration: Long, unit: TimeUnit): Builder =
            apply { cancelMs = unit.toMillis(duration) }
        fun disableAutoCancel(): Builder = apply { cancelMs = 0 }
        fun build(): FocusMeteringAction = FocusMeteringAction(point, cancelMs)
    }
}
