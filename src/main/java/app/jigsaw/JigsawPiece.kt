package app.jigsaw

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * One cut piece of the 3x3 jigsaw (TaskRunnable kind 5 cuts them): where it belongs
 * ([initialPosLeft], [initialPosTop], in the pieces container), its size, and whether it can
 * still be dragged ([canMove] turns false once it sits in its place).
 */
class JigsawPiece(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var canMove: Boolean = true
    var initialPosLeft: Int = 0
    var initialPosTop: Int = 0
    private var pieceWidth: Int = 0
    private var pieceHeight: Int = 0

    fun setPieceWidth(width: Int) {
        pieceWidth = width
    }

    fun getPieceWidth(): Int = pieceWidth

    fun setPieceHeight(height: Int) {
        pieceHeight = height
    }

    fun getPieceHeight(): Int = pieceHeight
}
