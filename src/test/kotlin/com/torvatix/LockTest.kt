/*
 * Drives the child lock end to end under Robolectric. The parent-control switch asks for
 * AppLockActivity with a request for a result, and the test starts that screen itself from the
 * recorded intent. It then plays the PIN pad by clicking keys found by content description and
 * hands RESULT_OK back to the parent by hand. Preferences are wiped before each test, so every
 * test starts logged out with no lock, and the time-up test seeds the lock prefs directly.
 * pinScreen works only once the lock activity has added its fragment, and tapLockSwitch only on a
 * started parent screen.
 */
package com.torvatix

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.api.AppPrefs
import app.api.PrefKey
import app.parentcontrol.PinLockFragment
import com.google.gson.Gson
import com.torvatix.classes.appusage.UsageTrackingService
import com.torvatix.model.AppUsage
import com.torvatix.ui.profile.parent.AppLockActivity
import com.torvatix.ui.profile.parent.ParentControlActivity
import com.ygoular.numpadview.NumPadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The child lock: set up with a time and a PIN from parent control, the time-up screen, turning it off. */
@RunWith(RobolectricTestRunner::class)
class LockTest {
    /**
     * A getter, so each access returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears every stored key, login and lock prefs alike; commit writes at once, so the test body
     * never sees the previous test's values.
     */
    @Before fun loggedOutWithNoLock() { AppPrefs.sharedPreferences.edit().clear().commit() }

    /**
     * The lock screen holds its PIN pad in a fragment tagged "frag"; the cast throws if no such
     * fragment has been added yet.
     */
    private fun pinScreen(lock: AppLockActivity): PinLockFragment =
        lock.supportFragmentManager.findFragmentByTag("frag") as PinLockFragment

