/*
 * A loading dialog with a Lottie view and a title read from the "title" argument. onCreate reads
 * the title and onCreateView inflates the layout and builds the binding by hand. onViewCreated
 * then starts progress at 0, and onCreateDialog dims and animates the window and sets immersive
 * flags.
 */
package app.api

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ui.widget.LoadingDialogBinding
import com.airbnb.lottie.LottieAnimationView
import com.torvatix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadingDialogFragment : DialogFragment() {

    /**
     * Stays null until onCreateView runs; before that, animateProgress does nothing.
     */
    private var binding: LoadingDialogBinding? = null
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            title = it.getString("title")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.loading_dialog, container, false)

        // Initialize LoadingDialogBinding manually
        binding = LoadingDialogBinding(view as ConstraintLayout,
            view.findViewById<LottieAnimationView?>(R.id.lottie) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lottie)}"),
            view.findViewById<TextView?>(R.id.title) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
        )

        binding?.title?.text = title

        return binding?.root // Return the root view of the binding
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)


        dialog.window?.apply {
            attributes?.windowAnimations = R.style.DialogAnimation

            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            setDimAmount(0.6f)

            // The window is made non-focusable before the system UI flags are set, then cleared
            // below, so it ends up focusable again.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )


            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION


            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        return dialog
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animateProgress(0f)

    }

    fun animateProgress(value: Float) {
        binding?.let {
            // Runs in the fragment's lifecycleScope, so the update is cancelled when the fragment
            // is destroyed.
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(block = ProgressUpdater(it, value, null) as suspend CoroutineScope.() -> Unit)
        }
    }



    /**
     * super.onCreateDialog builds the dialog with this theme.
     */
    override fun getTheme(): Int {
        return R.style.AppDialogTheme
    }

}
