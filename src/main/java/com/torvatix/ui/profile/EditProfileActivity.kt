/*
 * Lets the user edit a stored profile: on creation it reads the saved UserInfo JSON from AppPrefs
 * into the form and highlights the stored gender button, then connects the buttons, cards and date
 * field to the click handlers. saveProfile posts the form values to the server and, on a
 * successful response with a JSON body, writes the updated UserInfo back to AppPrefs. The activity
 * closes only once both isDataLoaded and isRequestComplete are true, through
 * dismissAndFinishIfDone. attachBaseContext applies the stored language code before any resources
 * are loaded.
 */
package com.torvatix.ui.profile

import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppContextWrapper
import app.api.AppPrefs
import app.api.PrefKey
import app.binding.ProfileEditBinding
import app.dispatch.AppUtils
import app.profile.callbacks.EditProfileBinder
import app.profile.callbacks.MultiCallback
import app.profile.callbacks.ProfileActionHandler
import app.profile.callbacks.ProfileClickListener
import app.ui.callbacks.DateSetListener

import media.AvatarLoader

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList

import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.api.AppPrefs.setOnClick

import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.UserInfo


import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONObject

class EditProfileActivity : AppCompatActivity() {
    /**
     * Built on first access without synchronization, so it should only be touched from the main
     * thread; the cast throws ClassCastException if EditProfileBinder returns another type.
     */
    val binding: ProfileEditBinding by lazy(LazyThreadSafetyMode.NONE) { EditProfileBinder(this, 0)() as ProfileEditBinding }
    var imageUri: Uri? = null

