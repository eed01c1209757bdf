package com.torvatix.ui.profile.parent

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.api.AppPrefs
import app.api.PrefKey
import app.binding.ToolbarRadioBinding
import app.fenvilix.ActionClickListener
import app.dispatch.AppUtils
import app.parentcontrol.AppLockBackCallback
import app.parentcontrol.ChildLockPinHandler
import app.parentcontrol.LockDurationListener
import app.parentcontrol.ChildLockOffListener
import app.parentcontrol.PinLockFragment
import app.ui.callbacks.BackPressCallback

//App lock screen for setting up pin and duration
class AppLockActivity :AppCompatActivity() {
    /**
     * Inflated on first access, before setContentView, so insets can be applied to it. NONE is
     * fine because only the main thread uses it.
     */
    val binding: ToolbarRadioBinding by lazy(LazyThreadSafetyMode.NONE) {
        ToolbarRadioBinding.inflate(layoutInflater)
    }

    //Lock duration, 30 minutes by default
    var lockTimeoutMillis: Long = 1800000L

    /**
     * The "for" extra picks the flow: "setup", "complete" or "setoff". If it is missing or has any
     * other value, no branch runs and only the empty content view is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Apply window insets
        AppUtils.applyWindowInsets(this, binding.rootView, binding.toolbar)

        setContentView(binding.rootView)

        intent.extras?.getString("for")?.let {
            when (it) {
                "setup" -> {
                    //Setup the toolbar, the radio group and the pin screen
                    AppUtils.setupToolbar(this, binding.toolbar)

                    binding.radioGroup.setOnCheckedChangeListener(LockDurationListener(this))
                    // In setup, the fragment instance goes to the action button's listener, so the
                    // button works on this same instance.
                    PinLockFragment().apply {
                        arguments = Bundle().apply {
                            // "param1" carries the flow name so the fragment knows which mode it
                            // serves. "param2" is the prompt shown to the user.
                            putString("param1", it)

                            putString("param2", "Set up your pin")
                        }

                        this@AppLockActivity.binding.buttonAction.setOnClickListener(
                            ActionClickListener(4, this@AppLockActivity, this)
                        )
                        listener = ChildLockPinHandler(this@AppLockActivity)
                    }

                    // Codes 0 and 1 of AppLockBackCallback tell the setup and setoff flows apart.
                    onBackPressedDispatcher.addCallback(this, AppLockBackCallback(this, 0))
                }

                "complete" -> {
                    //Intialise pin lock fragment
                    PinLockFragment().apply {

                        //Stored child lock time converted to minutes
                        val time = AppPrefs.sharedPreferences.getLong(
                            PrefKey.ChildLockTime.key,
                            0L
                        ) / (1000 * 60)

                        // time is the stored lock length in whole minutes. For example, 1800000 ms
                        // / 60000 = 30. Integer division drops any remainder, and a missing value
                        // shows 0.
                        arguments = Bundle().apply {
                            putString("param1", it)

                            putString(
                                "param2",
                                "Your screen time has expired. To continue using the app for an additional $time minutes, please confirm your PIN."
                            )
                        }

                        // The pin check result for the expired time flow goes to
                        // LockDurationListener. The setoff flow uses ChildLockOffListener instead.
                        listener = LockDurationListener(this@AppLockActivity)

                        //Fetch the user`s currently present pin and assign as value for the fragment to verify against
                        pinValue = AppPrefs.sharedPreferences.getString(PrefKey.ChildLockKey.key, null) ?: ""

                        //Attach the fragment to the frame
                        supportFragmentManager.beginTransaction().also { trans ->
                            trans.add(
                                this@AppLockActivity.binding.frameBody.id,
                                this,
                                "frag"
                            )
                        }.commit()
                    }
                    // Unlike setup and setoff, this flow sets up no toolbar. Back is handled by an
                    // enabled BackPressCallback tied to this activity's lifecycle, so it is
                    // removed when the activity is destroyed.
                    onBackPressedDispatcher.addCallback(this, BackPressCallback(true, 1))
                }

                "setoff" -> {
                    // The toolbar is set up here and in setup, but not in the complete flow.
                    AppUtils.setupToolbar(this, binding.toolbar)

                    PinLockFragment().apply {
                        arguments = Bundle().apply {
                            putString("param1", it)

                            putString("param2", "Confirm your pin to turn of \nchild lock")
                        }
                        listener = ChildLockOffListener(this@AppLockActivity)
                        //Fetch the user`s currently present pin and assign as value for the fragment to verify against
                        pinValue = AppPrefs.sharedPreferences.getString(PrefKey.ChildLockKey.key, null) ?: ""

                        //Attach the fragment to the frame
                        supportFragmentManager.beginTransaction().also { trans ->
                            trans.add(
                                this@AppLockActivity.binding.frameBody.id,
                                this,
                                "frag"
                            )
                        }.commit()
                    }
                    // Registered with this activity as lifecycle owner, so the dispatcher drops it
                    // on destroy.
                    onBackPressedDispatcher.addCallback(this, AppLockBackCallback(this, 1))
                }
            }
        }
    }
}
