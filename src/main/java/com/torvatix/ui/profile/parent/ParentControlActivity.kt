/*
 * Runs the parent control settings screen. It labels the option rows and shows the account rows
 * only for a stored user. It also sets the child lock switch from preferences and routes each
 * clickable view to a ParentControlActions tagged with a numeric kind. onCreate sets the content
 * view, adds a lifecycle observer and then runs the binding helpers in a fixed order. Finally it
 * observes connectivity changes through a ParentControlActions of kind 20. deleteAccount starts a
 * transfer task, posts a DeleteUser request, and on success logs out and closes the screen.
 */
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
import app.api.ApiClient
import app.api.AppPrefs.setOnClick
import app.api.PrefKey
import app.api.run as s3TransferTask
import app.binding.EditorToolbarBinding
import app.dispatch.AppUtils
import app.parentcontrol.AppLockSwitchListener
import app.parentcontrol.ParentControlActions
import app.parentcontrol.ParentControlLazyFactory
import app.parentcontrol.ParentControlLazyInit
import app.profile.callbacks.MultiCallback
import app.ui.callbacks.CallbackDispatcher
import com.torvatix.model.WebServiceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.torvatix.R

class ParentControlActivity : AppCompatActivity() {
    var childLockEnabled: Boolean = false

    val binding: EditorToolbarBinding by lazy(LazyThreadSafetyMode.NONE) {
        EditorToolbarBinding.inflate(layoutInflater)
    }
    /**
     * On first access, a ParentControlLazyInit of kind 1 is invoked and its result becomes the
     * dialog.
     */
    val progressDialog by lazy { ParentControlLazyInit(this, 1)() }

    /**
     * Both helpers are kept as Lazy objects, so they are created only when onCreate reads their
     * value.
     */
    private val lazyFirst: Lazy<ParentControlLazyFactory> = lazy {
        ParentControlLazyFactory(this)
    }

    /**
     * It is observed with the activity as LifecycleOwner, so changes reach the observer only while
     * the activity is active. The observer is removed on destroy.
     */
    private val lazyStatus: Lazy<ConnectivityLiveData> = lazy {
        ConnectivityLiveData(this)
    }

    /**
     * The launcher is registered in a field initialiser, which runs before the activity starts, as
     * registerForActivityResult requires. Results go to a MultiCallback of kind 2.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MultiCallback(this, 2)
    )

    /**
     * The transfer task runs on its own IO scope. It is neither awaited nor tied to the activity,
     * so it runs alongside the delete request. The request carries only the method name. On
     * failure nothing is cleared and the screen stays open.
     */
    suspend fun deleteAccount() {
        CoroutineScope(Dispatchers.IO).launch { s3TransferTask() }
        val jO = JSONObject().apply {
            put(ApiParam.Method.value, ApiMethod.DeleteUser.method)
        }
        val response: WebServiceResponse = ApiClient.postToServer(jO)
        //Clear the stored user data and close the screen on success
        if (response.isSuccess) {
            AppPrefs.logout(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Inset layout and toolbar and apply
        AppUtils.applyWindowInsets(this, binding.rootLayout, binding.infoText)
        //Set content view
        setContentView(binding.rootLayout)

        // The factory receives this activity's lifecycle events from now on.
        lifecycle.addObserver(lazyFirst.value)

        binding.renderLabels()
        //Set up the toolbar
        AppUtils.setupToolbar(this, binding.infoText)

        binding.configureAccountVisibility()

        binding.configureSwitch()

        binding.initClickListeners()

        binding.initItemClickListeners()

        //Observe status changes
        lazyStatus.value.observe(this, Observer(ParentControlActions(this, 20)))
    }

    /**
     * stubView.inflate can succeed only once per ViewStub, so this must run exactly once per
     * binding.
     */
    private fun EditorToolbarBinding.renderLabels() {
        optionOne.textTitle.text = getString(R.string.subscription)
        optionTwo.textTitle.text = getString(R.string.redeem_gift_card)
        childLockRow.textTitle.text = getString(R.string.child_lock)
        optionThree.textTitle.text = getString(R.string.help)
        optionFour.textTitle.text = getString(R.string.about_us)
        optionFive.textTitle.text = getString(R.string.faq)
        optionSix.textTitle.text = getString(R.string.feedback)
        accountRow.textTitle.text = getString(R.string.logout)
        stubRow.textTitle.text = getString(R.string.submit_story)
        stubRow.stubView.inflate()
    }

    //Account options are shown only for a stored user
    private fun EditorToolbarBinding.configureAccountVisibility() {
        // Only a missing value counts as no user, so any stored string makes the account row and
        // button visible.
        if (AppPrefs.sharedPreferences.getString(PrefKey.User.key, null) != null) {
            accountRow.cardRoot.visibility = View.VISIBLE
            accountButton.visibility = View.VISIBLE
        } else {
            accountRow.cardRoot.visibility = View.GONE
            accountButton.visibility = View.GONE
        }
    }

    /**
     * The checked state is set before the listener is attached, so restoring it from preferences
     * does not fire AppLockSwitchListener.
     */
    private fun EditorToolbarBinding.configureSwitch() {
        childLockRow.switchToggle.isChecked =
            AppPrefs.sharedPreferences.getBoolean(PrefKey.ChildLockStatus.key, false)
        childLockRow.switchToggle.setOnCheckedChangeListener(
            AppLockSwitchListener(this@ParentControlActivity, this)
        )
        childLockRow.cardRoot.setOnClick(CallbackDispatcher(this, 20)::invoke)
    }

    /**
     * Together with the item listeners, each ParentControlActions kind from 0 to 13 and from 21 to
     * 24 is attached to exactly one view. This method covers kinds 2 to 13.
     */
    private fun EditorToolbarBinding.initClickListeners() {
        val activity = this@ParentControlActivity
        optionOne.cardRoot.setOnClick(ParentControlActions(activity, 2))
        optionTwo.cardRoot.setOnClick(ParentControlActions(activity, 5))
        actionOne.setOnClick(ParentControlActions(activity, 6))
        actionTwo.setOnClick(ParentControlActions(activity, 7))
        accountRow.cardRoot.setOnClick(ParentControlActions(activity, 8))
        optionFour.cardRoot.setOnClick(ParentControlActions(activity, 9))
        optionFive.cardRoot.setOnClick(ParentControlActions(activity, 10))
        accountButton.setOnClick(ParentControlActions(activity, 11))
        actionThree.setOnClick(ParentControlActions(activity, 12))
        optionSix.cardRoot.setOnClick(ParentControlActions(activity, 13))
        optionThree.cardRoot.setOnClick(ParentControlActions(activity, 3))
        stubRow.cardRoot.setOnClick(ParentControlActions(activity, 4))
    }

    /**
     * These six items take kinds 21 to 24, then 0 and 1.
     */
    private fun EditorToolbarBinding.initItemClickListeners() {
        val activity = this@ParentControlActivity
        itemOne.setOnClick(ParentControlActions(activity, 21))
        itemTwo.setOnClick(ParentControlActions(activity, 22))
        itemThree.setOnClick(ParentControlActions(activity, 23))
        itemFour.setOnClick(ParentControlActions(activity, 24))
        itemFive.setOnClick(ParentControlActions(activity, 0))
        itemSix.setOnClick(ParentControlActions(activity, 1))
    }
}
