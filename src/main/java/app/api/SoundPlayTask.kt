/*
 * Plays one sample once at full volume, only when the Sound preference is true or unset.
 */
package app.api

class SoundPlayTask(val id:Int):Runnable {
    override fun run() {
        if(AppPrefs.sharedPreferences.getBoolean(PrefKey.Sound.key,true)){
            SoundManager.soundPool.play(id, 1f, 1f, 1, 0, 1f)
        }
    }
}
