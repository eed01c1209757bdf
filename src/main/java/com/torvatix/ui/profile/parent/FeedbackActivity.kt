package com.torvatix.ui.profile.parent

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppContextWrapper
import app.api.AppPrefs
import app.api.HttpClient
import app.api.PrefKey
import app.binding.FeedbackBinding
import app.dispatch.AppUtils
import app.ui.callbacks.CallbackDispatcher
import com.google.gson.Gson
import com.torvatix.model.UserInfo
import com.torvatix.model.WebServiceResponse
import org.json.JSONObject
import java.util.Locale

class FeedbackActivity : AppCompatActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        FeedbackBinding.inflate(layoutInflater)
    }
    /**
     * Applies the stored app language before any resources are read. The wrapped context goes to
     * super, and its configuration is then passed to applyOverrideConfiguration. That is accepted
     * only before resources are first used.
     */
    override fun attachBaseContext(newBase: Context?) {
        val locale = Locale(AppPrefs.getLanguageCode())

        val wrapped = newBase?.let { ctxt ->
            val conf = ctxt.resources.configuration
            conf.setLocale(locale)
            // setDefault changes the default locale list for the whole process, not only this
            // screen.
            val list = LocaleList(locale)
            LocaleList.setDefault(list)
            conf.setLocales(list)

            //Update current configuration
            AppContextWrapper(ctxt.createConfigurationContext(conf))
        }
        // If newBase is null, null is passed on and no override is applied.
        super.attachBaseContext(wrapped)
        wrapped?.resources?.also { res ->
            applyOverrideConfiguration(res.configuration)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Inset layout and toolbar and apply
        AppUtils.applyWindowInsets(this, binding.rootLayout, binding.toolbar)
        //Set content view
        setContentView(binding.rootLayout)

        // With no stored user info, the name field is left empty. Gson throws if the stored text
        // is not valid JSON.
        AppPrefs.sharedPreferences.getString(PrefKey.UserInfo.key, null)?.also { str ->
            val inf = Gson().fromJson(str, UserInfo::class.java)
            binding.textThree.setText(inf.childName)
        }

        //Set up the toolbar
        AppUtils.setupToolbar(this, binding.toolbar)

        AppPrefs.setOnClick(binding.buttonBack, CallbackDispatcher(this, 18))
    }

    /**
     * Sends the trimmed feedback text with the current language id. On a failed response the
     * screen stays open and the text is kept.
     */
    suspend fun submitFeedback() {
        // Construct key-value pair object
        val jO = JSONObject().apply {
            put(ApiParam.Method.value, ApiMethod.AddFeedback.method)
            // Leading and trailing spaces are removed, so text of only spaces is sent as an empty
            // value.
            put(ApiParam.Feedback.value, binding.textTwo.text.toString().trim())
            put(ApiParam.LanguageID.value, AppPrefs.getLanguageId())
        }
        val webRsLlS: WebServiceResponse = HttpClient.postToServer(jO)
        //Close the screen on success
        if (webRsLlS.isSuccess()) {
            this.finish()
        }
    }
}
