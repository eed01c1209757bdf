package util

import app.api.AppPrefs

/** Login bookkeeping VerifyOTPActivity calls. */
object ViewBindings {
    /** Keeps the time (epoch ms, as text) of the last login or registration. */
    fun saveTimestamp(timestamp: String) {
        AppPrefs.editor.putString("login_timestamp", timestamp)
        AppPrefs.editor.apply()
    }
}
