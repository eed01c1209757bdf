/*
 * Shows a PIN entry screen with hidden digits. onCreate reads the "param1" and "param2" arguments,
 * onCreateView inflates the layout and builds the view binding by hand, and onViewCreated masks
 * the PinView, puts param2 in the heading and hands numpad input to a CallbackDispatcher. The
 * lifecycle order matters, since param2 and binding must both be set before onViewCreated reads
 * them.
 */
package app.parentcontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.FragmentPinLockBinding
import app.ui.callbacks.CallbackDispatcher
import com.chaos.view.PinView
import com.torvatix.R
import com.ygoular.numpadview.NumPadView
import androidx.viewbinding.ViewBindings

class PinLockFragment : Fragment() {

    var firstArg: String? = null
    var param2: String? = null

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPinLockBinding
    var listener: PinEntryListener? = null

    var pinValue: String = ""
    var hintText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay null, and the heading later gets null text.
        arguments?.let {
            firstArg = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_pin_lock, container, false)
        // Views are checked in the order numpad, PinView, heading, and the first missing one
        // raises a NullPointerException naming its resource ID, so a broken layout fails here
        // rather than later.
        val numPad = ViewBindings.findChildViewById(rootView, R.id.pinLockView) as NumPadView?
        if (numPad != null) {
            val pinView = ViewBindings.findChildViewById(rootView, R.id.pinView) as PinView?
            if (pinView != null) {
                val header = ViewBindings.findChildViewById(rootView, R.id.text_heading) as TextView?
                if (header != null) {
                    binding = FragmentPinLockBinding(rootView as FrameLayout, numPad, pinView, header)
                    return rootView
                }
                throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_heading))
            }
            throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pinView))
        }
        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pinLockView))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.pinView as PinView).setPasswordHidden(true)
        (binding.textHeading as TextView).setText(param2)
        (binding.pinLockView as NumPadView).setOnInteractionListener(CallbackDispatcher(this, 19)::invoke)
    }
}
