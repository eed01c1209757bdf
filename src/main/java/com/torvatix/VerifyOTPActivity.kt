/*
 * Runs the phone-number OTP check: it reads the phone and country code passed in the launching
 * intent, shows a resend countdown, and posts the entered code to the server through ApiClient. On
 * success the is_new_user flag in the reply picks the next step, either a follow-up login request
 * that opens MainActivity or saving the returned user data and opening RegisterActivity. Both of
 * those paths store the reply in AppPrefs, clear DataCache and broadcast a login event. The
 * progress dialog is shown on a verify tap and dismissed on the paths that finish or report an
 * error. Only one CountDownTimer is kept at a time, and it is cancelled on destroy.
 */
package com.torvatix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs
import app.api.DataCache
import app.api.PrefKey
import com.torvatix.model.WebServiceResponse
import app.binding.VerifyOtpBinding
import dialog.PinDialogHolder
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.ViewBindings
import java.util.concurrent.TimeUnit

class VerifyOTPActivity : AppCompatActivity() {
    /**
     * Inflated lazily on first access, which is the insets listener setup in onCreate, on the main
     * thread.
     */
    private val binding: VerifyOtpBinding by getViewBinding { mininizeViewBinding: LayoutInflater ->
        VerifyOtpBinding.inflate(
            mininizeViewBinding
        )
    }
    /**
     * Assigned in onCreate before any click listener can fire; verifyOtp and login dismiss it.
     */
    private lateinit var customLottieDialog: PinDialogHolder
    /**
     * Kept so a new countdown can cancel the previous one and onDestroy can stop it; null before
     * the first start and after destroy.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Edge-to-edge drawing puts content under the system bars, so the root is padded by their
        // insets; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setContentView(binding.root)
        // Set focus on the EditText
        binding.otpInput.requestFocus()

        // Open the keyboard properly
        binding.otpInput.let { editText ->
            if (editText.requestFocus()) {
                // Reached only when requestFocus succeeded; SHOW_IMPLICIT asks for the keyboard
                // without forcing it.
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Either value is null if the extra is missing, and they are passed on as they are.
        val phone = intent.extras?.getString(ApiParam.Phone.value)
        val countryCode = intent.extras?.getString(ApiParam.CountryCode.value)

        // For countryCode "91" and phone "9876543210" this shows "+91-9876543210"; a null value
        // prints as "null".
        binding.descriptionText.text = getString(R.string.we_have_sent_an_otp_to, "+" + countryCode + "-" + phone)
        customLottieDialog = PinDialogHolder(this)

        binding.verifyButton.setOnClickListener {
            // The length check also covers empty input: "123" is rejected and "1234" passes, with
            // no upper limit checked here.
            if (binding.otpInput.text.toString().isEmpty() || binding.otpInput.text.toString().length < 4) {
                showMessageDialog(this, message = "Please enter a valid OTP")
                return@setOnClickListener
            }
            // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            customLottieDialog.show()
            lifecycleScope.launch {
                verifyOtp(phone, countryCode, binding.otpInput.text.toString())
            }
        }

        binding.resendButton.setOnClickListener {
            // The countdown restarts before the resend result arrives, hiding the resend button
            // again for 60 seconds.
            startCountdown(60000)
            lifecycleScope.launch {
                sendOtp(phone, countryCode)
            }
        }

        startCountdown(60000)
    }

    private suspend fun verifyOtp(phone: String?, countryCode: String?, otp: String) {
        val params = JSONObject()
        params.put(ApiParam.Method.value, ApiMethod.VerifyOtp.method)
        params.put(ApiParam.Phone.value, phone)
        // The intent value has no plus sign, so one is added here, for example "91" becomes "+91".
        params.put(ApiParam.CountryCode.value, "+$countryCode")
        params.put(ApiParam.Otp.value, otp)
        params.put(ApiParam.DeviceType.value, "android")
        // An empty device id is sent if no token has been stored.
        params.put(ApiParam.DeviceId.value, AppPrefs.sharedPreferences.getString(PrefKey.DeviceToken.key, ""))
        val result: WebServiceResponse = ApiClient.postToServer(params)
        if (result.isSuccess) {
            result.jsonObject?.let { jsonObj ->
                val phone = this.intent.extras?.getString(ApiParam.Phone.value)
                // 0 means an existing user, who is logged in, and 1 means a new user, who goes to
                // registration. A missing key gives the default 2, which matches no branch, so no
                // further step runs.
                when (jsonObj.optInt("is_new_user", 2)) {
                    0 -> {
                        // phone is read again from the intent; toString turns a null into the text
                        // "null".
                        phone.toString().let {
                            this.login(it)
                        }
                    }

                    1 -> {
                        val userData = jsonObj.toString()
                        // JSONObject.get throws JSONException if the data key is absent.
                        val userInfo = jsonObj[ApiParam.Data.value].toString()
                        // The whole reply is stored under User and only its data field under
                        // UserInfo; apply writes asynchronously.
                        AppPrefs.editor.putString(PrefKey.User.key, userData).apply()
                        AppPrefs.editor.putString(PrefKey.UserInfo.key, userInfo).apply()
                        AppPrefs.subscribeToUserTopic()
                        DataCache.clearCachedFiles()
                        ViewBindings.saveTimestamp(System.currentTimeMillis().toString())
                        // setPackage limits this broadcast to receivers inside this app.
                        sendBroadcast(Intent("com.torvatix.loginlogout").setPackage(this.packageName))
                        this.setResult(4444)
                        this.customLottieDialog.dismiss()
                        // The new user goes to registration, and this screen finishes so back does
                        // not return to it.
                        this.startActivity(Intent(this, RegisterActivity::class.java))
                        this.finish()
                    }
                }
            }
        } else {
            this.customLottieDialog.dismiss()
            showMessageDialog(
                this,
                "Alert",
                message = result.error?.errorMessage ?: "Something went wrong try again later",
                button1Text = "Ok"
            )
        }
    }

    /**
     * Sends only the phone and device fields, with no OTP or country code, then saves the reply
     * the same way the new-user branch does.
     */
    private suspend fun login(phone: String) {
        val params = JSONObject()
        params.put(ApiParam.Method.value, ApiMethod.Login.method)
        params.put(ApiParam.Phone.value, phone)
        params.put(ApiParam.DeviceType.value, "android")
        params.put(ApiParam.DeviceId.value, AppPrefs.sharedPreferences.getString(PrefKey.DeviceToken.key, ""))
        val result: WebServiceResponse = ApiClient.postToServer(params)
        if (result.isSuccess) {
            result.jsonObject?.let { jsonObj ->
                val userData = jsonObj.toString()
                val userInfo = jsonObj[ApiParam.Data.value].toString()
                AppPrefs.editor.putString(PrefKey.User.key, userData).apply()
                AppPrefs.editor.putString(PrefKey.UserInfo.key, userInfo).apply()
                AppPrefs.subscribeToUserTopic()
                DataCache.clearCachedFiles()
                ViewBindings.saveTimestamp(System.currentTimeMillis().toString())
                sendBroadcast(Intent("com.torvatix.loginlogout").setPackage(this.packageName))
                this.setResult(4444)
                this.customLottieDialog.dismiss()
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the back stack, so MainActivity becomes the
                // root.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                this.startActivity(intent)
                this.finish()
            }
        } else {
            this.customLottieDialog.dismiss()
            showMessageDialog(
                this,
                "Alert",
                message = result.error?.errorMessage ?: "Something went wrong try again later",
                button1Text = "Ok"
            )
        }
    }