    /**
     * Holds "male", "female" or "", and is sent unchanged as the Gender parameter in saveProfile.
     */
    var gender = ""
    var userInfo = UserInfo()
    private val gson: Gson = Gson()
    /**
     * showDatePicker parses this as yyyy-MM-dd; it can hold the literal text "null" when the
     * stored dob was null.
     */
    var dob=""
    /**
     * Both flags must be true before dismissAndFinishIfDone closes the dialog and the activity.
     */
    var isRequestComplete = false
    var isDataLoaded = false
    /**
     * The value is cast to Dialog when dismissed, so the binder must produce a Dialog for index 1.
     */
    val progressDialog: Lazy<Any> = lazy(EditProfileBinder(this, 1))
    override fun attachBaseContext(newBase: Context?) {
        // Builds the Locale from the stored language code, sets it on the configuration, and wraps
        // the localized context.
        val locale = Locale(AppPrefs.getLanguageCode())

        val context = newBase?.let { base ->
            val config = base.resources.configuration
            config.setLocale(locale)
            val localeList = LocaleList(locale)
            // This changes the process-wide default locale list, not just this activity's.
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            AppContextWrapper(base.createConfigurationContext(config))
        }

        super.attachBaseContext(context)

        // Re-applies the localized configuration to the activity; this does nothing when newBase
        // was null.
        context?.resources?.let { applyOverrideConfiguration(it.configuration) }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Insets are set up on the root view and toolbar before the view is attached.
        AppUtils.applyWindowInsets(this, binding.rootView, binding.toolbar)
        setContentView(binding.rootView)

        // Stored UserInfo is read only when a User entry exists; otherwise the form stays blank
        // and userInfo keeps its default.
        val jsonUser = if (AppPrefs.sharedPreferences.getString(PrefKey.User.key, null) != null) {
            val jsonData = AppPrefs.sharedPreferences.getString(PrefKey.UserInfo.key, null)
            jsonData?.let { Gson().fromJson(it, UserInfo::class.java) }
        } else {
            null  // If no data found, set as null
        }

        jsonUser?.let { user ->
            with(binding) {
                editOne.setText(user.childName)
                editTwo.setText(user.parentName)
                textTitle.setText(user.dob)
                // When user.dob is null, toString gives "null", which showDatePicker filters out.
                dob = user.dob.toString()
                gender = user.gender ?: ""
                // The comparison is case-sensitive, so "Male" falls through to the final else
                // branch.
                val isMale = gender == "male"

                // Highlight the button of the stored gender
                buttonOne.apply {
                    if (isMale) {
                        setBackgroundColor(ContextCompat.getColor(this@EditProfileActivity, R.color.theme_color))
                        setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.color_white))
                        buttonTwo.setBackgroundColor(
                            ContextCompat.getColor(
                                this@EditProfileActivity,
                                R.color.color_pink
                            )
                        )
                        buttonTwo.setTextColor(
                            ContextCompat.getColor(
                                this@EditProfileActivity,
                                R.color.black
                            )
                        )
                    } else if (gender == "female") {
                        buttonTwo.setBackgroundColor(
                            ContextCompat.getColor(
                                this@EditProfileActivity,
                                R.color.theme_color
                            )
                        )
                        buttonTwo.setTextColor(
                            ContextCompat.getColor(
                                this@EditProfileActivity,
                                R.color.color_white
                            )
                        )
                        buttonOne.setBackgroundColor(
                            ContextCompat.getColor(
                                this@EditProfileActivity,
                                R.color.color_pink
                            )
                        )
                        buttonOne.setTextColor(
                            ContextCompat.getColor(
                                this@EditProfileActivity,
                                R.color.black
                            )
                        )
                    } else {
                        // With no recognised gender, both buttons use the pink background and
                        // black text.
                        setBackgroundColor(ContextCompat.getColor(this@EditProfileActivity, R.color.color_pink))
                        setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.black))
                        buttonTwo.setBackgroundColor(
                        ContextCompat.getColor(
                            this@EditProfileActivity,
                            R.color.color_pink
                        )
                        )
                        buttonTwo.setTextColor(
                        ContextCompat.getColor(
                        this@EditProfileActivity,
                        R.color.black
                        )
                        )
                    }
                }

                // Keeping the stored object means saveProfile changes only the edited fields and
                // preserves the rest when it serialises.
                userInfo = user
            }
        }

        AppUtils.setupToolbar(this, binding.toolbar)
        binding.buttonOne.setOnClickListener(ProfileClickListener(this, 0))
        AvatarLoader.load(binding.imageAvatar)
        binding.buttonTwo.setOnClickListener(ProfileClickListener(this, 1))
        binding.cardAvatarOne.setOnClick(ProfileActionHandler(this, 0)::invoke)
        binding.cardAvatarTwo.setOnClick(ProfileActionHandler(this, 1)::invoke)
        binding.textTitle.setOnClick(ProfileActionHandler(this, 2)::invoke)
        binding.cardMain.setOnClickListener(ProfileClickListener(this, 2))
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }

    fun dismissAndFinishIfDone() {
        if (isDataLoaded && isRequestComplete) {
            (progressDialog.value as Dialog).dismiss()
            finish()   // closes activity
        }
    }
    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        MultiCallback(this, 0)
    )




    /**
     * Must run in a coroutine. The request sends the method name, trimmed names, dob and gender,
     * and success or failure both end in dismissAndFinishIfDone.
     */
    suspend fun saveProfile() {
        val requestPayload = JSONObject().apply {
            put(ApiParam.Method.value, ApiMethod.EditUserProfile.method)
            put(ApiParam.ParentName.value, binding.editTwo.text.toString().trim())
            put(ApiParam.ChildName.value, binding.editOne.text.toString().trim())
            // A date text of zero or one characters, for example "" or "-", is sent as an empty
            // Dob.
            if (binding.textTitle.text.toString().length > 1) {
                put(ApiParam.Dob.value, binding.textTitle.text.toString())
            } else {
                put(ApiParam.Dob.value, "")
            }
            put(ApiParam.Gender.value, gender)
        }

        val response = ApiClient.postToServer(requestPayload)
        if (response.isSuccess) {
            // A successful response whose jsonObject is null runs neither branch, so
            // isRequestComplete stays false.
            response.jsonObject?.let {json ->
                userInfo.parentName=binding.editTwo.text.toString().trim()
                userInfo.childName=binding.editOne.text.toString().trim()
                // Unlike the payload, the dob stored locally is trimmed.
                userInfo.dob=binding.textTitle.text.toString().trim()
                userInfo.gender=gender
                AppPrefs.editor.putString(PrefKey.UserInfo.key, gson.toJson(userInfo))
                // apply writes asynchronously, so the saved JSON may reach disk after finish is
                // called.
                AppPrefs.editor.apply()
                isRequestComplete = true
                dismissAndFinishIfDone()
            }
        } else {
            // A failed request still marks the request as complete, so the activity can close
            // without updating AppPrefs.
            isRequestComplete = true
            dismissAndFinishIfDone()
        }

    }

    fun showDatePicker() {
        // Defaults to today's date when dob is empty or holds the text "null".
        val calendar = Calendar.getInstance()
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        if (!dob.isNullOrBlank() && dob.isNotEmpty() && dob != "null") {
            dob.let {
                // dob must be in yyyy-MM-dd form, or parse throws ParseException.
                val date = formatter.parse(dob)
                calendar.time = date

            }

        }




        val year = calendar.get(Calendar.YEAR)
        // The month is zero-based, so March gives 2, the form DatePickerDialog expects.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The selected date is handled by DateSetListener with index 1.
        DatePickerDialog(this, DateSetListener(this, 1), year, month, day).apply {
            // Setting maxDate to the current time stops future birth dates from being picked.
            datePicker.maxDate = Calendar.getInstance().timeInMillis
            show()
        }

    }
}
