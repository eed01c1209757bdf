/*
 * Handles taps on the edit-profile screen. Indices 0 and 1 toggle the gender between one value and
 * none, restyling buttonOne and buttonTwo to match. Any other index builds a gallery image picker.
 * These branches keep the gender string on the activity and the button colours in step, so only
 * the selected button, if any, carries the primary colour.
 */
package app.profile.callbacks

import android.view.View
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.torvatix.R
import com.torvatix.ui.profile.EditProfileActivity
import androidx.core.content.ContextCompat

class ProfileClickListener(
    val activity: EditProfileActivity,
    val index: Int
) : View.OnClickListener {

    /**
     * The branch depends only on the index given at construction, not on the clicked view, so each
     * button needs its own listener with the matching index.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Gender is "", "male" or "female". Tapping the selected one clears it to "".
                // buttonOne and buttonTwo serve as the male and female buttons here.
                if (activity.gender == "" || activity.gender == "female") {
                    activity.gender = "male"
                    activity.binding.buttonOne.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.primarycolor)
                    )
                    activity.binding.buttonOne.setTextColor(
                        ContextCompat.getColor(activity, R.color.bg_color)
                    )
                    activity.binding.buttonTwo.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.bg_secondary)
                    )
                    activity.binding.buttonTwo.setTextColor(
                        ContextCompat.getColor(activity, R.color.colorTextPrimary)
                    )
                } else {
                    // Clearing restyles only buttonOne, because the gender was male and buttonTwo
                    // already had the unselected colours. Tapping male twice therefore goes from
                    // "" to "male" and back to "".
                    activity.gender = ""
                    activity.binding.buttonOne.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.bg_secondary)
                    )
                    activity.binding.buttonOne.setTextColor(
                        ContextCompat.getColor(activity, R.color.colorTextPrimary)
                    )
                }
            }
            1 -> {
                // This mirrors index 0 with the buttons swapped: from "" or "male" it selects
                // female and resets buttonOne.
                if (activity.gender == "" || activity.gender == "male") {
                    activity.gender = "female"
                    activity.binding.buttonTwo.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.primarycolor)
                    )
                    activity.binding.buttonTwo.setTextColor(
                        ContextCompat.getColor(activity, R.color.bg_color)
                    )
                    activity.binding.buttonOne.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.bg_secondary)
                    )
                    activity.binding.buttonOne.setTextColor(
                        ContextCompat.getColor(activity, R.color.colorTextPrimary)
                    )
                } else {
                    // Only buttonTwo is reset here, for the same reason as in the male case.
                    activity.gender = ""
                    activity.binding.buttonTwo.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.bg_secondary)
                    )
                    activity.binding.buttonTwo.setTextColor(
                        ContextCompat.getColor(activity, R.color.colorTextPrimary)
                    )
                }
            }
            else -> {
                // Gallery-only picker with a square crop
                val builder = ImagePicker.Builder(activity)
                builder.provider(ImageProvider.GALLERY)
                builder.crop(1.0f, 1.0f)
                // The picker Intent goes to ProfileActionHandler index 3, which launches
                // pickImageLauncher with it; the picked image comes back through MultiCallback.
                builder.createIntent(ProfileActionHandler(activity, 3)::invoke)
            }
        }
    }
}
