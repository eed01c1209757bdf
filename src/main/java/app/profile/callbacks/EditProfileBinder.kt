/*
 * Builds a ProfileEditBinding for EditProfileActivity, or for any other index returns the result
 * of AppPrefs.createMessageDialog with the text "Updating". The class is a no-argument function,
 * so callers run a branch by invoking it, and index fixes that branch when the object is built.
 * For index 0 it inflates one layout and looks up each required child by id in a fixed order. It
 * then either returns the filled binding or throws an exception naming the first id it could not
 * find.
 */
package app.profile.callbacks

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.AppPrefs
import app.binding.ProfileEditBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.mikhaellopez.circularimageview.CircularImageView
import com.torvatix.ui.profile.EditProfileActivity

/**
 * Holds only the activity and the branch index and keeps no state between calls, so each invoke
 * with index 0 inflates a fresh view tree.
 */
class EditProfileBinder(
    val activity: EditProfileActivity,
    val index: Int
) : () -> Any {

    override fun invoke(): Any {
        // Index 0 builds the binding; every other index, negatives included, goes to the dialog
        // branch.
        return when (index) {
            0 -> {
                // Inflated with no parent and not attached, so the result is a standalone tree
                // whose root must be a ConstraintLayout for the cast at the return to succeed.
                val view = activity.layoutInflater.inflate(2131558434, null, false)
                // Id of the first required view that is missing from the layout
                var missingId = 2131362002
                val buttonSave = androidx.viewbinding.ViewBindings.findChildViewById<Button>(view, 2131362002)
                // Before each lookup, missingId is set to the id about to be searched, so a null
                // result unwinds the nested ifs with missingId naming that view. For example, if
                // the first two ids are found but 2131362035 is not, the exception names
                // 2131362035.
                if (buttonSave != null) {
                    missingId = 2131362006
                    val buttonCancel = androidx.viewbinding.ViewBindings.findChildViewById<Button>(view, 2131362006)
                    if (buttonCancel != null) {
                        missingId = 2131362035
                        val cardView = androidx.viewbinding.ViewBindings.findChildViewById<CardView>(view, 2131362035)
                        if (cardView != null) {
                            missingId = 2131362050
                            // This id, and 2131362052, 2131362053 and 2131362889, are only checked
                            // for presence: the layout must contain them, yet they are not passed
                            // into the binding.
                            if (androidx.viewbinding.ViewBindings.findChildViewById<CardView>(view, 2131362050) != null) {
                                missingId = 2131362051
                                val cardView2 = androidx.viewbinding.ViewBindings.findChildViewById<CardView>(view, 2131362051)
                                if (cardView2 != null) {
                                    missingId = 2131362052
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<CardView>(view, 2131362052) != null) {
                                        missingId = 2131362053
                                        if (androidx.viewbinding.ViewBindings.findChildViewById<CardView>(view, 2131362053) != null) {
                                            missingId = 2131362066
                                            val materialCard = androidx.viewbinding.ViewBindings.findChildViewById<MaterialCardView>(view, 2131362066)
                                            if (materialCard != null) {
                                                missingId = 2131362400
                                                val imageAvatar = androidx.viewbinding.ViewBindings.findChildViewById<CircularImageView>(view, 2131362400)
                                                if (imageAvatar != null) {
                                                    missingId = 2131362858
                                                    val toolbar = androidx.viewbinding.ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362858)
                                                    if (toolbar != null) {
                                                        missingId = 2131362889
                                                        if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, 2131362889) != null) {
                                                            missingId = 2131362890
                                                            val textView = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, 2131362890)
                                                            if (textView != null) {
                                                                missingId = 2131362891
                                                                val editName = androidx.viewbinding.ViewBindings.findChildViewById<EditText>(view, 2131362891)
                                                                if (editName != null) {
                                                                    missingId = 2131362895
                                                                    val editEmail = androidx.viewbinding.ViewBindings.findChildViewById<EditText>(view, 2131362895)
                                                                    if (editEmail != null) {
                                                                        // Reached only when all fourteen lookups succeeded;
                                                                        // eleven arguments go in, with the cast root first.
                                                                        return ProfileEditBinding(
                                                                            view as ConstraintLayout,
                                                                            buttonSave, buttonCancel, cardView, cardView2,
                                                                            materialCard, imageAvatar, toolbar, textView,
                                                                            editName, editEmail
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id into its full resource name for the message, so a
                // partly filled binding is never returned.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> AppPrefs.createMessageDialog(activity, "Updating")
        }
    }
}
