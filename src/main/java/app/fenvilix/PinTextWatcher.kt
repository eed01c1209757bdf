package app.fenvilix

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import app.databinding.DialogPinBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Parent gate of [showPinDialog]: the four digits are a year of birth. A full entry that is no
 * year (after [currentYear] or more than 100 years back) shakes and clears the field; a user
 * younger than 13 gets the age toast, then the shake; otherwise the keyboard hides, the dialog
 * closes and [onUnlock] runs. Off portrait the keyboard is hidden before the shake, so it is seen.
 */
class PinTextWatcher(
    private val currentYear: Int,
    private val scope: CoroutineScope,
    private val holder: DialogPinBinding,
    private val dialog: Dialog,
    private val onUnlock: () -> Unit,
    private val isNotPortrait: Boolean,
    private val activity: Activity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        if (text.length < PIN_LENGTH) return
        val year = text.toIntOrNull()
        when {
            year == null || year > currentYear || year < currentYear - MAX_AGE ->
                scope.launch { pinShakeCoroutine(isNotPortrait, holder, dialog) }
            currentYear - year < MIN_AGE ->
                scope.launch { ageRestrictionToastCoroutine(isNotPortrait, holder, activity, dialog) }
            else ->
                scope.launch { hideKeyboardDismissCoroutine(holder, dialog, onUnlock) }
        }
    }

    companion object {
        const val PIN_LENGTH = 4
        const val MIN_AGE = 13
        const val MAX_AGE = 100
    }
}
