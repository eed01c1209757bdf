/*
 * Serves as a deferred value or action for IxroFenActivity, with caseIndex picking what invoke
 * runs. Index 0 inflates the player panel layout and wraps its children in a PlayerPanelBinding.
 * Indices 1, 2 and 3 open the subscription screen, create a ConnectivityLiveData, or build a
 * banner holder tied to the activity's ad container. The remaining indices pause, finish the
 * activity, mark it prepared and then pause, or resume. Callers get Any back and must cast it to
 * what their index returns, which is Unit for the action cases.
 */
package app.ixrofen

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.ViewBannerHolder
import app.api.ConnectivityLiveData
import app.binding.PlayerPanelBinding
import app.binding.TextBinding
import app.binding.AdTimerViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torvatix.ui.ixrofen.IxroFenActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlin.jvm.functions.Function0

class IxroFenLazyProvider(
    val target: IxroFenActivity,
    val caseIndex: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val activity = target
        when (caseIndex) {
            0 -> {
                // The layout is inflated with no parent, so nothing is attached yet and the caller
                // decides where the root goes.
                val view = activity.layoutInflater.inflate(2131558431, null, false)

                // Looks up a required child view; the first missing one fails with its resource name.
                fun <T : View> requireView(id: Int): T =
                    ViewBindings.findChildViewById<T>(view, id)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id)
                        )

                val layout = requireView<LinearLayout>(2131361942)
                val controls = AdTimerViewBinding.bind(requireView<View>(2131361943))
                // Some lookups keep no result; they only make inflation fail early if those views
                // are absent.
                requireView<ConstraintLayout>(2131361986)
                val button = requireView<ImageButton>(2131362018)
                val button1 = requireView<ImageButton>(2131362007)
                val animation = requireView<LottieAnimationView>(2131362025)
                val button2 = requireView<ImageButton>(2131362028)
                val animation1 = requireView<LottieAnimationView>(2131362029)
                val animation2 = requireView<LottieAnimationView>(2131362030)
                val button3 = requireView<ImageButton>(2131362011)
                requireView<MaterialCardView>(2131362059)
                val card = requireView<MaterialCardView>(2131362061)
                val text = requireView<TextView>(2131362159)
                val image = requireView<ImageView>(2131362364)
                requireView<LinearLayout>(2131362442)
                // This child is wrapped in a TextBinding instead of being passed on as a bare
                // view.
                val textBinding = TextBinding(requireView<View>(2131362563) as TextView, 19)
                val animation3 = requireView<LottieAnimationView>(2131362654)
                val indicator = requireView<CircularProgressIndicator>(2131362663)
                val seekBar = requireView<SeekBar>(2131362732)
                val frame = requireView<FrameLayout>(2131362847)
                val text1 = requireView<TextView>(2131362848)
                requireView<ConstraintLayout>(2131362864)
                val text2 = requireView<TextView>(2131362906)
                val text3 = requireView<TextView>(2131362910)
                val text4 = requireView<TextView>(2131362922)
                // The argument order must match the PlayerPanelBinding constructor, since
                // neighbouring views share types and a swap would still compile.
                return PlayerPanelBinding(
                    view as ConstraintLayout,
                    layout, controls, button, button1, animation,
                    button2, animation1, animation2, button3, card,
                    text, image, textBinding, animation3, indicator, seekBar,
                    frame, text1, text2, text3, text4
                )
            }

            1 -> {
                activity.startActivity(Intent(activity, NewSubscriptionActivity::class.java))
                // Action cases return Unit, so invoke still yields a non-null Any.
                return Unit
            }

            2 -> {
                // Each call creates a new ConnectivityLiveData, so a caller that needs one shared
                // instance must keep the result.
                return ConnectivityLiveData(activity)
            }

            3 -> {
                return ViewBannerHolder(
                    activity,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    activity.binding.adContainer
                )
            }

            4 -> {
                activity.pausePlayback()
                return Unit
            }

            5 -> {
                activity.finish()
                return Unit
            }

            6 -> {
                // The flag is set before the pause call, unlike index 4, which only pauses.
                activity.isPrepared = true
                activity.pausePlayback()
                return Unit
            }

            else -> {
                // Every index above 6 falls through to here and resumes playback.
                activity.resumePlayback()
                return Unit
            }
        }
    }
}
