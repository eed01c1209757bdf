/*
 * Tests the profile tab and the parent-control, feedback and edit-profile screens it leads to,
 * against the stub backend. It also defines two top-level helpers that the other test files in
 * this package call: login and tap. login creates a user on the stub server, writes the token and
 * id into AppPrefs, then runs UserProfileFetchJob to completion, so the profile is cached before
 * any screen opens. Each test starts from fully cleared preferences and hosts screens through
 * Stub.start or a bare AppCompatActivity. Results are read back from the stub's user records,
 * AppPrefs, started intents, toasts and dialogs.
 */
package com.torvatix

import android.app.AlertDialog as PlatformAlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.api.AppPrefs
import app.api.UserProfileFetchJob
import app.api.DataCache
import app.api.PrefKey
import com.chaos.view.PinView
import com.torvatix.ui.profile.EditProfileActivity
import com.torvatix.ui.profile.ProfileFragment
import com.torvatix.ui.profile.parent.FeedbackActivity
import com.torvatix.ui.profile.parent.ParentControlActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.Users
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** A user logged in as login leaves it: the token and id under User, the server's profile under UserInfo. */
fun login(childName: String = "Asha", subscribed: Boolean = false): Users.User {
    // Appending five random digits gives a ten-digit number that usually differs between calls in
    // one run.
    val user = Stub.server.users().create("98765" + (10000..99999).random(), "+91", childName)
    user.parentName = "Ravi"
    // The subscription is set on the server before the profile fetch, so the fetched UserInfo
    // already carries it.
    if (subscribed) Stub.server.users().setSubscribed(user.id, true)
    AppPrefs.sharedPreferences.edit().putString(PrefKey.User.key,
        JSONObject().put("token", user.token).put("data", JSONObject().put("id", user.id)).toString()).commit()
    runBlocking { UserProfileFetchJob().invoke(this) }
    return user
}

