/*
 * Turns a stored owner and an integer selector into a single value when invoked as a function: a
 * layout binding, a list adapter, a dialog, a recorder, or Unit after a side effect. invoke is the
 * only entry point; it casts owner to the class the selected case expects and passes it to a
 * private helper or a constructor. The inflate helpers share one shape: inflate a layout with no
 * parent, look up required children in a fixed order while recording the ID being checked, then
 * either wrap the found views in a binding or throw naming the first missing ID. The WorkManager
 * cases finish their work before returning, while types 14 to 16 start coroutines and return at
 * once. Nothing is cached, so each invocation builds a fresh object.
 */
package app.ui.callbacks

import android.os.Build
import androidx.viewbinding.ViewBindings
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import app.api.AppPrefs
import app.binding.AnimatedHeaderBinding
import app.binding.CardViewBinding
import app.binding.EmptySubscriptionBinding
import app.binding.FeedbackBinding
import app.binding.LoginFormBinding
import app.binding.RecyclerHeaderBinding
import app.binding.SimpleFrameBinding
import app.binding.SubscriptionListBinding
import app.binding.WeightedTabsBinding
import app.binding.ToolbarRadioBinding
import app.binding.VerifyOtpBinding
import app.binding.WebViewBinding
import app.colorfill.ActionHandler
import app.colorfill.CategoryCallback
import app.colorfill.DrawAdapter
import app.colorfill.DrawListFragment
import app.colorfill.DrawingCategoryAdapter
import app.colorfill.DrawingFragment
import app.karaoke.KaraokeListFragment
import app.karaoke.KaraokePlayerFragment2
import app.karaoke.KaraokeRecordFragment
import app.karaoke.ResourceHandler
import adapters.KaraokeAdapter as KaraokeSlotAdapter
import recorder.VideoRecorder
import app.timegame.ClockMovingFragment
import app.timegame.FourSlotGameFragment
import app.timegame.pickRandomOptions
import app.timegame.TimePickerFragment
import app.ixrofen.StoryListAdapter
import app.search.OfflineIxroFenFragment
import app.search.OfflineRhymesFragment
import app.rhymes.StoriesAdapter
import com.torvatix.model.Story

