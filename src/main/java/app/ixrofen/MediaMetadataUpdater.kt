/*
 * Loads artwork on an IO thread, fills the shared media session's metadata from the activity's
 * story and player, and starts MediaNotificationService.
 */
package app.ixrofen

import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import com.torvatix.classes.notification.MediaNotificationService
import com.torvatix.ui.ixrofen.IxroFenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MediaMetadataUpdater(private val activity: IxroFenActivity) {

    suspend operator fun invoke() {
        val artworkBitmap = withContext(Dispatchers.IO) {
            ArtworkLoader(activity).invoke()
        }
        // With no session, the metadata step is skipped, but the service is still started.
        IxroFenActivity.mediaSessionCompat?.apply {
            val metadataBuilder: MediaMetadataCompat.Builder = MediaMetadataCompat.Builder()
            // The non-null assertions throw unless both story and audioPlayer are set before this
            // runs.
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, activity.story!!.name)
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, activity.story!!.description)
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artworkBitmap)
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, activity.audioPlayer!!.duration)
            setMetadata(metadataBuilder.build())
        }

        activity.startService(Intent(activity, MediaNotificationService::class.java))
    }

}