/** A tap as a user makes it: a second or more after the screen's last tap (the app drops quicker repeats). */
fun tap(view: View) {
    // One second of looper clock first lets the app's tap throttle accept the click; draining the
    // looper afterwards makes the click's effects land before the caller asserts.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    view.performClick()
    ShadowLooper.idleMainLooper()
}

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * A getter, so every use reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears every preference, unlike the other files' setups, so music and sound start from their
     * defaults and no login is left over.
     */
    @Before fun loggedOutWithNoLock() { AppPrefs.sharedPreferences.edit().clear().commit() }

    /** The profile tab, hosted as the home screen hosts it. */
    private fun profileTab(): ProfileFragment {
        val host = Stub.start(AppCompatActivity::class.java)
        val profile = ProfileFragment()
        // commitNow attaches the fragment synchronously, and the idle then runs the work it posts
        // while being created.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        ShadowLooper.idleMainLooper()
        return profile
    }

    private fun <T> next(cls: Class<T>): Intent {
        // Pops the application's next started intent and fails unless it targets cls; the intent
        // is returned so the test can start that screen with its extras.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return next
    }

    private fun enterYear(year: Int): PinView {
        // Typing the whole year into the gate dialog's PinView is all the input it takes; the
        // one-second idle lets the age check and any toast run.
        val pin = ShadowDialog.getLatestDialog().findViewById<PinView>(R.id.pin)
        pin.setText(year.toString())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return pin
    }

    @Test fun profileShowsLoginPromptThenTheChildsName() {
        Stub.server
        val profile = profileTab()
        assertEquals(app.getString(R.string.create_profile), profile.binding.header.nameView.text.toString())
        assertEquals(app.getString(R.string.subscribe), profile.binding.accountRow.title.text.toString())
        login("Asha").childName = "Asha K" // renamed on the server since: the tab fetches the profile
        profile.handleIntent(Intent("com.torvatix.loginlogout")) // as the home screen hands its broadcasts on
        // The tab fetches the profile again, so it shows the name as renamed on the server rather
        // than the one login cached.
        Stub.await { profile.binding.header.nameView.text.toString() == "Asha K" }
        assertEquals(View.VISIBLE, profile.binding.header.avatarView.visibility)
    }

    @Test fun parentGateRefusesUnder13ThenOpensParentControl() {
        Stub.server
        val profile = profileTab()
        // The language row sits behind the parent gate, so tapping it opens the year-of-birth
        // dialog.
        tap(profile.binding.languageRow.card)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // year - 12 gives an age of 12, below 13: a toast, the PIN cleared, the dialog still
        // showing and nothing started.
        val pin = enterYear(year - 12)
        assertEquals("You must be at least 13 years old to use this section", ShadowToast.getTextOfLatestToast())
        assertEquals("", pin.text.toString())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        enterYear(year + 1) // no year of birth: refused without the age toast
        assertEquals("", pin.text.toString())
        // year - 35 gives an age of 35, which passes: the dialog closes and ParentControlActivity
        // starts.
        enterYear(year - 35)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        next(ParentControlActivity::class.java)
    }

    @Test fun feedbackIsSent() {
        val user = login()
        val parent = Stub.start(ParentControlActivity::class.java)
        tap(parent.binding.optionSix.cardRoot)
        // Starting FeedbackActivity with the intent parent control produced keeps any extras that
        // screen put there.
        val feedback = Stub.start(FeedbackActivity::class.java, next(FeedbackActivity::class.java))
        // The child's name shown comes from the profile login cached.
        assertEquals("Asha", feedback.binding.textThree.text.toString())
        feedback.binding.feedbackEditText.setText("  More rhymes please ")
        tap(feedback.binding.buttonBack)
        Stub.await { feedback.isFinishing }
        val sent = Stub.server.users().feedback.last()
        assertEquals(user.id, sent.userId())
        // The back button sends the feedback and finishes the screen, and the text arrives trimmed
        // at both ends.
        assertEquals("More rhymes please", sent.text())
    }

    private fun confirm(button: Int) {
        // Uses the AndroidX AlertDialog, whose getButton gives the dialog's own button views.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        tap(dialog.getButton(button))
    }

    @Test fun logoutFromParentControl() {
        login()
        val parent = Stub.start(ParentControlActivity::class.java)
        tap(parent.binding.accountRow.cardRoot)
        // The confirming action sits on the negative button, both for logout here and for the
        // flush below.
        confirm(DialogInterface.BUTTON_NEGATIVE)
        Stub.await { parent.isFinishing }
        assertFalse(AppPrefs.isLoggedIn())
        // Logout clears both the login and the cached profile.
        assertNull(AppPrefs.getUserInfo())
    }

    @Test fun flushDataEmptiesTheCache() {
        Stub.server
        // A file is written first, so the empty check below proves the flush deleted it.
        File(DataCache.jsonDir, "cached.json").apply { parentFile!!.mkdirs() }.writeText("{}")
        val parent = Stub.start(ParentControlActivity::class.java)
        tap(parent.binding.actionThree)
        confirm(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(DataCache.jsonDir.isDirectory)
        assertTrue(DataCache.jsonDir.list()!!.isEmpty())
        // The directory itself survives, now empty, and a clear-cache broadcast goes out.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.torvatix.clearcache" })
    }

    @Test fun editProfileSavesToTheServerAndRefusesAFutureBirthDate() {
        val user = login("Asha")
        tap(profileTab().binding.header.card)
        val edit = Stub.start(EditProfileActivity::class.java, next(EditProfileActivity::class.java))
        assertEquals("Asha", edit.binding.editOne.text.toString())
        edit.binding.editOne.setText("Meera")
        tap(edit.binding.textTitle)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker offers no date later than now.
        assertTrue(picker.datePicker.maxDate <= System.currentTimeMillis())
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1)
        tap(picker.getButton(PlatformAlertDialog.BUTTON_POSITIVE))
        // A date in next year is refused, leaving the birth-date field blank.
        assertEquals("", edit.binding.textTitle.text.toString())
        tap(edit.binding.textTitle)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2018, 2, 9) }
            .getButton(PlatformAlertDialog.BUTTON_POSITIVE).let(::tap)
        // The month passed to updateDate is zero-based, so 2 is March and the field shows
        // 2018-03-09.
        assertEquals("2018-03-09", edit.binding.textTitle.text.toString())
        tap(edit.binding.buttonTwo)
        tap(edit.binding.cardAvatarOne)
        // The screen finishes once the edits are saved, after which the server record holds the
        // name, the birth date and the gender buttonTwo chose.
        Stub.await { edit.isFinishing }
        assertEquals("Meera", user.childName)
        assertEquals("2018-03-09", user.dob)
        assertEquals("female", user.gender)
        // The cached profile in AppPrefs is updated too, not only the server's record.
        assertEquals("Meera", AppPrefs.getUserInfo()!!.childName)
    }

    @Test fun musicAndSoundToggles() {
        Stub.server
        val profile = profileTab()
        assertTrue(profile.binding.musicRow.control.isChecked)
        tap(profile.binding.musicRow.card)
        tap(profile.binding.soundRow.card)
        // Each read defaults to the opposite of the expected value, so a missing key fails the
        // assertion; tapping a row's card turns its switch off and saves that.
        assertFalse(AppPrefs.sharedPreferences.getBoolean(PrefKey.Music.key, true))
        assertFalse(AppPrefs.sharedPreferences.getBoolean(PrefKey.Sound.key, true))
        tap(profile.binding.soundRow.control)
        // Tapping the sound switch itself also toggles it, turning sound back on.
        assertTrue(AppPrefs.sharedPreferences.getBoolean(PrefKey.Sound.key, false))
    }
}
