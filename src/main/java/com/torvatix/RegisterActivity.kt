/*
 * Lets the user edit a child profile: parent name, child name, a gender toggle, and a date of
 * birth chosen with a picker into emailInput. It posts the profile to the server and, on success,
 * stores it as JSON in shared preferences. The stored UserInfo is read in onCreate and updated in
 * place, so fields not edited here keep their values. Moving on to MainActivity needs two flags:
 * saveFinished, set by a successful submit, and updateLoaded, set by loadData. Whichever flag is
 * set second triggers navigateToMain.
 */
package com.torvatix

import app.dispatch.AppUtils
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs
import app.api.PrefKey
import app.binding.ProfileBinding
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torvatix.model.UserInfo
import app.ui.callbacks.RegisterActivityContinuation
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RegisterActivity : AppCompatActivity() {
    /**
     * Inflated on first access with no locking, so it must only be read on the main thread.
     * onCreate reads it before setContentView, so the same view tree is shown.
     */
    val binding: ProfileBinding by lazy(LazyThreadSafetyMode.NONE) { ProfileBinding.inflate(layoutInflater) }
    /**
     * Registered as a field so it exists before the activity starts. A cancelled pick returns null
     * and leaves photoUri and the avatar unchanged.
     */
    private val pickLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            // Kept only in memory, so it is lost if the activity is recreated.
            photoUri=uri
            AppUtils.setProfilePImage(
                uri,
                binding.avatarImage, PictureType.Paintpen.type
            )

        }

    }
    /**
     * Starts as a default UserInfo and is replaced by the stored copy when one exists.
     */
    private var userInfo: UserInfo = UserInfo()
    /**
     * Empty until the profile card is first tapped. If it is never tapped, the empty value is what
     * gets sent.
     */
    private var gender=""
    private val gson = Gson()

    var photoUri : Uri?=null
    /**
     * navigateToMain leaves the screen only when both of these flags are true.
     */
    private var updateLoaded =false
    private var saveFinished =false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        // The listener returns the insets unchanged and adds no padding to the root, so the
        // content draws under the transparent bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            insets
        }
        setContentView(binding.root)

        // The picker accepts any image type, and its result arrives through pickLauncher.
        AppPrefs.setOnClick(binding.avatarCard) { pickLauncher.launch("image/*") }
        AppPrefs.setOnClick(binding.emailInput){ showDatePicker() }
        binding.logoutButton.setOnClickListener { finishAffinity() }
        // Back, like logout, closes every activity in this task instead of returning to an earlier
        // screen.
        onBackPressedDispatcher.addCallback(this) { finishAffinity() }
        // submitProfile suspends on the network call. Running it in lifecycleScope cancels the
        // call if the activity is destroyed mid-request.
        binding.saveButton.setOnClickListener { AppUtils.safeClick(it) { lifecycleScope.launch { submitProfile() } } }
        binding.cancelButton.setOnClickListener { AppUtils.safeClick(it) { finish() } }
        binding.emailCard.setOnClickListener { AppUtils.safeClick(it) { showDatePicker() } }

        // A null string means no profile has been saved yet, so the default UserInfo stays.
        val json = AppPrefs.sharedPreferences.getString(PrefKey.UserInfo.key, null)
        if (json != null) userInfo = gson.fromJson(json, UserInfo::class.java)
        // Launched after userInfo is loaded, so the continuation sees the stored profile.
        lifecycleScope.launch(block = RegisterActivityContinuation(this))
        binding.profileCard.setOnClickListener {
            // Example sequence: "" → "Boy" → "Girl" → "Boy". Any value other than "Boy" becomes
            // "Boy".
            gender = if (gender == "Boy") "Girl" else "Boy"
            AppUtils.showGender(gender, binding.tvGenderEmoji, binding.tvGenderLabel)
        }
    }

    /**
     * Opens at today's date and writes the chosen date as yyyy-MM-dd, so 5 March 2018 becomes
     * 2018-03-05. The picker's zero-based month matches what Calendar.set expects.
     */
    fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = android.app.DatePickerDialog(
            this, { _, selectedYear, selectedMonth, selectedDay ->
                val dobCalendar = Calendar.getInstance()
                dobCalendar.set(selectedYear, selectedMonth, selectedDay)

                val formattedDate =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dobCalendar.time)
                binding.emailInput.setText(formattedDate)


            }, year, month, day
        )

        // ❌ Disable future dates
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis

        datePickerDialog.show()
    }

    /**
     * Sends the trimmed text fields and the current gender, then copies the same values into
     * userInfo and saves it. A success with a null body changes nothing and shows no message.
     */
    private suspend fun submitProfile() {
        val obj=JSONObject()
        obj.put(ApiParam.Method.value, ApiMethod.EditUserProfile.method)
        obj.put(ApiParam.ParentName.value, binding.parentInput.text.toString().trim())
        obj.put(ApiParam.ChildName.value, binding.nameInput.text.toString().trim())
        obj.put(ApiParam.Gender.value, gender)
        // Text of length 0 or 1 is sent as an empty string. Picker dates are always ten
        // characters, so they pass this check.
        if (binding.emailInput.text.toString().length > 1) {
            obj.put(ApiParam.Dob.value, binding.emailInput.text.toString())
        }
        else{
            obj.put(ApiParam.Dob.value, "")
        }
        val api= ApiClient.postToServer(obj)
        // The profile is cached locally only on success with a body; a failed call shows an error
        // and stays on this screen without updating the local copy.
        if (api.isSuccess){
            if (api.jsonObject!=null) {
                userInfo.parentName = binding.parentInput.text.toString().trim()
                userInfo.childName = binding.nameInput.text.toString().trim()
                userInfo.dob = binding.emailInput.text.toString().trim()
                userInfo.gender = gender
                AppPrefs.editor.putString(PrefKey.UserInfo.key, gson.toJson(userInfo))
                AppPrefs.editor.apply()
                // Set before navigateToMain is called. If loadData has not yet run, its later call
                // does the navigation instead.
                saveFinished = true
                navigateToMain()
            }
        }
        else {
            Toast.makeText(this, "Could not save profile", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Run once the screen is set up (RegisterActivityContinuation): the stored user info has been
     * read, so a finished save may move on to MainActivity.
     */
    suspend fun loadData() {
        updateLoaded = true
        navigateToMain()
    }

    /**
     * Safe to call from either path in any order, because only the call that finds both flags set
     * acts. It broadcasts within this package, starts MainActivity in a fresh task that clears
     * earlier screens, and then finishes.
     */
    fun navigateToMain() {
        if (updateLoaded && saveFinished) {
            sendBroadcast(
                Intent("com.torvatix.updateprofile")
                    .setPackage(packageName)
            )
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }
    }

    /**
     * Hides the keyboard on every touch while any view has focus, including touches on the focused
     * field itself, then dispatches the touch normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (currentFocus != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }
}