    /**
     * Clicks, for each digit and then "OK", the pad child whose content description equals that
     * key, so "2468" is five clicks: 2, 4, 6, 8, OK; first throws if a key has no button.
     */
    private fun PinLockFragment.type(keys: String) {
        val pad = binding.pinLockView as NumPadView
        for (key in keys.map { it.toString() } + "OK")
            (0 until pad.childCount).map { pad.getChildAt(it) }.first { it.contentDescription == key }.performClick()
        // Runs the work the clicks posted to the main thread, so the PIN check has finished before
        // the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /** Taps parent control's child-lock switch and opens the lock screen it asks for. */
    private fun tapLockSwitch(parent: ParentControlActivity): Pair<AppLockActivity, Intent> {
        tap(parent.binding.childLockRow.switchToggle)
        // Robolectric records the request for a result instead of starting the screen, so the test
        // starts it from the same intent.
        val asked = shadowOf(parent).nextStartedActivityForResult
        // The intent is returned too, because receiveResult needs it to route the answer back to
        // the parent.
        return Stub.start(AppLockActivity::class.java, asked.intent) to asked.intent
    }

    private fun setLock(parent: ParentControlActivity, pin: String) {
        val (lock, intent) = tapLockSwitch(parent)
        // The switch asks for "setup" while the lock is off; once it is on, the same tap asks for
        // "setoff".
        assertEquals("setup", intent.getStringExtra("for"))
        // radioTwo is the choice that setChildLockWithPin expects to be stored as 3_600_000 ms.
        tap(lock.binding.radioTwo)
        tap(lock.binding.buttonAction)
        pinScreen(lock).type(pin)
        assertTrue(lock.isFinishing)
        // Robolectric does not pass a finished screen's result to the one that asked, so RESULT_OK
        // is delivered by hand, which turns the parent's switch on.
        shadowOf(parent).receiveResult(intent, Activity.RESULT_OK, null)
    }

    @Test fun setChildLockWithPin() {
        login(subscribed = true)
        val parent = Stub.start(ParentControlActivity::class.java)
        with(parent.binding) { // only the child lock row has a switch, the one the screen answers
            // Of the nine rows, only those whose switch is on screen pass the filter, and that
            // must be the child lock row alone.
            assertEquals(listOf(childLockRow), listOf(optionOne, optionTwo, childLockRow, optionThree, optionFour, optionFive, optionSix, accountRow, stubRow).filter { it.switchToggle.isShown })
        }
        setLock(parent, "2468")
        assertTrue(parent.binding.childLockRow.switchToggle.isChecked)
        // 3_600_000 ms is 60 × 60 × 1000, one hour; the default 0 would mean nothing was stored.
        assertEquals(3_600_000L, AppPrefs.sharedPreferences.getLong(PrefKey.ChildLockTime.key, 0))
        assertEquals("2468", AppPrefs.sharedPreferences.getString(PrefKey.ChildLockKey.key, null))
        // tracking starts shortly after
        Stub.await { shadowOf(app).peekNextStartedService()?.component?.className == UsageTrackingService::class.java.name }
    }

    @Test fun childLockNeedsASubscription() {
        login(subscribed = false)
        val parent = Stub.start(ParentControlActivity::class.java)
        tap(parent.binding.childLockRow.switchToggle)
        // Without a subscription no lock screen is requested and the switch stays off; a dialog
        // with the subscription message shows instead.
        assertNull(shadowOf(parent).nextStartedActivityForResult)
        assertFalse(parent.binding.childLockRow.switchToggle.isChecked)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.app_lock_subscription_message), message?.text?.toString())
    }

    @Test fun timeUpAsksForThePinWhichGrantsAnotherPeriod() {
        // Seeds the lock as a parent would have set it: on, a 1_800_000 ms (30 minute) period and
        // PIN 2468, skipping parent control.
        AppPrefs.setChildLockStatus(true)
        AppPrefs.editor.putLong(PrefKey.ChildLockTime.key, 1_800_000L).putString(PrefKey.ChildLockKey.key, "2468").commit()
        // 29 minutes 58 seconds used: two more ticks of the tracker reach the limit
        AppPrefs.editor.putString(PrefKey.AppUsage.key, Gson().toJson(AppUsage(1_798_000L))).commit()
        // Flags 0 and start id 1, starting the tracker as the system would.
        Robolectric.buildService(UsageTrackingService::class.java).create().startCommand(0, 1)
        // The tracker starts the time-up screen itself once stored usage reaches the period.
        Stub.await { shadowOf(app).peekNextStartedActivity() != null }
        val timeUp = shadowOf(app).nextStartedActivity
        assertEquals("complete", timeUp.getStringExtra("for"))
        // Usage is stored at exactly the limit: 1_798_000 plus the 2_000 ms of the two ticks gives
        // 1_800_000.
        assertEquals(1_800_000L, Gson().fromJson(AppPrefs.sharedPreferences.getString(PrefKey.AppUsage.key, null), AppUsage::class.java).totalUsedTime)
        val lock = Stub.start(AppLockActivity::class.java, timeUp)
        // The heading offers the same 30 minutes as the stored period.
        assertTrue(pinScreen(lock).binding.textHeading.text.contains("additional 30 minutes"))
        pinScreen(lock).type("1111")
        // A wrong PIN keeps the screen open and leaves the hint text empty.
        assertFalse(lock.isFinishing)
        assertEquals("", pinScreen(lock).hintText)
        pinScreen(lock).type("2468")
        assertTrue(lock.isFinishing)
        // The correct PIN closes the screen and removes the usage record entirely instead of
        // writing a smaller number.
        assertNull(AppPrefs.sharedPreferences.getString(PrefKey.AppUsage.key, null))
    }

    @Test fun turnChildLockOffWithThePin() {
        login(subscribed = true)
        val parent = Stub.start(ParentControlActivity::class.java)
        setLock(parent, "1357")
        val (lock, intent) = tapLockSwitch(parent)
        // With the lock on, the switch asks for "setoff", and the PIN pad is shown at once with no
        // time choice.
        assertEquals("setoff", intent.getStringExtra("for"))
        pinScreen(lock).type("1357")
        assertTrue(lock.isFinishing)
        shadowOf(parent).receiveResult(intent, Activity.RESULT_OK, null)
        assertFalse(parent.binding.childLockRow.switchToggle.isChecked)
        // The default here is true, so the assertion passes only if false was actually written,
        // not if the key was merely removed.
        assertFalse(AppPrefs.sharedPreferences.getBoolean(PrefKey.ChildLockStatus.key, true))
        assertNull(AppPrefs.sharedPreferences.getString(PrefKey.ChildLockKey.key, null))
    }
}
