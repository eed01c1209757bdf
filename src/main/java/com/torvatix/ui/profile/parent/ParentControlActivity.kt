package com.torvatix.ui.profile.parent

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs
import app.api.ConnectivityLiveData
import app.api.HttpClient
import app.api.PrefKey
import app.api.S3TransferTask
import app.binding.EditorToolbarBinding
import app.dispatch.AppUtils
import app.parentcontrol.ChildLockToggleListener
import app.parentcontrol.ParentControlActions
import app.parentcontrol.ParentControlLazyFactory
import app.parentcontrol.ParentControlLazyInit
import app.result.ParentalResultCallback
import app.ui.callbacks.CallbackDispatcher
import com.torvatix.model.WebServiceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Parent settings screen. Rows are labelled and their click handlers set in onCreate, and
 * connectivity changes are observed for the screen's lifetime.
 */
class ParentControlActivity : AppCompatActivity() {
    var childLockEnabled: Boolean = false

    private val binding: EditorToolbarBinding by lazy(LazyThreadSafetyMode.NONE) {
        EditorToolbarBinding.inflate(layoutInflater)
    }
    private val lazySecond = lazy(ParentControlLazyInit(this, 1))

    private val lazyFirst: Lazy<ParentControlLazyFactory> = lazy {
        ParentControlLazyFactory(this)
    }

    private val lazyStatus: Lazy<ConnectivityLiveData> = lazy {
        ConnectivityLiveData(this)
    }

    /**
     * Must be registered during construction. registerForActivityResult throws if called once the
     * activity is STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ParentalResultCallback(this, 2)
    )

    /**
     * The S3 task runs in its own IO scope, not tied to this activity. It keeps running after
     * finish() and is not awaited before the delete request. User data is cleared only on success.
     */
    suspend fun deleteAccount() {
        CoroutineScope(Dispatchers.IO).launch(block = S3TransferTask())
        val jO = JSONObject().apply {
            put(ApiParam.Method.value, ApiMethod.DeleteUser.method)
        }
        val response: WebServiceResponse = HttpClient.postToServer(jO)
        //Clear the stored user data and close the screen on success
        if (response.isSuccess()) {
            AppPrefs.clearUserData(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Inset layout and toolbar and apply
        AppUtils.applyWindowInsets(this, binding.rootLayout, binding.infoText)
        //Set content view
        setContentView(binding.rootLayout)

        // Creating the factory here and observing it means it gets every lifecycle event from
        // onCreate onward.
        lifecycle.addObserver(lazyFirst.value)

        // Inflates the stub view. A ViewStub can be inflated only once, so this must run just once
        // per activity.
        binding.renderLabels()
        //Set up the toolbar
        AppUtils.setupToolbar(this, binding.infoText)

        // The stored user is checked only once here, so the account rows keep this visibility
        // while the screen is open.
        binding.configureAccountVisibility()

        binding.configureSwitch()

        binding.initClickListeners()

        binding.initItemClickListeners()

        //Observe status changes
        lazyStatus.value.observe(this, Observer(ParentControlActions(this, 20)))
    }

    private fun EditorToolbarBinding.renderLabels() {
        optionOne.textTitle.text = getString(2132017665)
        optionTwo.textTitle.text = getString(2132017613)
        childLockRow.textTitle.text = getString(2132017228)
        optionThree.textTitle.text = getString(2132017410)
        optionFour.textTitle.text = getString(2132017183)
        optionFive.textTitle.text = getString(2132017392)
        optionSix.textTitle.text = getString(2132017394)
        accountRow.textTitle.text = getString(2132017434)
        stubRow.textTitle.text = getString(2132017661)
        stubRow.stubView.inflate()
    }

    //Account options are shown only for a stored user
    private fun EditorToolbarBinding.configureAccountVisibility() {
        if (AppPrefs.sharedPreferences.getString(PrefKey.User.key, null) != null) {
            accountRow.cardRoot.visibility = View.VISIBLE
            accountButton.visibility = View.VISIBLE
        } else {
            accountRow.cardRoot.visibility = View.GONE
            accountButton.visibility = View.GONE
        }
    }

    private fun EditorToolbarBinding.configureSwitch() {
        // The stored state is set before the listener is attached, so restoring it does not fire
        // ChildLockToggleListener.
        childLockRow.switchToggle.isChecked =
            AppPrefs.sharedPreferences.getBoolean(PrefKey.ChildLockStatus.key, false)
        childLockRow.switchToggle.setOnCheckedChangeListener(
            ChildLockToggleListener(this@ParentControlActivity, this)
        )
        // Both the switch and a tap on the whole row lead to child lock handling.
        AppPrefs.setOnClick(childLockRow.cardRoot, CallbackDispatcher(this, 20))
    }

    private fun EditorToolbarBinding.initClickListeners() {
        val activity = this@ParentControlActivity
        // Each code tells ParentControlActions which action to run for that view. A code must stay
        // paired with its view when rows are moved.
        AppPrefs.setOnClick(optionOne.cardRoot, ParentControlActions(activity, 2))
        AppPrefs.setOnClick(optionTwo.cardRoot, ParentControlActions(activity, 5))
        AppPrefs.setOnClick(actionOne, ParentControlActions(activity, 6))
        AppPrefs.setOnClick(actionTwo, ParentControlActions(activity, 7))
        AppPrefs.setOnClick(accountRow.cardRoot, ParentControlActions(activity, 8))
        AppPrefs.setOnClick(optionFour.cardRoot, ParentControlActions(activity, 9))
        AppPrefs.setOnClick(optionFive.cardRoot, ParentControlActions(activity, 10))
        AppPrefs.setOnClick(accountButton, ParentControlActions(activity, 11))
        AppPrefs.setOnClick(actionThree, ParentControlActions(activity, 12))
        AppPrefs.setOnClick(optionSix.cardRoot, ParentControlActions(activity, 13))
        AppPrefs.setOnClick(optionThree.cardRoot, ParentControlActions(activity, 3))
        AppPrefs.setOnClick(stubRow.cardRoot, ParentControlActions(activity, 4))
    }

    private fun EditorToolbarBinding.initItemClickListeners() {
        val activity = this@ParentControlActivity
        // These item codes share the same ParentControlActions numbering as the option rows.
        AppPrefs.setOnClick(itemOne, ParentControlActions(activity, 21))
        AppPrefs.setOnClick(itemTwo, ParentControlActions(activity, 22))
        AppPrefs.setOnClick(itemThree, ParentControlActions(activity, 23))
        AppPrefs.setOnClick(itemFour, ParentControlActions(activity, 24))
        AppPrefs.setOnClick(itemFive, ParentControlActions(activity, 0))
        AppPrefs.setOnClick(itemSix, ParentControlActions(activity, 1))
    }
}
