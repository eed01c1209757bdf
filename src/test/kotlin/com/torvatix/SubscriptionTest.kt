/*
 * Tests the paywall and the subscription list under Robolectric against the stub server, the stub
 * BillingClient and stub remote config. setUp starts the server, clears AppPrefs, resets stub
 * purchases and publishes and activates is_yearly_on, which the first test relies on to see
 * cardThree with the yearly price. tearDown resets purchases again. Helpers log a stub user in by
 * writing the prefs the login screen leaves, start the paywall and wait for its daily price, read
 * the showing alert's message and tap its OK. The purchase tests arm BillingClient to approve the
 * next purchase, tap cardTwo, and follow how the paywall polls the user's profile on the server.
 */
package com.torvatix

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.api.AppPrefs
import app.api.PrefKey
import app.fenvilix.StoryLauncher
import app.subscription.SubscriptionViewHolder
import com.android.billingclient.api.BillingClient
import com.chaos.view.PinView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torvatix.model.Story
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import com.torvatix.ui.profile.subsription.SubscriptionListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.Users

/** The paywall (plans, login first, purchase and server poll) and the subscription list, against the stubs. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        Stub.server
        // Clearing drops any login or subscribed flag an earlier test left, which the
        // not-logged-in checks depend on.
        AppPrefs.editor.clear().commit()
        BillingClient.testResetPurchases()
        FirebaseRemoteConfig.testPublish(mapOf("is_yearly_on" to true))
        // Activation is needed for the published map to be what getInstance answers when the
        // paywall reads it.
        FirebaseRemoteConfig.getInstance().activate()
    }

    @After fun tearDown() = BillingClient.testResetPurchases()

    /** A user of the stub, logged in as the login screen leaves it (session with token, profile). */
    private fun login(): Users.User {
        // The user is created on the stub server, so the token written below is one the server
        // knows and profile reads succeed.
        val u = Stub.server.users().create("9876543210", "+91", "Kid")
        // The user info starts as not subscribed, which the poll tests compare against after the
        // purchase.
        AppPrefs.editor.putString(PrefKey.User.key, """{"token":"${u.token}"}""")
            .putString(PrefKey.UserInfo.key, """{"id":${u.id},"is_subscribed":false}""").apply()
        return u
    }

    /**
     * The daily price text is filled in only after the plans load, so waiting for "per day" means
     * the cards are ready to tap.
     */
    private fun paywall(): NewSubscriptionActivity = Stub.start(NewSubscriptionActivity::class.java).also { p ->
        Stub.await { p.binding.textThree.text.contains("per day") }
    }

    /**
     * Gives null when the latest dialog is not an AlertDialog or is no longer showing, so it can
     * be polled inside Stub.await.
     */
    private fun latestMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Taps OK on the dialog shown last (the button's click is posted to the main looper). */
    private fun ok() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test fun gatedRhymeGoesThroughParentGateToPaywallWithBothPlans() {
        val host = Stub.start(AppCompatActivity::class.java)
        // Opening the rhyme first shows an alert, and its OK leads to the parent gate dialog
        // fetched next.
        StoryLauncher.openRhymesPlayer(host, Story(id = 1, isFree = "yes"))
        ok()
        val gate: Dialog = ShadowDialog.getLatestDialog()
        // Typing the PIN the gate expects closes it, and the paywall is then started from host.
        gate.findViewById<PinView>(R.id.pin).setText("1980")
        Stub.await { !gate.isShowing }
        val next = shadowOf(host).nextStartedActivity
        assertEquals(NewSubscriptionActivity::class.java.name, next.component!!.className)

        val p = Stub.start(NewSubscriptionActivity::class.java, next)
        Stub.await { p.binding.textThree.text.contains("per day") }
        assertEquals("₹149.00/Month", p.binding.textTwo.text.toString())
        assertEquals("₹4.97 per day", p.binding.textThree.text.toString())   // the monthly price / 30
        assertEquals(View.VISIBLE, p.binding.cardThree.visibility)
        assertEquals("₹999.00/Year", p.binding.textSix.text.toString())
        assertEquals(View.GONE, p.binding.textSeven.visibility)   // no first-year offer
        // Tapping the yearly card copies its price into textFive.
        p.binding.cardThree.performClick()
        assertEquals("₹999.00/Year", p.binding.textFive.text.toString())
    }

    @Test fun buyingWithoutLoginAsksForLoginFirst() {
        val p = paywall()
        BillingClient.testApprovesNextPurchase()
        // Nobody is logged in here, so the tap below must divert to login instead of buying.
        assertFalse(AppPrefs.isLoggedIn())
        p.binding.cardTwo.performClick()
        val asked = shadowOf(p).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, asked.component!!.className)
        // The extra defaults to true in this read, so a missing extra would fail the check as well
        // as a true one.
        assertFalse(asked.getBooleanExtra("SKIP_STATUS", true))
        ShadowLooper.idleMainLooper()
        assertFalse(p.progressDialog.isShowing)   // no purchase was started
        // back from login (result 4444) as a subscriber, the paywall closes
        login()
        // This overwrites the unsubscribed info that login() wrote, so the paywall sees a
        // subscriber on return.
        AppPrefs.editor.putString(PrefKey.UserInfo.key, """{"is_subscribed":true}""").apply()
        shadowOf(p).receiveResult(asked, 4444, null)
        assertTrue(p.isFinishing)
    }

    @Test fun purchaseEndsInSuccessOnceTheServerSaysSubscribed() {
        val u = login()
        val p = paywall()
        BillingClient.testApprovesNextPurchase()
        p.binding.cardTwo.performClick()
        // Waiting for a first profile read makes the server's subscribed flag, set next, show up
        // only on a later poll.
        Stub.await { u.profileReads >= 1 }
        assertFalse(AppPrefs.isSubscribed())
        Stub.server.users().setSubscribed(u.id, true)
        // Fifteen seconds cover the remaining polls. On success the paywall sets the prefs flag,
        // sends the broadcast, sets result 9000 and shows the success message.
        Stub.await(15) { latestMessage() == app.getString(R.string.success_message) }
        assertTrue(AppPrefs.isSubscribed())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.torvatix.subsciption" })
        assertEquals(9000, shadowOf(p).resultCode)
        ok()
        assertTrue(p.isFinishing)
    }

    @Test fun pollAsksTheServerFourTimesThenGivesUp() {
        val u = login()
        val p = paywall()
        BillingClient.testApprovesNextPurchase()
        p.binding.cardTwo.performClick()
        // Waiting for the progress dialog to appear first keeps the next wait from passing before
        // the poll has started.
        Stub.await { p.progressDialog.isShowing }
        Stub.await(30) { !p.progressDialog.isShowing }
        // The server never reports a subscription, so the poll stops after four profile reads and
        // leaves the result cancelled.
        assertEquals(4, u.profileReads)
        assertFalse(AppPrefs.isSubscribed())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(p).resultCode)
    }

    @Test fun subscriptionListShowsEmptyStateThenThePlan() {
        val u = login()
        val empty = Stub.start(SubscriptionListActivity::class.java)
        // A user with no subscription on the server gets the empty state, whose card opens the
        // paywall.
        Stub.await { empty.binding.emptyState.root.visibility == View.VISIBLE }
        empty.binding.emptyState.cardView.performClick()
        assertEquals(NewSubscriptionActivity::class.java.name, shadowOf(empty).nextStartedActivity.component!!.className)

        Stub.server.users().setSubscribed(u.id, true)
        // A new list activity is started so it fetches again and sees the subscription set on the
        // server.
        val list = Stub.start(SubscriptionListActivity::class.java)
        Stub.await { (list.binding.recyclerView.adapter?.itemCount ?: 0) == 1 }
        assertEquals(View.GONE, list.binding.emptyState.root.visibility)
        // Idling lets the RecyclerView lay out its row before the view holder is looked up.
        ShadowLooper.idleMainLooper()
        val row = (list.binding.recyclerView.findViewHolderForAdapterPosition(0) as SubscriptionViewHolder).binding
        assertEquals("Premium", row.planeNameText.text.toString())
        assertEquals("Active", row.statusText.text.toString())
    }
}
