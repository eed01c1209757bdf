package app.jigsaw

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity
import kotlin.math.hypot
import kotlinx.coroutines.launch

/**
 * The jigsaw pieces' touch controller: a movable piece follows the finger; let go within
 * [SNAP_DISTANCE] of its place it snaps there, stops moving and goes under the loose pieces.
 * When every piece is in place the win music and Lottie play (JigsawPuzzleMusicCoroutine).
 */
class PlayerEventListener(val activity: JigsawPuzzleActivity) : View.OnTouchListener {
    private var offsetX = 0f
    private var offsetY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val piece = view as? JigsawPiece ?: return false
        if (!piece.canMove) return true
        val params = piece.layoutParams as RelativeLayout.LayoutParams
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                offsetX = event.rawX - params.leftMargin
                offsetY = event.rawY - params.topMargin
                piece.bringToFront()
            }
            MotionEvent.ACTION_MOVE -> {
                params.leftMargin = (event.rawX - offsetX).toInt()
                params.topMargin = (event.rawY - offsetY).toInt()
                piece.layoutParams = params
            }
            MotionEvent.ACTION_UP -> {
                if (isNearPlace(piece)) {
                    placePiece(piece)
                    if (isSolved()) {
                        activity.lifecycleScope.launch { activity.JigsawPuzzleMusicCoroutine() }
                    }
                }
            }
        }
        return true
    }

    /** True when the piece's top-left corner is within [SNAP_DISTANCE] of its place. */
    fun isNearPlace(piece: JigsawPiece): Boolean {
        val params = piece.layoutParams as RelativeLayout.LayoutParams
        val dx = (params.leftMargin - piece.initialPosLeft).toDouble()
        val dy = (params.topMargin - piece.initialPosTop).toDouble()
        return hypot(dx, dy) <= SNAP_DISTANCE
    }

    /** Puts the piece exactly in its place and fixes it there. */
    fun placePiece(piece: JigsawPiece) {
        val params = piece.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = piece.initialPosLeft
        params.topMargin = piece.initialPosTop
        piece.layoutParams = params
        piece.canMove = false
        piece.elevation = 0f
    }

    /** Every piece is fixed in its place. */
    fun isSolved(): Boolean = activity.pieces?.all { !it.canMove } == true

    companion object {
        const val SNAP_DISTANCE = 40.0
    }
}
