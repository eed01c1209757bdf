/*
 * Receives the result of a Lottie animation load and shows it in one of two fragments, chosen by
 * kind. Kind 0 casts the fragment to ExploreFragment and sets the animation only when it loaded;
 * any other kind casts to ProfileFragment and either shows the audio player's animation or hides
 * that view when the result is null.
 */
package app.explore.adapter

import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.torvatix.ui.explore.ExploreFragment
import com.torvatix.ui.profile.ProfileFragment

class AnimationResultCallback(val fragment: Fragment, val kind: Int) : LottieListener<LottieComposition?> {

    override fun onResult(p1: LottieComposition?) {
        when (kind) {
            0 -> {
                val composition = p1
                val exploreFragment = fragment as ExploreFragment
                if (composition != null) {
                    exploreFragment.binding.animationView.setComposition(composition)
                }
            }
            else -> {
                val composition = p1
                val binding = (fragment as ProfileFragment).binding
                if (composition != null) {
                    val binding1 = binding
                    binding1.audioPlayer.lottieView.let {
                        // The animation view takes the card view's current height, so a card that
                        // has not been laid out yet gives a height of 0.
                        it.layoutParams.height = binding.audioPlayer.cardView.height
                        it.setComposition(composition)
                        it.visibility = View.VISIBLE
                    }
                } else {
                    binding.audioPlayer.lottieView.visibility = View.GONE
                }
            }
        }
    }
}
