package paint

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity

/** Glide target of the tap-fill screen: the loaded drawing (kind 1: saved copy or original) goes to the colouring view. */
class PaintImageListener(val activity: PaintActivity, val kind: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.binding.coloringView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
