package app.gesture

import android.view.ScaleGestureDetector
// Imports commented out below (// import): library internals not on the class path; only commented-out branches used them
// import com.torvatix.ui.activities.colorfill.tapfill.zoom.ZoomLayout
// import com.yalantis.ucrop.view.GestureCropImageView
import app.karaoke.KaraokeRecordFragment

/**
 * Mode 0 targets GestureCropImageView, mode 1 ZoomLayout, any other mode KaraokeRecordFragment.
 */
class ScaleGestureHandler(@JvmField val target: Any?, @JvmField val mode: Int) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val f = detector.scaleFactor
        when (mode) {
            0 -> {
                // library internals (uCrop GestureCropImageView) not on the class path; no caller picks this mode
                /*
                val gestureCropImageView = target as GestureCropImageView?
                gestureCropImageView!!.h(f, gestureCropImageView.d0, gestureCropImageView.e0)
                return true
                */
            }

            1 -> {
                // library internals (absent ZoomLayout, colorfill.tapfill.zoom) not on the class path; no caller picks this mode
                /*
                val tapEditLayout = target as ZoomLayout?
                if (!tapEditLayout!!.isEnabled) return false

                // scaleFactor is relative to the previous event, so it multiplies the current
                // zoom: zoom 2 at factor 1.5 gives 3, cut to maxZoom if that is 2.5.
                var scale = detector.scaleFactor * tapEditLayout.zoom
                if (tapEditLayout.maxZoom < scale) scale = tapEditLayout.maxZoom
                else if (tapEditLayout.minZoom > scale) scale = tapEditLayout.minZoom
                // A disabled layout returns false, so the detector keeps accumulating movement
                // until a handled event.
                tapEditLayout.zoomTo(scale, detector.focusX.toInt(), detector.focusY.toInt())
                return true
                */
            }

            else -> {
                val fragment = target as KaraokeRecordFragment?

                var systemZoomRatio = 1f
                // Falls back to ratio 1 when no zoom state is available, so the request is just
                // the raw factor.
                val zoomRatio = fragment!!.audioPlayerHelper?.cameraInfo?.getZoomRatio()
                if (zoomRatio != null) systemZoomRatio = zoomRatio

                if (fragment.audioPlayerHelper != null) {
                    val cameraControl = fragment.audioPlayerHelper?.cameraControl
                    cameraControl?.setZoomRatio(systemZoomRatio * f)
                }
            }
        }


        // Returning true makes the next scaleFactor relative to this event.
        return true
    }

    private fun ignoreScale(detector: ScaleGestureDetector) {
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        when (mode) {
            1 -> return true
            else -> {}
        }
        return super.onScaleBegin(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when (mode) {
            1 -> return
            else -> {}
        }
        super.onScaleEnd(detector)
    }

}
