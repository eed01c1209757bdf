/*
 * Walks a user through login the way a screen that asks for it would. LoginActivity takes the
 * phone, and sending the code opens VerifyOTPActivity, whose result flows back into the login
 * screen; an unknown number goes on to RegisterActivity. Codes and users live in Stub.server's
 * user store, which the tests read to type the code it issued and to check what registration
 * saved. Preferences are cleared before each test, so each one starts logged out. verify assigns
 * the login field, so it must run before a test reads that field.
 */
package com.torvatix

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.api.AppPrefs
import com.chaos.view.PinView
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
import java.util.concurrent.TimeUnit

/** Login from a screen that asks for it (Profile header, parent controls): phone, OTP, registration. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read on each access; otpByPhone is keyed by the full number, country code first, and holds
     * the code issued for it.
     */
    private val users get() = Stub.server.users()

    @Before fun loggedOut() {
        // commit writes at once, so no login from an earlier test carries over.
        AppPrefs.sharedPreferences.edit().clear().commit()
    }

    /** LoginActivity as ParentControlActions/ProfileNavigation start it, with [phone] typed in. */
    private fun login(phone: String): LoginActivity {
        // setup runs create, start and resume, so clicks behave as they do on a shown screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.binding.editPhone.setText(phone)
        return login
    }

    /**
     * Waits until another activity has been started, then fails unless it is of class cls;
     * nextStartedActivity consumes each intent it returns, so each call sees the next one.
     */
    private fun next(from: Activity, cls: Class<*>): Intent {
        var started: Intent? = null
        // The lambda stores what it polled, so the intent seen when the wait ends is the one
        // returned.
        Stub.await { started = shadowOf(from).nextStartedActivity; started != null }
        assertEquals(cls.name, started!!.component!!.className)
        return started!!
    }

    /**
     * Set by verify, so a test can still reach the login screen after moving on to the OTP screen.
     */
    private lateinit var login: LoginActivity

    /** Get-start sends the code; the OTP screen it opens, with [typed] of the code the "SMS" carried. */
    private fun verify(phone: String, typed: (String) -> String = { it }): VerifyOTPActivity {
        login = login(phone)
        // Sends the code for +91 followed by the phone, so 9876500001 becomes +919876500001, the
        // key the code is read back under.
        login.binding.cardContainer.performClick()
        val intent = next(login, VerifyOTPActivity::class.java)
        val screen = Robolectric.buildActivity(VerifyOTPActivity::class.java, intent).setup().get()
        // getValue throws if no code was issued for that number, so a missing request fails here.
        screen.findViewById<PinView>(R.id.pinView).setText(typed(users.otpByPhone.getValue("+91$phone")))
        screen.findViewById<View>(R.id.btn_login).performClick()
        return screen
    }

    /** Waits for the app's message dialog to say [text]. */
    private fun message(text: String) = Stub.await {
        // The dialog text is read from the framework's android.R.id.message view; ?. is used
        // because no dialog may exist yet.
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text
    }

    @Test fun existingUserSignsInWithPhoneAndOtp() {
        users.create("9876500001", "+91", "Mia")
        val screen = verify("9876500001")
        val main = next(screen, MainActivity::class.java)
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TASK set, so the login screens do
        // not stay behind it.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(AppPrefs.isLoggedIn())
        assertEquals("Mia", AppPrefs.getUserInfo()!!.childName)
        // the OTP screen's 4444 closes the login screen too, handing 4444 to the screen that asked for login
        shadowOf(login).receiveResult(screen.intent, shadowOf(screen).resultCode, null)
        assertTrue(login.isFinishing)
        assertEquals(4444, shadowOf(login).resultCode)
    }

    @Test fun newUserRegistersTheChildsProfile() {
        val screen = verify("9876500002")
        // An unknown number leads to registration instead of the main screen, and the user already
        // counts as logged in before the profile is saved.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, next(screen, RegisterActivity::class.java)).setup().get()
        assertTrue(AppPrefs.isLoggedIn())
        register.binding.parentInput.setText("Ana")
        register.binding.nameInput.setText("Leo")
        register.binding.profileCard.performClick()
        register.binding.emailCard.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2020, 4, 1); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Runs the date picker's posted callback, so the chosen date is on the form before saving.
        ShadowLooper.idleMainLooper()
        register.binding.saveButton.performClick()
        next(register, MainActivity::class.java)
        val user = users.byPhone("+91", "9876500002")
        // updateDate counts months from zero, so (2020, 4, 1) is saved as 2020-05-01; Boy is the
        // gender the form holds after the taps above.
        assertEquals(listOf("Ana", "Leo", "Boy", "2020-05-01"), listOf(user.parentName, user.childName, user.gender, user.dob))
        assertEquals("Leo", AppPrefs.getUserInfo()!!.childName)
    }

    @Test fun wrongOtpIsRefused() {
        users.create("9876500003", "+91", "Mia")
        // Changes only the last digit, adding one and wrapping at ten, so 1239 is typed as 1230;
        // the typed code never equals the one issued.
        val screen = verify("9876500003") { otp -> otp.dropLast(1) + (otp.last().digitToInt() + 1) % 10 }
        message("Invalid OTP")
        assertFalse(AppPrefs.isLoggedIn())
        // Refused: nothing is started and no one is logged in.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test fun skipClosesLoginWithItsResult() {
        // An empty phone is enough here, because Skip sends no code.
        val login = login("")
        login.binding.buttonTwo.performClick()
        assertTrue(login.isFinishing)
        // Skip closes with 8888, a different result from the 4444 of a completed login.
        assertEquals(8888, shadowOf(login).resultCode)
    }

    @Test fun privacyAndTermsOpenTheInAppWebPage() {
        val login = login("")
        // Pairs each footer button with the string that must be both its label and the opened
        // page's toolbar title.
        for ((button, title) in listOf(login.binding.buttonOne to R.string.privacy_policy, login.binding.buttonThree to R.string.terms_and_conditions)) {
            assertEquals(app.getString(title), button.text.toString())
            button.performClick()
            val web = Robolectric.buildActivity(DefaultWebActivity::class.java, next(login, DefaultWebActivity::class.java)).setup().get()
            assertEquals(app.getString(title), web.binding.toolbar.title)
            // lastLoadedUrl is the address the shadowed WebView was last asked to load.
            assertTrue(shadowOf(web.binding.webView).lastLoadedUrl.startsWith("https://taletown.example/"))
        }
    }

    @Test fun emptyOrShortPhoneIsRefusedWithoutSendingACode() {
        // An empty phone gets home_enter_phone and a five-digit one gets num_valid; neither may
        // open the OTP screen.
        for ((phone, text) in listOf("" to R.string.home_enter_phone, "12345" to R.string.num_valid)) {
            val login = login(phone)
            login.binding.cardContainer.performClick()
            message(app.getString(text))
            assertNull(shadowOf(login).nextStartedActivity)
        }
        // No code is stored under any number ending in 12345, which shows no request went out.
        assertTrue(users.otpByPhone.keys.none { it.endsWith("12345") })
    }

    @Test fun shortOtpIsRefusedBeforeAnyRequest() {
        // Types only the first three digits of the issued code, which the screen refuses without
        // sending a request.
        val screen = verify("9876500004") { it.take(3) }
        message("Please enter a valid OTP")
        // the code sent stays unused
        assertTrue(users.otpByPhone.containsKey("+919876500004"))
    }

    @Test fun resendAppearsAfterTheSixtySecondCountdownAndSendsANewCode() {
        val login = login("9876500005")
        login.binding.cardContainer.performClick()
        val screen = Robolectric.buildActivity(VerifyOTPActivity::class.java, next(login, VerifyOTPActivity::class.java)).setup().get()
        val resend = screen.findViewById<View>(R.id.btn_resend)
        // Moves the main looper's clock 59 seconds, one short of the countdown, so resend is still
        // hidden.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS)
        assertEquals(View.GONE, resend.visibility)
        // Two more seconds, 61 in all, take the countdown past its end.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, resend.visibility)
        // Emptied so that the key can only reappear through the resend.
        users.otpByPhone.clear()
        resend.performClick()
        assertEquals(View.GONE, resend.visibility) // the countdown starts again
        message("Otp Is Sent To Your Mobile")
        assertTrue(users.otpByPhone.containsKey("+919876500005"))
    }
}
