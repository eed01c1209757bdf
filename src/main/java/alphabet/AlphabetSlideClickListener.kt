/*
 * Turns a tap into a one-step rotation of the seven frames of the alphabet activity, animated by a
 * SlideAnimatorSet and followed by a call to slide on the activity. Mode 0 sends each frame to the
 * spot of the frame numbered one lower and slides Right; any other mode sends each frame one spot
 * higher and slides Left. The activity's isAutoPlay flag gates every tap, and one frame picked by
 * a slot type field gets imageSize while the rest get thumbSize.
 */
package alphabet

import android.view.View
import animation.SlideAnimatorSet
import com.torvatix.ui.activities.alphabet.AlphabetActivity

class AlphabetSlideClickListener(@JvmField val thisRef: AlphabetActivity, @JvmField val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {

            0 -> {
                // A tap only has an effect while isAutoPlay is true, and the flag is cleared
                // before the animation is built, so another tap does nothing until something sets
                // it back to true.
                if (thisRef.isAutoPlay) {
                    thisRef.isAutoPlay = false
                    // All destination coordinates are read with getLocationX and getLocationY
                    // while the set is being built, before start is called, so every frame is
                    // aimed at where its neighbour stood before the rotation.
                    SlideAnimatorSet().apply {
                        animator.setDuration(thisRef.animationDuration)
                        // Frame 1 wraps round to frame 7's location, the one move in this
                        // direction that goes from first to last.
                        setTarget(thisRef.frame1)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame7))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame7))
                        // At most one frame gets imageSize: the one whose number equals
                        // slotFiveType. With slotFiveType 3, frame 3 takes imageSize as it moves
                        // into frame 2's spot and frames 1, 2, 4, 5, 6 and 7 take thumbSize; a
                        // value outside 1 to 7 leaves every frame at thumbSize.
                        setSize(if (thisRef.slotFiveType == 1) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame2)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame1))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame1))
                        setSize(if (thisRef.slotFiveType == 2) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame3)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame2))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame2))
                        setSize(if (thisRef.slotFiveType == 3) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame4)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame3))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame3))
                        setSize(if (thisRef.slotFiveType == 4) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame5)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame4))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame4))
                        setSize(if (thisRef.slotFiveType == 5) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame6)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame5))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame5))
                        setSize(if (thisRef.slotFiveType == 6) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame7)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame6))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame6))
                        setSize(if (thisRef.slotFiveType == 7) thisRef.imageSize else thisRef.thumbSize)
                        autoStart = false
                        start()
                    }
                    // slide is told the direction after the animation set has been started, Right
                    // for mode 0.
                    thisRef.slide(AlphabetActivity.SlideDirection.Right)
                }
            }

            else -> {
                // Same gate as mode 0: nothing happens unless isAutoPlay is true, and it is
                // cleared at once.
                if (thisRef.isAutoPlay) {
                    thisRef.isAutoPlay = false
                    SlideAnimatorSet().apply {
                        animator.setDuration(thisRef.animationDuration)
                        setTarget(thisRef.frame1)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame2))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame2))
                        // Here slotThreeType picks the enlarged frame; with slotThreeType 1, frame
                        // 1 takes imageSize while moving into frame 2's spot.
                        setSize(if (thisRef.slotThreeType == 1) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame2)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame3))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame3))
                        setSize(if (thisRef.slotThreeType == 2) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame3)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame4))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame4))
                        setSize(if (thisRef.slotThreeType == 3) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame4)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame5))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame5))
                        setSize(if (thisRef.slotThreeType == 4) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame5)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame6))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame6))
                        setSize(if (thisRef.slotThreeType == 5) thisRef.imageSize else thisRef.thumbSize)
                        setTarget(thisRef.frame6)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame7))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame7))
                        setSize(if (thisRef.slotThreeType == 6) thisRef.imageSize else thisRef.thumbSize)
                        // Frame 7 wraps round to the location of frame 1, closing the ring.
                        setTarget(thisRef.frame7)
                        addValue(View.X, AlphabetActivity.getLocationX(thisRef.frame1))
                        addValue(View.Y, AlphabetActivity.getLocationY(thisRef.frame1))
                        setSize(if (thisRef.slotThreeType == 7) thisRef.imageSize else thisRef.thumbSize)
                        autoStart = false
                        start()
                    }
                    thisRef.slide(AlphabetActivity.SlideDirection.Left)
                }
            }

        }
    }
}
