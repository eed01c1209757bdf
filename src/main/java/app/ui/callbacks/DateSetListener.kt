package app.ui.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.torvatix.ui.profile.EditProfileActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * EditProfileActivity's birth-date picker (kind 1): the picked day becomes dob and the date field's
 * text, as yyyy-MM-dd. A day after today is refused.
 */
class DateSetListener(val activity: EditProfileActivity, val kind: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val picked = Calendar.getInstance().apply {
            clear()
            set(year, month, dayOfMonth)
        }
        if (picked.after(Calendar.getInstance())) return
        val text = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked.time)
        activity.dob = text
        activity.binding.textTitle.text = text
    }
}
