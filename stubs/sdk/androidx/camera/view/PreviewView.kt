// Stand-in for CameraX view (androidx.camera:camera-view; Maven Central does not serve CameraX):
// the PreviewView the app lays out, its surface provider and metering point factory. It shows
// nothing (this machine has no camera). No network.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { }

    val meteringPointFactory: MeteringPointFactory = object : MeteringPointFactory() {
        override fun convertPoint(x: Float, y: Float): MeteringPoint =
            MeteringPoint(if (width > 0) x / width else 0f, if (height > 0) y / height else 0f)
    }
}
