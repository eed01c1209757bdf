/*
 * Runs one edit-profile action on the activity, chosen by idx: saving the form, opening the date
 * picker, or launching the image picker with the Intent passed as the argument. Every branch
 * returns Unit.
 */
package app.profile.callbacks

import android.app.Dialog
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.api.S3Uploader
import app.dialog.DialogClickListener
import h.DelegateAdapter
import com.torvatix.R
import com.torvatix.ui.profile.EditProfileActivity
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File

class ProfileActionHandler(
    val activity: EditProfileActivity,
    val idx: Int
) : (Any?) -> Any {

    override fun invoke(v: Any?): Any {
        when (idx) {
            0 -> {
                activity.apply {
                    val emailInput = binding.editTwo.text
                    val nameInput = binding.editOne.text
                    // If either text field is null or empty, a dialog asks for all fields and
                    // nothing is saved or uploaded.
                    if (emailInput.isNullOrEmpty() || nameInput.isNullOrEmpty()) {
                        val title = getString(R.string.attention)
                        val message = getString(R.string.all_fields_mandatory_message)
                        val builder = MaterialAlertDialogBuilder(activity)
                        builder.setPositiveButton("Ok", DialogClickListener(1))
                        val dialog = builder.create()
                        dialog.setTitle(title)
                        dialog.setMessage(message)
                        dialog.setCancelable(true)
                        dialog.setCanceledOnTouchOutside(false)
                        // Skipped while the activity is finishing, since its window is going away.
                        if (!isFinishing) {
                            dialog.show()
                        }
                    } else {
                        (progressDialog.value as Dialog).show()
                        // launch does not block, so the upload or finish step below starts without
                        // waiting for saveProfile to complete.
                        lifecycleScope.launch {
                            activity.saveProfile()
                        }
                        if (imageUri != null) {
                            S3Uploader.uploadProfileImage(
                                File(imageUri!!.path.toString()),
                                DelegateAdapter(activity, 5)
                            )
                        } else {
                            // With no picked image there is no upload, so the flag is set here
                            // before dismissAndFinishIfDone runs.
                            activity.isDataLoaded = true
                            activity.dismissAndFinishIfDone()
                        }
                    }
                }
            }
            // Indices 1 and 2 both open the date picker. Any other index treats v as an Intent, so
            // a non-Intent argument throws ClassCastException.
            1 -> activity.showDatePicker()
            2 -> activity.showDatePicker()
            else -> activity.pickImageLauncher.launch(v as Intent)
        }
        return Unit
    }
}
