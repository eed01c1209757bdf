/*
 * Keeps the app's settings in a SharedPreferences instance and one shared editor, both assigned
 * from outside before any other member is used. Objects such as checked data, the user record and
 * user info are stored as JSON strings, and scalar flags are stored directly. Login state comes
 * only from whether the user entry exists, and subscription state comes from the stored user info.
 * Every write goes through the shared editor and then applyEdits. Logout runs on the IO
 * dispatcher: it clears the user keys, wipes the offline stores, resets the child lock and
 * broadcasts the change within this app. The object also holds small UI helpers: a message dialog,
 * throttled click and touch wrappers, and asset listing.
 */
package app.api

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.matching.TouchListener
import app.ui.callbacks.CallbackDispatcher
import app.offline.OfflineStorage
import app.offline.OfflineStoryStore
import app.offline.StoryStorage
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import com.torvatix.MyApp
import com.torvatix.R
import com.torvatix.model.CheckedData
import com.torvatix.model.UserInfo
import com.torvatix.ui.profile.ProfileFragment
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object AppPrefs {



    /**
     * Both are lateinit, so touching them before assignment throws. Every setter queues on this
     * one editor until applyEdits runs.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor





    /**
     * Replaces any stored value with the whole object serialized by the shared Gson.
     */
    fun saveCheckedData(checkedData: CheckedData){
        editor.putString(PrefKey.CheckedData.key, GsonHolder.gson.toJson(checkedData))
        applyEdits()
    }

    /**
     * When nothing is stored, this returns a fresh default CheckedData, so callers never get null.
     */
    fun getCheckedData():CheckedData{
        val checkdata = sharedPreferences.getString(PrefKey.CheckedData.key, null)
        var data = if (checkdata != null) GsonHolder.gson.fromJson(
            checkdata,
            CheckedData::class.java) else CheckedData()
        return data
    }

    /**
     * Only top-level names in the "paintpen" asset folder that end with ".webp" are kept; the
     * match is case-sensitive and bare names are returned, not paths. An IOException is printed,
     * and whatever was collected so far is returned.
     */
    fun listPaintpenImages(activity: ComponentActivity): ArrayList<String> {

        val imageNames = ArrayList<String>()
        val assetManager = activity.assets

        try {
            val allFiles = assetManager.list("paintpen")

            allFiles?.forEach { fileName ->
                if (fileName.endsWith(".webp")) {
                    imageNames.add(fileName)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return imageNames
    }






    /**
     * With no saved language, this returns the English code but does not persist it.
     */
    fun getLanguageCode():String{
        return sharedPreferences.getString(PrefKey.Language.key,null)?:Language2.EN.languageCode
    }

    /**
     * Compares the saved code against each Language2 entry in turn; a missing or unmatched code
     * returns 1.
     */
    fun getLanguageId():Int{
        val languageCode = sharedPreferences.getString(PrefKey.Language.key,null)
        if(languageCode==Language2.EN.languageCode){
            return Language2.EN.languageId
        }
        else if(languageCode==Language2.HI.languageCode){
            return Language2.HI.languageId
        }
        else if(languageCode==Language2.GU.languageCode){
            return Language2.GU.languageId
        }
        else if(languageCode==Language2.MR.languageCode){
            return Language2.MR.languageId
        }
        return 1
    }





    /**
     * The first call copies the current app language into the playing-language key and saves it.
     * After that, the stored value is returned even if the app language changes.
     */
    fun getPlayingLanguage():String{
        val key= sharedPreferences.getString(PrefKey.PlayingLanguage.key,null)

        if(key==null){
            val language= getLanguageCode()
            editor.putString(PrefKey.PlayingLanguage.key,language)
            applyEdits()
            return language
        }
        else{
            return key
        }

    }



    

    /**
     * Back and outside taps cannot close the dialog, so the caller must dismiss it; the dialog is
     * returned unshown.
     */
    fun createMessageDialog(context: Context, message: String?): Dialog {
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setContentView(R.layout.dialog_message)

        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)

        tvMessage.text = message

        return dialog
    }


    const val PREFS_NAME = "story-duniya"

    /** The S3 bucket that holds the profile pictures (users/<id>/profile.jpg). */
    const val bucket = "torvatix-users"



    /**
     * Reads data.id from the stored user JSON; if that shape is missing, JSONObject throws.
     * Returns null only when no user is stored.
     */
    fun getUserId():Int?{
        val user=sharedPreferences.getString(PrefKey.User.key,null)
        if(user!=null){
            val data=JSONObject(user).getJSONObject(ApiParam.Data.value)
            val id=data.getInt(ApiParam.ID.value)
            return id
        }
        else{
            return null
        }
    }


    /**
     * Returns null whenever no user entry exists, even if a user info string is still stored.
     */
    fun getUserInfo():UserInfo?{
        if(isLoggedIn()){
            val userinfo=sharedPreferences.getString(PrefKey.UserInfo.key,null)
            if(userinfo!=null){
                return Gson().fromJson(userinfo,UserInfo::class.java)
            }
            return null

        }
        else{
            return null
        }
    }

    fun isTablet(ctx: Context): Boolean {
        val ids=ctx.resources.getBoolean(R.bool.isTablet)
        return ids
    }



    /**
     * A null isSubscribed counts as not subscribed.
     */
    fun isSubscribed():Boolean{
        val userInfo=getUserInfo()
        if(userInfo!=null){
            return userInfo.isSubscribed == true
        }
        else{
            return false
        }
    }

    /**
     * Only presence is checked; the stored content is not parsed here.
     */
    fun isLoggedIn():Boolean{
        val user= sharedPreferences.getString(PrefKey.User.key,null)
        return user!=null
    }

    suspend fun logout(context: Context) {
        // Switch to a background thread
        withContext(Dispatchers.IO) {


            // Runs before the User key is removed, because getUserId reads that key to build the
            // topic. The result is ignored, so logout continues either way.
            Firebase.messaging.unsubscribeFromTopic("/topics/${getUserId().toString()}")
                .addOnCompleteListener { task ->

                }

            removePref(PrefKey.User.key)
            removePref(PrefKey.UserInfo.key)



            // Each store is deleted and then refreshed, so its cached ids match the now-empty
            // directory.
            OfflineStoryStore.storeDir.deleteRecursively()
            OfflineStoryStore.refreshStoryIds()



            OfflineStorage.storageDir.deleteRecursively()
            OfflineStorage.refreshDownloadIds()



            StoryStorage.rootDir.deleteRecursively()
            StoryStorage.refreshStoryIds()


            // Stop app usage tracking if child lock is active
            if (sharedPreferences.getBoolean(PrefKey.ChildLockStatus.key, false)) {
                val myApp = MyApp.appContext as MyApp
                myApp.stopUsageTracking()
                setChildLockStatus(false)
                removePref(PrefKey.ChildLockKey.key)
                removePref(PrefKey.AppUsage.key)
            }


            val intent = Intent("com.torvatix.loginlogout")
            // setPackage limits delivery of the broadcast to receivers in this app.
            context.sendBroadcast(intent.setPackage(context.packageName))



            ProfileFragment.launchTimestamp = System.currentTimeMillis().toString()


            // Repeats the child-lock reset regardless of the stored flag; any exception, such as
            // the cast failing, is swallowed.
            try {
                val myApp = MyApp.appContext as MyApp
                myApp.stopUsageTracking()
                setChildLockStatus(false)
                removePref(PrefKey.ChildLockKey.key)
                removePref(PrefKey.AppUsage.key)
            } catch (e: Exception) {

            }


        }
    }

    fun removePref(key: String) {
        editor.remove(key)
        applyEdits()
    }

    fun setChildLockStatus(set: Boolean){
        editor.putBoolean(PrefKey.ChildLockStatus.key,set)
        applyEdits()

    }

    /**
     * apply updates memory at once and writes to disk asynchronously.
     */
    fun applyEdits(){
        editor.apply()
    }

    fun View.setOnClick(onClick: ((View)->Unit)){
        // The callback is wrapped in a CallbackDispatcher, and that is wrapped in a
        // ThrottledClickListener.
        setOnClickListener(ThrottledClickListener(
            CallbackDispatcher(onClick, 4)
        ))
    }

    /**
     * The extension above compiles to setOnClick(View, Function1), the same JVM signature as this
     * one, so this function needs a different JVM name.
     */
    @JvmName("setOnClickOf")
    fun setOnClick(view: View, onClick: ((View)->Unit)) = view.setOnClick(onClick)

    fun setOnTouch(view: View,onTouch: ((event: MotionEvent, view: View) -> Unit)){
        // TouchListener passes (view, event), so the lambda swaps the order to match the caller's
        // (event, view) callback.
        view.setOnTouchListener(ThrottledTouchListener(
            TouchListener({ v: View, e: MotionEvent -> onTouch(e, v) }, 4)
        ))
    }


    fun subscribeToUserTopic(){
        if(isLoggedIn()){
            // The subscription runs only while logged in, and its result is ignored.
            Firebase.messaging.subscribeToTopic("/topics/${getUserId().toString()}").addOnCompleteListener { task->
            }
        }
    }

}
