package app.ui.callbacks

import android.app.job.JobScheduler
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chaos.view.PinView
import com.google.android.material.appbar.MaterialToolbar
import com.hbb20.CountryCodePicker
import com.torvatix.AppUpdateActivity
import com.torvatix.DefaultWebActivity
import com.torvatix.LoginActivity
import com.torvatix.SplashActivity
import com.torvatix.VerifyOTPActivity
import com.torvatix.ui.activities.karaoke.KaraokeActivity
import com.torvatix.ui.ixrofen.IxroFenFragment
import com.torvatix.ui.profile.parent.AppLockActivity
import com.torvatix.ui.profile.parent.FeedbackActivity
import com.torvatix.ui.profile.subsription.SubscriptionListActivity
import com.torvatix.ui.rhymes.RhymesFragment
import com.torvatix.ui.upcoming.UpComingStoriesActivity
import H6.DialogHelper
import Q6.AnimatedHeaderBinding
import Q6.CardViewBinding
import Q6.ContentSettingsBinding
import Q6.FeedbackBinding
import Q6.LoginFormBinding
import Q6.RecyclerHeaderBinding
import Q6.SimpleFrameBinding
import Q6.SubscriptionListBinding
import Q6.ToolbarRadioBinding
import Q6.VerifyOtpBinding
import Q6.WebViewBinding
import U6.ActionHandler
import U6.CategoryCallback
import U6.DrawAdapter
import U6.DrawListFragment
import U6.DrawingCategoryAdapter
import U6.DrawingFragment
import app.karaoke.KaraokeCallback
import app.karaoke.KaraokeHostFragment
import app.karaoke.KaraokeListFragment
import app.karaoke.KaraokePlayerFragment2
import app.karaoke.KaraokeRecordFragment
import app.karaoke.ResourceHandler
import e7.KaraokeAdapter
import e7.KaraokeSlotAdapter
import karaoke.RecorderHolder
import app.timegame.ClockMovingFragment
import app.timegame.FourSlotGameFragment
import app.timegame.PickRandomOptionsCoroutine
import app.timegame.PickRandomTimeCoroutine
import app.timegame.RandomTimeInitializer
import app.timegame.TimePickerFragment
import app.ixrofen.StoryListAdapter
import app.search.OfflineIxroFenFragment
import app.search.OfflineRhymesFragment
import app.rhymes.StoriesAdapter

