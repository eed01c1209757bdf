/*
 * Runs the karaoke player screen's button actions from one listener class, where kind picks the
 * action: 0 toggles playback, 1 asks before marking the current karaoke deleted, 2 copies the
 * recording into public Downloads, 3 shares it, and any other value acts as back. Each action
 * reads the host fragment's myPlayKaraoke or playback state at the moment of the tap, so no state
 * is held between clicks.
 */
package app.karaoke

import android.content.DialogInterface
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvatix.MyApp
import app.api.SoundManager
import java.io.File
import java.io.IOException

internal class ActionClickListener(private val kind: Int, private val host: KaraokePlayerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = host
        when (kind) {
            0 -> {
                SoundManager.playClickSound()
                if (fragment.isPlaying) fragment.pausePlayback() else fragment.resumePlayback()
            }
            1 -> {
                val act = fragment.activity
                // With no attached activity the tap does nothing, because the dialog needs an
                // activity context.
                if (act != null) {
                    val dlg = MaterialAlertDialogBuilder(act).apply {
                        setTitle("Delete File")
                        setMessage("Are you sure you want to delete this file?")
                        setPositiveButton("Yes") { _, _ ->
                            val myPlayKaraoke = fragment.myPlayKaraoke
                            // Yes only stores the current karaoke in Prefs.deletedOfflineKaraoke;
                            // no file is removed in this listener.
                            Prefs.deletedOfflineKaraoke.value = myPlayKaraoke
                        }
                        setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
                    }.create()
                    // Button colours are set in the show listener because AlertDialog buttons do
                    // not exist until the dialog has been shown.
                    dlg.setOnShowListener {
                        val positiveButton = dlg.getButton(DialogInterface.BUTTON_POSITIVE)
                        positiveButton.setTextColor(Color.BLACK)
                        val negativeButton = dlg.getButton(DialogInterface.BUTTON_NEGATIVE)
                        negativeButton.setTextColor(Color.BLACK)
                    }
                    // Showing on a finishing activity would attach a window to an activity that is
                    // being destroyed.
                    if (!act.isFinishing) dlg.show()
                }
            }
            2 -> {
                SoundManager.playClickSound()
                val myPlayKaraoke = fragment.myPlayKaraoke
                val recordedFile = File(myPlayKaraoke.mySingPath)
                try {
                    // The copy keeps the recording's file name, and overwrite = true replaces an
                    // earlier copy of the same name instead of throwing
                    // FileAlreadyExistsException.
                    recordedFile.copyTo(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), recordedFile.name), true)
                    fragment.context?.let { Toast.makeText(it.applicationContext, "File successfully saved to downloads", Toast.LENGTH_LONG).show() }
                } catch (e: IOException) {
                    e.message
                    MyApp.appContext
                    // Any IOException ends here, including a missing recording, and the user sees
                    // only the failure toast.
                    fragment.context?.let { Toast.makeText(it.applicationContext, "Could not save file to downloads", Toast.LENGTH_LONG).show() }
                }
            }
            3 -> {
                SoundManager.playClickSound()
                fragment.context?.let { ctx ->
                    val myPlayKaraoke = fragment.myPlayKaraoke
                    val recordedFile = File(myPlayKaraoke.mySingPath)
                    try {
                        // The authority is the package name plus .fileprovider and must match a
                        // provider declared for this app; otherwise getUriForFile throws and the
                        // share ends without any message.
                        val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", recordedFile)
                        ShareCompat.IntentBuilder(ctx).apply {
                            // The MIME type comes from the file extension, and
                            // getMimeTypeFromExtension returns null for an unknown extension.
                            setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(recordedFile.extension))
                            setSubject("Share")
                            addStream(uri)
                            setChooserTitle("Share")
                            startChooser()
                        }
                    } catch (e: Exception) { }
                }
            }
            else -> {
                SoundManager.playClickSound()
                // Goes through the activity's back dispatcher, so any registered back callbacks
                // get the press before the default behaviour.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

}
