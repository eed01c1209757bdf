package app.paint.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity

/** Glide target of the tap-fill reset (kind 0): the original drawing replaces the coloured one. */
class PaintLoadTarget(val activity: PaintActivity, val kind: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.binding.coloringView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
