/*
 * Tracks a camera2 zoom ratio and, through a second constructor, launches an image picker by
 * reusing the same fields. On the zoom path, updateZoom records the ratio and its completer, and
 * applyToRequest writes that ratio into each request's options. onPartialCaptureResult completes
 * the completer once a result's request carries the target ratio. A new updateZoom or cancelZoom
 * first fails any completer still pending, so at most one is ever open. On the picker path, start
 * either asks for a source in a dialog or goes straight to createIntent, which packs the fields
 * into intent extras.
 */
package camera.zoom

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Bundle
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.Config
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.picker.MediaSource
import capture.ZoomControl
import chooser.CancelListener
import chooser.DialogClickListener
import chooser.DismissListener
import chooser.NegativeListener
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.github.dhaval2404.imagepicker.R
import compat.CharacteristicsWrapper
import dialog.DialogBuilder
import options.CaptureOptionsBuilder

class CameraZoomControl : ZoomControl {

    // The zoom constructor keeps camera state in these fields; the picker constructor reuses them
    // for the activity, the media source, the mime types, the crop ratio and the crop flag.
    var completer: Any? = null

    var characteristicsCompat: Any? = null

    val range: Any?

    var zoomRatio = 0f

    var targetZoomRatio = 0f

    /**
     * True only when the constructor finds the zoom override listed on API 34 or higher, and it
     * gates the extra override option in applyToRequest.
     */
    var overrideZoomSupported = false

    constructor(characteristicsCompat: CharacteristicsWrapper) {
        zoomRatio = 1f
        targetZoomRatio = 1f
        var supported = false
        overrideZoomSupported = false
        this.characteristicsCompat = characteristicsCompat
        range = characteristicsCompat.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)
        // The settings-override list exists only from API 34, so older devices keep override
        // support false.
        if (Build.VERSION.SDK_INT >= 34) {
            val overrides = (characteristicsCompat.impl.cameraCharacteristics as CameraCharacteristics)
                .get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES)
            if (overrides != null) {
                for (value in overrides) {
                    // 1 is the zoom settings override
                    if (value == 1) {
                        supported = true
                        break
                    }
                }
            }
        }
        overrideZoomSupported = supported
    }

    constructor(activity: Activity) {
        completer = activity
        characteristicsCompat = MediaSource.BOTH
        range = emptyArray<String>()
    }

    /**
     * Needs the zoom constructor, where range holds a Range<Float>.
     */
    override val minZoomRatio: Float
        get() = (range as Range<Float>).lower

    override val maxZoomRatio: Float
        get() = (range as Range<Float>).upper

    /**
     * The !! throws if the characteristics report no active array size.
     */
    override val activeArraySize: Rect
        get() = (characteristicsCompat as CharacteristicsWrapper).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)!!

    override fun updateZoom(zoomRatio: Float, completer: CallbackToFutureAdapter.Completer<Void>) {
        // The old completer is failed before it is replaced. A caller waiting on 2.0 gets
        // OperationCanceledException when 3.0 arrives, instead of waiting forever.
        this.zoomRatio = zoomRatio
        (this.completer as CallbackToFutureAdapter.Completer<Void>?)?.setException(
            CameraControl.OperationCanceledException("There is a new zoomRatio being set")
        )
        this.targetZoomRatio = this.zoomRatio
        this.completer = completer
    }

    override fun onPartialCaptureResult(captureResult: TotalCaptureResult) {
        val request = completer
        if (request != null) {
            // A result whose request has no zoom ratio leaves the pending completer untouched.
            val getTargetZoomRatio = captureResult.request?.get(CaptureRequest.CONTROL_ZOOM_RATIO) ?: return
            // This is an exact float match. After updateZoom(2f), a result carrying 1f keeps
            // waiting, while one carrying 2f completes with null and clears completer, so later
            // results do nothing.
            if (targetZoomRatio == getTargetZoomRatio) {
                (completer as CallbackToFutureAdapter.Completer<Void>).set(null)
                completer = null
            }
        }
    }

    override fun cancelZoom() {
        // Resetting to 1 makes the next applyToRequest send no zoom, though no new ratio was
        // requested.
        zoomRatio = 1f
        val pending = completer as CallbackToFutureAdapter.Completer<Void>?
        if (pending != null) {
            pending.setException(CameraControl.OperationCanceledException("Camera is not active."))
            completer = null
        }
    }

    /**
     * Adds the zoom ratio, and the zoom settings override when supported, to the request options.
     */
    override fun applyToRequest(builder: CaptureOptionsBuilder) {
        val priority = Config.OptionPriority.REQUIRED
        builder.applyCaptureOption(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio, priority)
        if (overrideZoomSupported) {
            if (Build.VERSION.SDK_INT >= 34) {
                // 1 is the zoom settings override
                builder.applyCaptureOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1, priority)
            }
        }
    }

    fun createIntent(): Intent {
        val intent = Intent(completer as Activity, ImagePickerActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("extra.image_provider", characteristicsCompat as MediaSource)
        bundle.putStringArray("extra.mime_types", range as Array<String>)
        // With only the picker constructor run, crop goes in as false and both crop values as 0,
        // since those fields keep their defaults there.
        bundle.putBoolean("extra.crop", overrideZoomSupported)
        bundle.putFloat("extra.crop_x", zoomRatio)
        bundle.putFloat("extra.crop_y", targetZoomRatio)
        bundle.putInt("extra.max_width", 0)
        bundle.putInt("extra.max_height", 0)
        bundle.putLong("extra.image_max_size", 0L)
        bundle.putString("extra.save_directory", null)
        intent.putExtras(bundle)
        return intent
    }

    fun start(onResult: (Intent) -> Unit) {
        // A BOTH source needs a choice first, so the intent is built only once the dialog callback
        // runs. Any other source builds it at once.
        if ((characteristicsCompat as MediaSource) == MediaSource.BOTH) {
            // Called with the source picked in the chooser dialog.
            val onSourceChosen: (MediaSource) -> Unit = { source ->
                characteristicsCompat = source
                onResult(createIntent())
            }
            // The chosen source replaces characteristicsCompat before createIntent, so the intent
            // carries the picked source rather than BOTH.
            val activity = completer as Activity
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null)
            val builder = DialogBuilder(activity)
            val params = builder.params
            params.title = params.context.getText(R.string.title_choose_image_provider)
            val dialog = builder.setView(view).setOnCancelListener(CancelListener())
                .setNegativeButton(R.string.action_cancel, NegativeListener())
                .setOnDismissListener(DismissListener()).create()
            dialog.show()
            // Listeners are attached after show, on the inflated view. Each gets the shared
            // callback, the dialog and index 0 for the lytCameraPick row or 1 for lytGalleryPick.
            view.findViewById<View>(R.id.lytCameraPick).setOnClickListener(DialogClickListener(onSourceChosen, dialog, 0))
            view.findViewById<View>(R.id.lytGalleryPick).setOnClickListener(DialogClickListener(onSourceChosen, dialog, 1))
        } else {
            onResult(createIntent())
        }
    }
}