/** Creates the value selected by [type] (view bindings, adapters and similar) for [owner]. */
class ViewBindingFactory(
    val owner: Any?,
    val type: Int,
) : g8.a_2<Any> {

    /**
     * Each type expects its own owner class, and the cast throws ClassCastException if the owner
     * is another class. Any type outside 0..23 falls to the else branch, so it needs an
     * UpComingStoriesActivity owner.
     */
    override fun invoke(): Any = when (type) {
        0 -> inflateAppUpdate(owner as AppUpdateActivity)
        1 -> inflateDefaultWeb(owner as DefaultWebActivity)
        2 -> inflateLogin(owner as LoginActivity)
        3 -> inflateSplash(owner as SplashActivity)
        4 -> inflateVerifyOtp(owner as VerifyOTPActivity)
        // Types 5, 6 and 14–16 are run for their side effects. They all return the shared S7.n_2.a
        // value instead of a new object.
        5 -> {
            X2.a_2.a(owner as O2.o_2)
            S7.n_2.a
        }
        6 -> rescheduleWork(owner as O2.s_2)
        7 -> DrawAdapter(ActionHandler(owner as DrawListFragment, 1))
        8 -> {
            val fragment = owner as DrawingFragment
            DrawingCategoryAdapter(fragment.category, CategoryCallback(fragment, 1))
        }
        9 -> inflateKaraoke(owner as KaraokeActivity)
        10 -> {
            // requireContext() and requireActivity() throw IllegalStateException if the fragment
            // is not attached. Types 10, 12 and 17–23 must therefore be invoked while the owner
            // fragment is attached.
            val context = (owner as KaraokePlayerFragment2).requireContext()
            DialogHelper.progressDialog(context, "PleaseWait")
        }
        11 -> KaraokeAdapter(KaraokeCallback(owner as KaraokeHostFragment, 1))
        12 -> RecorderHolder((owner as KaraokeRecordFragment).requireContext())
        13 -> KaraokeSlotAdapter(ResourceHandler(owner as KaraokeListFragment, 1))
        14 -> {
            // The value returned by r8.y.q is dropped, so callers cannot reach the started work
            // through this factory.
            r8.y.q(r8.y.b(r8.G_2.b), null, null, PickRandomOptionsCoroutine(owner as FourSlotGameFragment, null), 3)
            S7.n_2.a
        }
        15 -> {
            r8.y.q(r8.y.b(r8.G_2.b), null, null, PickRandomTimeCoroutine(owner as TimePickerFragment, null), 3)
            S7.n_2.a
        }
        16 -> {
            r8.y.q(r8.y.b(r8.G_2.b), null, null, RandomTimeInitializer(owner as ClockMovingFragment, null), 3)
            S7.n_2.a
        }
        17 -> StoryListAdapter((owner as IxroFenFragment).requireActivity(), true, null)
        18 -> {
            val fragment = owner as OfflineIxroFenFragment
            val activity = fragment.requireActivity()
            // Unlike type 17, this passes false and a FragmentCallback with tag 14 instead of true
            // and no callback.
            StoryListAdapter(activity, false, FragmentCallback(fragment, 14))
        }
        19 -> {
            val fragment = owner as OfflineRhymesFragment
            val activity = fragment.requireActivity()
            // Same pattern as type 23, but with false and a FragmentCallback using tag 16.
            StoriesAdapter(activity, false, FragmentCallback(fragment, 16))
        }
        20 -> inflateAppLock(owner as AppLockActivity)
        21 -> inflateFeedback(owner as FeedbackActivity)
        22 -> inflateSubscriptionList(owner as SubscriptionListActivity)
        23 -> StoriesAdapter((owner as RhymesFragment).requireActivity(), true, null)
        else -> inflateUpComingStories(owner as UpComingStoriesActivity)
    }

    private fun inflateAppUpdate(activity: AppUpdateActivity): Any {
        // Inflating with a null parent and attachToRoot false leaves the root detached. The caller
        // has to attach it.
        val view = activity.layoutInflater.inflate(2131558430, null, false)
        // id always holds the view currently being checked, so the exception names the first
        // missing view. For example, if only the ImageView is absent, the message names
        // 2131362346.
        var id = 2131362035
        val cardView = f6.a_2.d(view, 2131362035) as CardView?
        if (cardView != null) {
            id = 2131362346
            // The ImageView and LinearLayout are required but not kept in the binding. If either
            // is missing, the layout is rejected.
            if (f6.a_2.d(view, 2131362346) as ImageView? != null) {
                id = 2131362442
                if (f6.a_2.d(view, 2131362442) as LinearLayout? != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return CardViewBinding(view as ConstraintLayout, cardView)
                }
            }
        }
        // This is reached only when a lookup returned null. A wrong view type instead fails
        // earlier, with ClassCastException.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun inflateDefaultWeb(activity: DefaultWebActivity): Any {
        val view = activity.layoutInflater.inflate(2131558432, null, false)
        var id = 2131362858
        val toolbar = f6.a_2.d(view, 2131362858) as MaterialToolbar?
        if (toolbar != null) {
            id = 2131362953
            val webView = f6.a_2.d(view, 2131362953) as WebView?
            if (webView != null) {
                return WebViewBinding(view as ConstraintLayout, toolbar, webView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun inflateLogin(activity: LoginActivity): Any {
        val view = activity.layoutInflater.inflate(2131558441, null, false)
        var id = 2131361957
        // The Lottie view, the AppCompatTextView 2131362818 and the TextView 2131362886 are
        // required here but not kept in the binding.
        if (f6.a_2.d(view, 2131361957) as LottieAnimationView? != null) {
            id = 2131362005
            val cardView = f6.a_2.d(view, 2131362005) as CardView?
            if (cardView != null) {
                id = 2131362009
                val firstButton = f6.a_2.d(view, 2131362009) as Button?
                if (firstButton != null) {
                    id = 2131362012
                    val secondButton = f6.a_2.d(view, 2131362012) as Button?
                    if (secondButton != null) {
                        id = 2131362014
                        val thirdButton = f6.a_2.d(view, 2131362014) as Button?
                        if (thirdButton != null) {
                            id = 2131362054
                            val lineView = f6.a_2.d(view, 2131362054) as View?
                            if (lineView != null) {
                                id = 2131362818
                                if (f6.a_2.d(view, 2131362818) as AppCompatTextView? != null) {
                                    id = 2131362885
                                    val countryCodePicker = f6.a_2.d(view, 2131362885) as CountryCodePicker?
                                    if (countryCodePicker != null) {
                                        id = 2131362886
                                        if (f6.a_2.d(view, 2131362886) as TextView? != null) {
                                            id = 2131362896
                                            val editText = f6.a_2.d(view, 2131362896) as EditText?
                                            if (editText != null) {
                                                id = 2131362940
                                                val bottomView = f6.a_2.d(view, 2131362940) as View?
                                                if (bottomView != null) {
                                                    // For this layout the root must be a
                                                    // NestedScrollView.
                                                    return LoginFormBinding(
                                                        view as NestedScrollView, cardView, firstButton,
                                                        secondButton, thirdButton, lineView, countryCodePicker,
                                                        editText, bottomView,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun inflateSplash(activity: SplashActivity): Any {
        val view = activity.layoutInflater.inflate(2131558456, null, false)
        var id = 2131361957
        val animationView = f6.a_2.d(view, 2131361957) as LottieAnimationView?
        if (animationView != null) {
            id = 2131362347
            val imageView = f6.a_2.d(view, 2131362347) as ImageView?
            if (imageView != null) {
                return AnimatedHeaderBinding(view as ConstraintLayout, animationView, imageView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun inflateVerifyOtp(activity: VerifyOTPActivity): Any {
        val view = activity.layoutInflater.inflate(2131558461, null, false)
        var id = 2131361957
        // As in the login layout, the Lottie view and AppCompatTextView 2131362818 are checked but
        // not stored.
        if (f6.a_2.d(view, 2131361957) as LottieAnimationView? != null) {
            id = 2131362023
            val cardView = f6.a_2.d(view, 2131362023) as CardView?
            if (cardView != null) {
                id = 2131362027
                val firstText = f6.a_2.d(view, 2131362027) as TextView?
                if (firstText != null) {
                    id = 2131362135
                    val secondText = f6.a_2.d(view, 2131362135) as TextView?
                    if (secondText != null) {
                        id = 2131362650
                        val pinView = f6.a_2.d(view, 2131362650) as PinView?
                        if (pinView != null) {
                            id = 2131362818
                            if (f6.a_2.d(view, 2131362818) as AppCompatTextView? != null) {
                                id = 2131362886
                                val thirdText = f6.a_2.d(view, 2131362886) as TextView?
                                if (thirdText != null) {
                                    id = 2131362940
                                    val bottomView = f6.a_2.d(view, 2131362940) as View?
                                    if (bottomView != null) {
                                        return VerifyOtpBinding(
                                            view as NestedScrollView, cardView, firstText, secondText,
                                            pinView, thirdText, bottomView,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    // Cancels the pending jobs, runs the DAO's update statement in a transaction, then schedules work again.
    private fun rescheduleWork(workManager: O2.s_2): Any {
        val context = workManager.a
        // The blanket cancelAll on R2.a_2.b(context) runs only on API 34 and above. Lower levels
        // rely on the per-job loop below.
        if (Build.VERSION.SDK_INT >= 34) {
            R2.a_2.b(context).cancelAll()
        }
        // jobScheduler may be null and is passed to R2.e_2.e as is. A null or empty result skips
        // the loop.
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
        val pendingJobs = R2.e_2.e(context, jobScheduler)
        if (pendingJobs != null && !pendingJobs.isEmpty()) {
            for (info in pendingJobs) {
                // Each pending job is cancelled by its id before the database update, so none of
                // them is still scheduled when work is scheduled again.
                R2.e_2.c(jobScheduler, info.id)
            }
        }
        val workDatabase = workManager.c
        val workSpecDao = workDatabase.u()
        val database = workSpecDao.a
        // database.b() runs before the transaction is opened and outside both try blocks.
        database.b()
        val sharedStatement = workSpecDao.n
        val statement = sharedStatement.a()
        try {
            database.c()
            try {
                // If the statement throws, database.p() is skipped and the exception propagates
                // after database.k(). The scheduling step at the end then never runs.
                statement.a()
                database.p()
            } finally {
                // database.k() runs whether or not the statement succeeded, so an opened
                // transaction is always ended.
                database.k()
            }
        } finally {
            // The acquired statement is handed back to sharedStatement even if opening or ending
            // the transaction throws.
            sharedStatement.f(statement)
        }
        // Scheduling happens only after the update returned without an exception.
        O2.i.b(workManager.b, workDatabase, workManager.e)
        return S7.n_2.a
    }

    private fun inflateKaraoke(activity: KaraokeActivity): Any {
        val view = activity.layoutInflater.inflate(2131558440, null, false)
        val frameLayout = f6.a_2.d(view, 2131362422) as FrameLayout?
        if (frameLayout == null) {
            // This layout has a single required child, so the error can only name 2131362422.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362422))
        }
        return SimpleFrameBinding(view as ConstraintLayout, frameLayout)
    }

    private fun inflateAppLock(activity: AppLockActivity): Any {
        val view = activity.layoutInflater.inflate(2131558429, null, false)
        var id = 2131362024
        val button = f6.a_2.d(view, 2131362024) as Button?
        if (button != null) {
            id = 2131362126
            val frameLayout = f6.a_2.d(view, 2131362126) as FrameLayout?
            if (frameLayout != null) {
                id = 2131362667
                val firstRadio = f6.a_2.d(view, 2131362667) as RadioButton?
                if (firstRadio != null) {
                    id = 2131362668
                    val secondRadio = f6.a_2.d(view, 2131362668) as RadioButton?
                    if (secondRadio != null) {
                        id = 2131362669
                        val thirdRadio = f6.a_2.d(view, 2131362669) as RadioButton?
                        if (thirdRadio != null) {
                            id = 2131362670
                            val fourthRadio = f6.a_2.d(view, 2131362670) as RadioButton?
                            if (fourthRadio != null) {
                                id = 2131362673
                                val radioGroup = f6.a_2.d(view, 2131362673) as RadioGroup?
                                if (radioGroup != null) {
                                    id = 2131362858
                                    val toolbar = f6.a_2.d(view, 2131362858) as MaterialToolbar?
                                    if (toolbar != null) {
                                        return ToolbarRadioBinding(
                                            view as ConstraintLayout, button, frameLayout, firstRadio,
                                            secondRadio, thirdRadio, fourthRadio, radioGroup, toolbar,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The RadioGroup and all four RadioButtons must be present, even though the buttons are
        // also passed individually.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun inflateFeedback(activity: FeedbackActivity): Any {
        val view = activity.layoutInflater.inflate(2131558435, null, false)
        var id = 2131362049
        // The first two CardViews are required but not kept. Only 2131362067 goes into the
        // binding.
        if (f6.a_2.d(view, 2131362049) as CardView? != null) {
            id = 2131362052
            if (f6.a_2.d(view, 2131362052) as CardView? != null) {
                id = 2131362067
                val cardView = f6.a_2.d(view, 2131362067) as CardView?
                if (cardView != null) {
                    id = 2131362858
                    val toolbar = f6.a_2.d(view, 2131362858) as MaterialToolbar?
                    if (toolbar != null) {
                        id = 2131362888
                        val editText = f6.a_2.d(view, 2131362888) as EditText?
                        if (editText != null) {
                            id = 2131362891
                            val textView = f6.a_2.d(view, 2131362891) as AppCompatTextView?
                            if (textView != null) {
                                return FeedbackBinding(view as ConstraintLayout, cardView, toolbar, editText, textView)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun inflateSubscriptionList(activity: SubscriptionListActivity): Any {
        val view = activity.layoutInflater.inflate(2131558458, null, false)
        var id = 2131362068
        val includedView = f6.a_2.d(view, 2131362068) as View?
        if (includedView != null) {
            // The included view is bound before the remaining checks, so a failure inside
            // ContentSettingsBinding.bind surfaces before any missing-view error for later IDs.
            val includedBinding = ContentSettingsBinding.bind(includedView)
            id = 2131362562
            // The NestedScrollView is required but not stored in the binding.
            if (f6.a_2.d(view, 2131362562) as NestedScrollView? != null) {
                id = 2131362680
                val recyclerView = f6.a_2.d(view, 2131362680) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131362858
                    val toolbar = f6.a_2.d(view, 2131362858) as MaterialToolbar?
                    if (toolbar != null) {
                        return SubscriptionListBinding(view as ConstraintLayout, includedBinding, recyclerView, toolbar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun inflateUpComingStories(activity: UpComingStoriesActivity): Any {
        val view = activity.layoutInflater.inflate(2131558460, null, false)
        // The root is cast before any lookup. A wrong root type throws ClassCastException even
        // when child views are also missing.
        val root = view as ConstraintLayout
        var id = 2131362680
        val recyclerView = f6.a_2.d(view, 2131362680) as RecyclerView?
        if (recyclerView != null) {
            id = 2131362858
            // The toolbar must exist, but RecyclerHeaderBinding keeps only the root and the
            // RecyclerView.
            if (f6.a_2.d(view, 2131362858) as MaterialToolbar? != null) {
                return RecyclerHeaderBinding(root, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
