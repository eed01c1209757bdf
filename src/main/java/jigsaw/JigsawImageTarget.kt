package jigsaw

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.RelativeLayout
import app.dispatch2.TaskRunnable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity

/**
 * Glide target of the jigsaw: shows the loaded picture in [imageView] and, once it is laid out,
 * cuts it into pieces in [piecesContainer] (TaskRunnable kind 5).
 */
class JigsawImageTarget(
    val imageView: ImageView,
    val activity: JigsawPuzzleActivity,
    val piecesContainer: RelativeLayout,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        imageView.setImageBitmap(resource)
        imageView.post(TaskRunnable(imageView, resource, activity, piecesContainer, 5))
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
