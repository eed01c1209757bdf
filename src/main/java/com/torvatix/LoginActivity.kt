/*
 * Checks the typed number, posts send_otp on a lifecycle coroutine and, on success, opens
 * VerifyOTPActivity through verifyLauncher with the number and the country code. The other three
 * buttons are Skip through ClickDispatcher and two legal links that open DefaultWebActivity. An
 * error reply shows the server's message, or a fallback text, in a dialog.
 */
package com.torvatix

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.binding.LoginFormBinding
import app.bridge.ClickDispatcher
import app.dispatch.DispatchingCallback
import app.ui.callbacks.ViewBindingFactory
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Phone login: send_otp for the number typed with its country code, then VerifyOTPActivity.
 * Skip closes the screen with result 8888; a login finished there comes back as 4444 and is
 * passed on to this screen's caller.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * The binding is built on first use in onCreate; the NONE mode means it is not synchronized
     * across threads.
     */
    val binding: LoginFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewBindingFactory(this, 2).invoke() as LoginFormBinding
    }

    /** Opens VerifyOTPActivity; its 4444 result closes this screen too (DispatchingCallback kind 4). */
    private val verifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DispatchingCallback(this, 4)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.cardContainer.setOnClickListener {
            // The text is trimmed, so a number made only of spaces counts as empty.
            val phone = binding.editPhone.text.toString().trim()
            val countryCode = binding.countryPicker.selectedCountryCode
            if (phone.isEmpty()) {
                showMessageDialog(this, message = getString(R.string.home_enter_phone))
                return@setOnClickListener
            }
            // Only the length is checked here: "12345" is refused and "123456" goes on to the
            // server.
            if (phone.length < 6) {
                showMessageDialog(this, message = getString(R.string.num_valid))
                return@setOnClickListener
            }
            // The coroutine is tied to the screen's lifecycle, so leaving the screen cancels the
            // send and no dialog or launch follows.
            lifecycleScope.launch { sendOtp(phone, countryCode) }
        }
        binding.buttonTwo.setOnClickListener(ClickDispatcher(this, 1))
        binding.buttonOne.setOnClickListener {
            openPage(getString(R.string.privacy_policy), "https://taletown.example/privacy_policy.html")
        }
        binding.buttonThree.setOnClickListener {
            openPage(getString(R.string.terms_and_conditions), "https://taletown.example/terms_and_conditions.html")
        }
    }

    /**
     * Both legal links go through here, so the web screen gets its title and url under the extra
     * names it reads.
     */
    private fun openPage(title: String, url: String) {
        val intent = Intent(this, DefaultWebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /** send_otp; on success the code is asked for on VerifyOTPActivity. */
    suspend fun sendOtp(phone: String, countryCode: String) {
        val params = JSONObject()
        params.put(ApiParam.Method.value, ApiMethod.SendOtp.method)
        params.put(ApiParam.Phone.value, phone)
        // The server gets the code with a plus in front, so "91" is sent as "+91".
        params.put(ApiParam.CountryCode.value, "+$countryCode")
        val result = ApiClient.postToServer(params)
        if (result.isSuccess) {
            val intent = Intent(this, VerifyOTPActivity::class.java)
            intent.putExtra(ApiParam.Phone.value, phone)
            // Without the plus, as VerifyOTPActivity adds it.
            intent.putExtra(ApiParam.CountryCode.value, countryCode)
            // The launcher is registered as a field before the activity starts, as the activity
            // result API requires.
            verifyLauncher.launch(intent)
        } else {
            // The dialog shows the server's message when there is one, otherwise the fixed
            // fallback text.
            showMessageDialog(
                this,
                "Alert",
                message = result.error?.errorMessage ?: "Something went wrong try again later",
                button1Text = "Ok"
            )
        }
    }
}