    /**
     * Sends no device fields and uses no progress dialog; the confirmation appears only when the
     * reply carries a JSON body.
     */
    private suspend fun sendOtp(phone: String?, countryCode: String?) {
        val params = JSONObject()
        params.put(ApiParam.Method.value, ApiMethod.SendOtp.method)
        params.put(ApiParam.Phone.value, phone)
        params.put(ApiParam.CountryCode.value, "+$countryCode")
        val result: WebServiceResponse = ApiClient.postToServer(params)
        if (result.isSuccess) {
            result.jsonObject?.let { jsonObj ->
               showMessageDialog(this, "Alert", message = "Otp Is Sent To Your Mobile" , button1Text = "Ok")
            }
        } else {
           showMessageDialog(this, "Alert", message = result.error?.errorMessage ?: "Something went wrong try again later", button1Text = "Ok")
        }
    }

    private fun startCountdown(time: Long) {
        // While counting, the timer text replaces the resend button; onFinish swaps them back.
        binding.timerText.visibility = View.VISIBLE
        binding.resendButton.visibility = View.GONE

        val timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val times = convertMillisToTime(millisUntilFinished)
                val hours = times[0]
                val minutes = times[1]
                val seconds = times[2]

                // From 60000 ms the hours are 0, so the minutes-and-seconds format is used: 59000
                // ms gives [0, 0, 59].
                binding.timerText.text = if (hours >0) {
                    getString(R.string.time, hours, minutes, seconds)
                } else {
                    getString(R.string.time_min, minutes, seconds)
                }
            }

            override fun onFinish() {
                binding.timerText.visibility = View.GONE
                binding.resendButton.visibility = View.VISIBLE
            }
        }
        // Cancelling the old timer stops two timers writing to timerText after repeated resend
        // taps.
        countDownTimer?.cancel()
        countDownTimer = timer
        timer.start()
    }

    override fun onDestroy() {
        // Stops tick callbacks from touching the views after the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Truncates into whole units: 3,725,500 ms gives 1 hour, leaving 125,500, then 2 minutes,
     * leaving 5,500, then 5 seconds, so [1, 2, 5].
     */
    fun convertMillisToTime(millis: Long): IntArray {
        // The parameter is copied into a var so the hours and minutes can be subtracted in place.
        var millis = millis
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        millis -= TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        millis -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        return intArrayOf(hours.toInt(), minutes.toInt(), seconds.toInt())
    }

    // Extension function to handle ViewBinding
    private inline fun <T : ViewBinding> AppCompatActivity.getViewBinding(
        crossinline inflater: (LayoutInflater) -> T,
    ) = lazy(LazyThreadSafetyMode.NONE) {
        // Uses the receiver activity's layoutInflater; with LazyThreadSafetyMode.NONE it must be
        // first read on one thread only.
        inflater.invoke(layoutInflater)
    }

    companion object{
        const val DEFAULT_INT = 0
    }
}
