package com.torvatix

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A message with one button that closes it (login, OTP and registration screens). */
fun showMessageDialog(context: Context, title: String? = null, message: String?, button1Text: String = "Ok") {
    val builder = MaterialAlertDialogBuilder(context)
    if (title != null) builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(button1Text) { dialog, _ -> dialog.dismiss() }
    builder.show()
}