/** Creates the value selected by [type] (view bindings, adapters and similar) for [owner]. */
class ViewBindingFactory(
    val owner: Any?,
    val type: Int,
) : () -> Any {

    /**
     * Selectors 0 through 23 each pick their own case, and any other value, negative ones
     * included, falls to the upcoming-stories inflater. A null owner or an owner of the wrong
     * class makes the cast throw before any work starts, so owner and type must be paired by
     * whoever builds the factory.
     */
    override fun invoke(): Any = when (type) {
        // Types 0 to 4, 9, 20 to 22 and the fallback return a binding over a freshly inflated
        // layout whose root is not attached to any parent here.
        0 -> inflateAppUpdate(owner as AppUpdateActivity)
        1 -> inflateDefaultWeb(owner as DefaultWebActivity)
        2 -> inflateLogin(owner as LoginActivity)
        3 -> inflateSplash(owner as SplashActivity)
        4 -> inflateVerifyOtp(owner as VerifyOTPActivity)
        // Types 5, 6 and 14–16 are run for their side effects. They all return the shared Unit
        // value instead of a new object.
        5 -> {
            // run() executes on the calling thread, so the enqueue has finished before this case
            // returns Unit.
            EnqueueRunnable(owner as WorkContinuationImpl).run()
            Unit
        }
        6 -> rescheduleWork(owner as WorkManagerImpl)
        7 -> {
            val fragment = owner as DrawingFragment
            // The adapter is given the fragment's source and an ActionHandler built from the
            // fragment with kind 1.
            DrawAdapter(fragment.source, ActionHandler(fragment, 1))
        }
        // The number 1 is passed to CategoryCallback unchanged; this case reads nothing else from
        // the fragment.
        8 -> DrawingCategoryAdapter(CategoryCallback(owner as DrawListFragment, 1))
        9 -> inflateKaraoke(owner as KaraokeActivity)
        10 -> {
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this case only works while the player fragment has a context.
            val context = (owner as KaraokePlayerFragment2).requireContext()
            AppPrefs.createMessageDialog(context, "PleaseWait")
        }
        // Types 11 and 13 run the same expression, so both yield a new adapter around a
        // ResourceHandler; here the number comes first, unlike ActionHandler and CategoryCallback.
        11 -> KaraokeSlotAdapter(ResourceHandler(1, owner as KaraokeListFragment))
        // The recorder is built from the fragment's context and has the same attachment
        // precondition as type 10.
        12 -> VideoRecorder((owner as KaraokeRecordFragment).requireContext())
        13 -> KaraokeSlotAdapter(ResourceHandler(1, owner as KaraokeListFragment))
        14 -> {
            // The value returned by launch is dropped, so callers cannot reach the started work
            // through this factory.
            val fragment = owner as FourSlotGameFragment
            // Each call makes a new scope with its own job, tied to no lifecycle; pickRandomTime
            // runs on the Default pool, off the main thread, and may still be running after invoke
            // has returned Unit.
            CoroutineScope(Dispatchers.Default).launch { fragment.pickRandomTime() }
            Unit
        }
        15 -> {
            val fragment = owner as TimePickerFragment
            // Same arrangement as type 14; pickRandomOptions is called as an extension function
            // imported from the time-game package, not as a member of the fragment.
            CoroutineScope(Dispatchers.Default).launch { fragment.pickRandomOptions() }
            Unit
        }
        16 -> {
            // Here the cast sits inside the coroutine body, so a wrong owner type throws on a
            // Default-pool thread after Unit has already been returned, not inside invoke.
            CoroutineScope(Dispatchers.Default).launch { (owner as ClockMovingFragment).initRandomTime() }
            Unit
        }
        // The trailing empty lambda is the callback, so selections made through this adapter
        // trigger nothing.
        17 -> StoryListAdapter((owner as IxroFenFragment).requireActivity(), true) {}
        18 -> {
            val fragment = owner as OfflineIxroFenFragment
            val activity = fragment.requireActivity()
            // Unlike type 17, this passes false and a CallbackDispatcher with kind 14 instead of true
            // and no callback.
            StoryListAdapter(activity, false, CallbackDispatcher(fragment, 14) as (Story) -> Unit)
        }
        19 -> {
            val fragment = owner as OfflineRhymesFragment
            val activity = fragment.requireActivity()
            // Same pattern as type 23, but with false and a CallbackDispatcher using kind 16.
            StoriesAdapter(activity, false, CallbackDispatcher(fragment, 16) as (Story) -> Unit)
        }
        20 -> inflateAppLock(owner as AppLockActivity)
        21 -> inflateFeedback(owner as FeedbackActivity)
        22 -> inflateSubscriptionList(owner as SubscriptionListActivity)
        // Passes true and a null callback, where type 19 passes false and a dispatcher.
        23 -> StoriesAdapter((owner as RhymesFragment).requireActivity(), true, null)
        else -> inflateUpComingStories(owner as UpComingStoriesActivity)
    }

    /**
     * The id variable always holds the ID about to be checked, so the exception names the first
     * missing view. For example, if the card view is found but the image is not, id has become
     * 2131362346 and that name is reported. The image and linear layout are checked only for
     * presence; the binding receives just the root and the card.
     */
    private fun inflateAppUpdate(activity: AppUpdateActivity): Any {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // is later cast to ConstraintLayout and throws ClassCastException if the root has another
        // class.
        val view = activity.layoutInflater.inflate(2131558430, null, false)
        var id = 2131362035
        val cardView = ViewBindings.findChildViewById<CardView>(view, 2131362035)
        if (cardView != null) {
            id = 2131362346
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362346) != null) {
                id = 2131362442
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362442) != null) {
                    return CardViewBinding(view as ConstraintLayout, cardView)
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into its
        // resource name and itself throws Resources.NotFoundException for an unknown ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Two required children: if the toolbar is missing, id is still 2131362858; if only the web
     * view is missing, id is 2131362953.
     */
    private fun inflateDefaultWeb(activity: DefaultWebActivity): Any {
        val view = activity.layoutInflater.inflate(2131558432, null, false)
        var id = 2131362858
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362858)
        if (toolbar != null) {
            id = 2131362953
            val webView = ViewBindings.findChildViewById<WebView>(view, 2131362953)
            if (webView != null) {
                return WebViewBinding(view as ConstraintLayout, toolbar, webView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Eleven lookups in fixed nesting, each success advancing id before the next one. The
     * animation view, the AppCompatTextView and the TextView at 2131362886 must exist but are not
     * stored, so the binding gets the NestedScrollView root plus eight found views.
     */
    private fun inflateLogin(activity: LoginActivity): Any {
        val view = activity.layoutInflater.inflate(2131558441, null, false)
        var id = 2131361957
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361957) != null) {
            id = 2131362005
            val cardView = ViewBindings.findChildViewById<CardView>(view, 2131362005)
            if (cardView != null) {
                id = 2131362009
                val firstButton = ViewBindings.findChildViewById<Button>(view, 2131362009)
                if (firstButton != null) {
                    id = 2131362012
                    val secondButton = ViewBindings.findChildViewById<Button>(view, 2131362012)
                    if (secondButton != null) {
                        id = 2131362014
                        val thirdButton = ViewBindings.findChildViewById<Button>(view, 2131362014)
                        if (thirdButton != null) {
                            id = 2131362054
                            val lineView = ViewBindings.findChildViewById<View>(view, 2131362054)
                            if (lineView != null) {
                                id = 2131362818
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362818) != null) {
                                    id = 2131362885
                                    val countryCodePicker = ViewBindings.findChildViewById<CountryCodePicker>(view, 2131362885)
                                    if (countryCodePicker != null) {
                                        id = 2131362886
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362886) != null) {
                                            id = 2131362896
                                            val editText = ViewBindings.findChildViewById<EditText>(view, 2131362896)
                                            if (editText != null) {
                                                id = 2131362940
                                                val bottomView = ViewBindings.findChildViewById<View>(view, 2131362940)
                                                if (bottomView != null) {
                                                    // Arguments follow the lookup order, skipping the
                                                    // three views that were only checked for presence.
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

    /**
     * Fails with 2131361957 when the animation view is absent, or 2131362347 when only the image
     * is absent.
     */
    private fun inflateSplash(activity: SplashActivity): Any {
        val view = activity.layoutInflater.inflate(2131558456, null, false)
        var id = 2131361957
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361957)
        if (animationView != null) {
            id = 2131362347
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362347)
            if (imageView != null) {
                return AnimatedHeaderBinding(view as ConstraintLayout, animationView, imageView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Eight lookups; the animation view and the AppCompatTextView are checked but not stored,
     * leaving six children for the binding. IDs 2131361957, 2131362818, 2131362886 and 2131362940
     * are the same ones the login form checks.
     */
    private fun inflateVerifyOtp(activity: VerifyOTPActivity): Any {
        val view = activity.layoutInflater.inflate(2131558461, null, false)
        var id = 2131361957
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361957) != null) {
            id = 2131362023
            val cardView = ViewBindings.findChildViewById<CardView>(view, 2131362023)
            if (cardView != null) {
                id = 2131362027
                val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362027)
                if (firstText != null) {
                    id = 2131362135
                    val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362135)
                    if (secondText != null) {
                        id = 2131362650
                        val pinView = ViewBindings.findChildViewById<PinView>(view, 2131362650)
                        if (pinView != null) {
                            id = 2131362818
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362818) != null) {
                                id = 2131362886
                                val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131362886)
                                if (thirdText != null) {
                                    id = 2131362940
                                    val bottomView = ViewBindings.findChildViewById<View>(view, 2131362940)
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

    // Cancels the pending jobs, resets the scheduled state of the work specs, then schedules work again.
    private fun rescheduleWork(workManager: WorkManagerImpl): Any {
        // The application context is used because JobScheduler cancellation is not tied to any
        // activity.
        val context = workManager.applicationContext
        // Every job WorkManager has pending in JobScheduler is cancelled before the database
        // update, so none of them is still scheduled when work is scheduled again.
        if (Build.VERSION.SDK_INT >= 23) {
            // On API levels below 23 this step is skipped, so only the database reset and the
            // rescheduling happen.
            SystemJobScheduler.cancelAll(context)
        }
        val workDatabase = workManager.workDatabase
        // The DAO's update statement runs in its own transaction. If it throws, the scheduling
        // step at the end never runs.
        workDatabase.workSpecDao().resetScheduledState()
        // Scheduling takes the manager's configuration and its registered schedulers and reads the
        // specs as they are after the reset above.
        Schedulers.schedule(workManager.configuration, workDatabase, workManager.schedulers)
        // Returns Unit so this case matches the other side-effect types in invoke.
        return Unit
    }

    /**
     * Only one required child, so the ID in the error is the constant itself rather than a tracked
     * variable.
     */
    private fun inflateKaraoke(activity: KaraokeActivity): Any {
        val view = activity.layoutInflater.inflate(2131558440, null, false)
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362422)
        if (frameLayout == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362422))
        }
        return SimpleFrameBinding(view as ConstraintLayout, frameLayout)
    }

    /**
     * Eight lookups, and every found view is stored: button, frame, four radio buttons at
     * consecutive IDs 2131362667 to 2131362670, the radio group and the toolbar.
     */
    private fun inflateAppLock(activity: AppLockActivity): Any {
        val view = activity.layoutInflater.inflate(2131558429, null, false)
        var id = 2131362024
        val button = ViewBindings.findChildViewById<Button>(view, 2131362024)
        if (button != null) {
            id = 2131362126
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362126)
            if (frameLayout != null) {
                id = 2131362667
                val firstRadio = ViewBindings.findChildViewById<RadioButton>(view, 2131362667)
                if (firstRadio != null) {
                    id = 2131362668
                    val secondRadio = ViewBindings.findChildViewById<RadioButton>(view, 2131362668)
                    if (secondRadio != null) {
                        id = 2131362669
                        val thirdRadio = ViewBindings.findChildViewById<RadioButton>(view, 2131362669)
                        if (thirdRadio != null) {
                            id = 2131362670
                            val fourthRadio = ViewBindings.findChildViewById<RadioButton>(view, 2131362670)
                            if (fourthRadio != null) {
                                id = 2131362673
                                val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, 2131362673)
                                if (radioGroup != null) {
                                    id = 2131362858
                                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362858)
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Six views are checked in order but none of the found references is used; the returned
     * binding comes from FeedbackBinding.bind on the root.
     */
    private fun inflateFeedback(activity: FeedbackActivity): Any {
        val view = activity.layoutInflater.inflate(2131558435, null, false)
        var id = 2131362049
        if (ViewBindings.findChildViewById<CardView>(view, 2131362049) != null) {
            id = 2131362052
            if (ViewBindings.findChildViewById<CardView>(view, 2131362052) != null) {
                id = 2131362067
                val cardView = ViewBindings.findChildViewById<CardView>(view, 2131362067)
                if (cardView != null) {
                    id = 2131362858
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362858)
                    if (toolbar != null) {
                        id = 2131362888
                        val editText = ViewBindings.findChildViewById<EditText>(view, 2131362888)
                        if (editText != null) {
                            id = 2131362891
                            val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362891)
                            if (textView != null) {
                                return FeedbackBinding.bind(view)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The binding combines the root, a nested binding found by a separate findViewById, the
     * included empty-state binding, the recycler view and the toolbar; the NestedScrollView at
     * 2131362562 is only checked for presence.
     */
    private fun inflateSubscriptionList(activity: SubscriptionListActivity): Any {
        val view = activity.layoutInflater.inflate(2131558458, null, false)
        var id = 2131362068
        val includedView = ViewBindings.findChildViewById<View>(view, 2131362068)
        if (includedView != null) {
            // The included view is bound before the remaining checks, so a failure inside
            // EmptySubscriptionBinding.bind surfaces before any missing-view error for later IDs.
            val includedBinding = EmptySubscriptionBinding.bind(includedView)
            id = 2131362562
            if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131362562) != null) {
                id = 2131362680
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362680)
                if (recyclerView != null) {
                    id = 2131362858
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362858)
                    if (toolbar != null) {
                        // The WEIGHTED view is looked up with plain findViewById and is not part
                        // of the tracked-ID checks above, so it reports nothing through the
                        // missing-view message.
                        return SubscriptionListBinding(view as ConstraintLayout, WeightedTabsBinding.bind(view.findViewById(com.torvatix.R.id.WEIGHTED)), includedBinding, recyclerView, toolbar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Reached for every selector outside 0 to 23; the toolbar is required but only the root and
     * recycler view reach the binding.
     */
    private fun inflateUpComingStories(activity: UpComingStoriesActivity): Any {
        val view = activity.layoutInflater.inflate(2131558460, null, false)
        // The root is cast before any lookup, so a root of another class throws ClassCastException
        // before any missing-view check.
        val root = view as ConstraintLayout
        var id = 2131362680
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362680)
        if (recyclerView != null) {
            id = 2131362858
            if (ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362858) != null) {
                return RecyclerHeaderBinding(root, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
