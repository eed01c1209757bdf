/*
 * Supplies views of the alphabet activity, one kind per mode, through a function that returns Any.
 * Mode 0 inflates a layout and builds a HomeLayoutBinding by looking up each required child by id,
 * failing with a NullPointerException that names the first one not found. Mode 2 wraps the
 * binding's linearContainer in a ViewBannerHolder for the activity, and every other mode returns
 * one view already held by thisRef.binding. Callers must cast the result to the type their mode
 * produces.
 */
package alphabet

import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import app.ads.ViewBannerHolder
import androidx.viewbinding.ViewBindings
import app.binding.HomeLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.torvatix.ui.activities.alphabet.AlphabetActivity

class AlphabetViewsProvider(@JvmField val thisRef: AlphabetActivity, @JvmField val mode: Int) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Inflated with no parent and without attaching, so the result is the layout's own
                // top view, which the binding below takes as its root.
                val view = thisRef.layoutInflater.inflate(2131558428, null, false)
                // id of the view that is looked up next, reported if it is missing
                var missingId = 2131361942
                // A lookup that finds nothing leaves the run block through return@run with
                // missingId still naming that view, and the throw below reports it. When all 25
                // lookups succeed, the return inside the inline run leaves invoke itself with the
                // binding, so the throw is reached only on a missing view.
                run {
                    val adContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131361942) ?: return@run
                    missingId = 2131362291
                    // For example, if this lookup returns null, missingId already holds 2131362291
                    // from the line before, so the exception message carries that resource's name.
                    val frameOne = ViewBindings.findChildViewById<FrameLayout>(view, 2131362291) ?: return@run
                    missingId = 2131362292
                    val frameTwo = ViewBindings.findChildViewById<FrameLayout>(view, 2131362292) ?: return@run
                    missingId = 2131362293
                    val frameThree = ViewBindings.findChildViewById<FrameLayout>(view, 2131362293) ?: return@run
                    missingId = 2131362294
                    val frameFour = ViewBindings.findChildViewById<FrameLayout>(view, 2131362294) ?: return@run
                    missingId = 2131362295
                    val frameFive = ViewBindings.findChildViewById<FrameLayout>(view, 2131362295) ?: return@run
                    missingId = 2131362296
                    val frameSix = ViewBindings.findChildViewById<FrameLayout>(view, 2131362296) ?: return@run
                    missingId = 2131362297
                    val frameSeven = ViewBindings.findChildViewById<FrameLayout>(view, 2131362297) ?: return@run
                    missingId = 2131362365
                    val imageOne = ViewBindings.findChildViewById<ImageView>(view, 2131362365) ?: return@run
                    missingId = 2131362366
                    val imageTwo = ViewBindings.findChildViewById<ImageView>(view, 2131362366) ?: return@run
                    missingId = 2131362367
                    val imageThree = ViewBindings.findChildViewById<ImageView>(view, 2131362367) ?: return@run
                    missingId = 2131362368
                    val imageFour = ViewBindings.findChildViewById<ImageView>(view, 2131362368) ?: return@run
                    missingId = 2131362369
                    val imageFive = ViewBindings.findChildViewById<ImageView>(view, 2131362369) ?: return@run
                    missingId = 2131362370
                    val imageSix = ViewBindings.findChildViewById<ImageView>(view, 2131362370) ?: return@run
                    missingId = 2131362371
                    val imageSeven = ViewBindings.findChildViewById<ImageView>(view, 2131362371) ?: return@run
                    missingId = 2131362372
                    val buttonOne = ViewBindings.findChildViewById<ImageButton>(view, 2131362372) ?: return@run
                    missingId = 2131362433
                    val buttonTwo = ViewBindings.findChildViewById<ImageButton>(view, 2131362433) ?: return@run
                    missingId = 2131362455
                    val animOne = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362455) ?: return@run
                    missingId = 2131362456
                    val animTwo = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362456) ?: return@run
                    missingId = 2131362457
                    val animThree = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362457) ?: return@run
                    missingId = 2131362458
                    val animFour = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362458) ?: return@run
                    missingId = 2131362459
                    val animFive = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362459) ?: return@run
                    missingId = 2131362460
                    val animSix = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362460) ?: return@run
                    missingId = 2131362461
                    val animSeven = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362461) ?: return@run
                    missingId = 2131362692
                    val buttonThree = ViewBindings.findChildViewById<ImageButton>(view, 2131362692) ?: return@run
                    // The root must be a FrameLayout, otherwise this cast throws
                    // ClassCastException; the arguments follow the order of the HomeLayoutBinding
                    // constructor, so a new view has to go in the matching position.
                    return HomeLayoutBinding(
                        view as FrameLayout, adContainer, frameOne,
                        frameTwo, frameThree, frameFour, frameFive,
                        frameSix, frameSeven, imageOne, imageTwo, imageThree,
                        imageFour, imageFive, imageSix, imageSeven, buttonOne,
                        buttonTwo, animOne, animTwo, animThree, animFour,
                        animFive, animSix, animSeven, buttonThree
                    )
                }
                // getResourceName turns the stored id into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Every mode except 0 reads thisRef.binding, so binding must already be set when
            // invoke runs in those modes.
            1 -> {
                return thisRef.binding.animThree
            }

            2 -> {
                val linearLayout = thisRef.binding.linearContainer
                // A new ViewBannerHolder is created on each call in mode 2, taking the activity,
                // an ad unit id string and the binding's linearContainer as its container.
                return ViewBannerHolder(
                    thisRef,
                    "ca-app-pub-0000000000000000/0000000000",
                    linearLayout
                )
            }

            // Mode numbers do not follow view order: 1 gives animThree, 3 to 6 give animFour to
            // animSeven, 21 gives animOne and the else branch animTwo.
            3 -> {
                return thisRef.binding.animFour
            }

            4 -> {
                return thisRef.binding.animFive
            }

            5 -> {
                return thisRef.binding.animSix
            }

            6 -> {
                return thisRef.binding.animSeven
            }

            // 7 to 9 return frameOne to frameThree, but 10 returns imageOne and 11 to 14 return
            // frameFour to frameSeven.
            7 -> {
                return thisRef.binding.frameOne
            }

            8 -> {
                return thisRef.binding.frameTwo
            }

            9 -> {
                return thisRef.binding.frameThree
            }

            10 -> {
                return thisRef.binding.imageOne
            }

            11 -> {
                return thisRef.binding.frameFour
            }

            12 -> {
                return thisRef.binding.frameFive
            }

            13 -> {
                return thisRef.binding.frameSix
            }

            14 -> {
                return thisRef.binding.frameSeven
            }

            // 15 to 20 return imageTwo to imageSeven.
            15 -> {
                return thisRef.binding.imageTwo
            }

            16 -> {
                return thisRef.binding.imageThree
            }

            17 -> {
                return thisRef.binding.imageFour
            }

            18 -> {
                return thisRef.binding.imageFive
            }

            19 -> {
                return thisRef.binding.imageSix
            }

            20 -> {
                return thisRef.binding.imageSeven
            }

            21 -> {
                return thisRef.binding.animOne
            }

            else -> {
                // Any mode not listed, such as 22, a negative number or anything above 21, lands
                // here and gets animTwo.
                return thisRef.binding.animTwo
            }

        }
    }
}
