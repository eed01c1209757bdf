package app.karaoke

import androidx.lifecycle.MutableLiveData
import com.torvatix.model.Karaoke

/**
 * Karaoke events shared between screens: [deletedOfflineKaraoke] carries a saved take the user
 * chose to delete; the replay screen deletes its file and leaves (CallbackDispatcher kind 6).
 */
object Prefs {
    val deletedOfflineKaraoke = MutableLiveData<Karaoke?>()
}
