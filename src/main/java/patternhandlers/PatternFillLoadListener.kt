package patternhandlers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import app.patternfill.handlers.loadPatternFill
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Glide target of the pattern fill screen: kind 0, the saved painting goes back onto the canvas;
 * kind 1, the line drawing is binarized (loadPatternFill) and shown over the canvas.
 */
class PatternFillLoadListener(val activity: PatternFillActivity, val kind: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        when (kind) {
            0 -> activity.binding.patternView.setPreviousBitmap(resource)
            else -> activity.lifecycleScope.launch(Dispatchers.Default) { loadPatternFill(resource, activity) }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
