/*
 * Runs one of many screen callbacks through a single function object. The constructor fixes an
 * owner and a case number, and each call to invoke casts the owner, and usually the argument, to
 * the types that case expects and then performs its UI action. The actions include back
 * navigation, opening players, refreshing adapters with loaded data, confirm-delete dialogs, a PIN
 * keypad, toggling edit mode and saving statuses. Every cast happens inside invoke, so a
 * mismatched owner or value fails there with a ClassCastException rather than when the dispatcher
 * is built. Case 3 returns a Boolean, and every other case returns Unit.
 */
package app.ui.callbacks

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import com.torvatix.R
import android.widget.Switch

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem

import app.api.ContentType
import app.api.DataCache
import app.api.SoundManager
import app.ixrofen.StoryCardAdapter
import app.ixrofen.StoryListAdapter
import app.binding.EditorToolbarBinding
import app.explore.adapter.MultiCardViewHolder
import app.karaoke.KaraokePlayerFragment
import app.matching.MatchingImageFragment
import app.parentcontrol.runFeedbackSubmit
import app.parentcontrol.PinLockFragment
import app.status.viewer.ImageStatusSaver
import app.status.viewer.StatusFragment
import app.status.viewer.StatusVideoDownloader
import app.status.viewer.TextStatusSaver
import app.fenvilix.DialogButtonColorListener
import app.fenvilix.LambdaClickListener
import app.fenvilix.openIxroFen
import app.fenvilix.openPlayer
import app.fenvilix.openRhymesPlayer

import com.chaos.view.PinView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvatix.AppUpdateActivity
import com.torvatix.DefaultWebActivity
import com.torvatix.SplashActivity
import com.torvatix.model.MatchImageDir
import com.torvatix.model.MoreApp
import com.torvatix.model.Resource
import com.torvatix.model.Story
import com.torvatix.ui.activities.alphabet.AlphabetActivity
import com.torvatix.ui.activities.piano.PianoActivity
import com.torvatix.ui.ixrofen.IxroFenFragment
import app.explore.adapter.StoryListAdapter as StoryAdapter
import app.search.OfflineIxroFenFragment
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import app.search.OfflineRhymesFragment
import app.search.SearchFragment
import com.torvatix.ui.profile.parent.FeedbackActivity
import com.torvatix.ui.rhymes.RhymesFragment
import com.torvatix.ui.status.StatusActivity
import com.torvatix.ui.upcoming.UpComingStoriesActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

/**
 * One callback type shared by many screens; [caseIndex] selects the behaviour
 * and [owner] is the object the callback acts on.
 */
class CallbackDispatcher(
    val owner: Any,
    val caseIndex: Int
) : (Any?) -> Any {
    /**
     * The value of the when is discarded. Only case 3 returns early, and every other branch falls
     * through to the final Unit return.
     */
    override fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                val context = owner as AppUpdateActivity
                // Starts an ACTION_VIEW intent for a store details page. Any exception from
                // startActivity, such as no installed app being able to handle the intent, is
                // swallowed, so the tap then does nothing.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torvatix"))
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            1 -> {
                val activity = owner as DefaultWebActivity
                with(activity.binding) {
                    // Back works like a browser: it steps back through WebView history while any
                    // remains, and it finishes the activity only when the history is empty.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        activity.finish()
                    }
                }
            }
            2 -> {
                val loadingDialog = owner as Dialog
                SoundManager.playClickSound()
                // hide() keeps the dialog instance so it can be shown again later. It does not
                // dismiss it.
                loadingDialog.hide()
            }
            3 -> {
                val app = value as MoreApp
                val context = owner as SplashActivity
                // true when the entry describes this app itself
                val isSelf = app.name?.trim() == "Story Duniya" ||
                    app.appUrl?.contains(context.packageName, false) == true
                // Either test is enough. The trimmed name must equal the fixed string exactly, or
                // appUrl must contain the package name with case-sensitive matching. A null name
                // or null appUrl makes only its own side false. For example, with package "a.b"
                // and appUrl "...?id=a.b", the result is true even if name is null.
                return isSelf
            }
            4 -> {
                val view = value as View
                @Suppress("UNCHECKED_CAST")
                val onSafeClick = owner as (View) -> Any?
                onSafeClick(view)
            }
            5 -> {
                val context = owner as AlphabetActivity
                SoundManager.playClickSound()
                // The click sound plays first. The dispatcher then runs any registered back
                // callbacks, or finishes the activity if there are none.
                context.onBackPressedDispatcher.onBackPressed()
            }
            6 -> {
                val fragment = owner as KaraokePlayerFragment
                val karaoke = fragment.myPlayKaraoke
                // Removes the recording at mySingPath, whether it is a file or a directory. The
                // Boolean result is ignored, so the fragment is popped even if the delete fails.
                File(karaoke.mySingPath).deleteRecursively()
                fragment.parentFragmentManager.popBackStack()
            }
            7 -> {
                val fragment = owner as MatchingImageFragment
                // Null, Error and Loading are ignored without any UI feedback. Only a Success with
                // non-null data changes the fragment.
                when (val result = value as Resource<*>?) {
                    null, is Resource.Error, is Resource.Loading -> {}
                    is Resource.Success -> {
                        val data = result.data as MatchImageDir?
                        if (data != null) {
                            fragment.imageDir = data
                            // Player setup runs only when a player exists. The grid is populated
                            // after this block in either case.
                            fragment.player?.let { player ->
                                player.setMediaItem(MediaItem.fromUri(Uri.parse("" + data.videoPath)))
                                player.prepare()
                                // musicEnabled picks the volume: dimmedAlpha when it is on, 0 when
                                // it is off. Playback still starts in both cases.
                                if (fragment.musicEnabled) {
                                    fragment.player?.volume = fragment.dimmedAlpha
                                } else {
                                    fragment.player?.volume = 0f
                                }
                                player.playWhenReady = true
                                player.repeatMode = 2
                                fragment.binding.playerView.visibility = View.VISIBLE
                            }
                            // Runs for any non-null data, after imageDir has been set, so the grid
                            // can read the new directory.
                            fragment.populateGrid()
                        }
                    }
                }
            }
            8 -> {
                val context = owner as PianoActivity
                SoundManager.playClickSound()
                context.onBackPressedDispatcher.onBackPressed()
            }
            9 -> {
                val stories = value as Array<Story>
                val fragment = owner as IxroFenFragment
                val adapter = fragment.adapter
                // Replaces the whole array, and notifyDataSetChanged redraws every row, because no
                // per-item change is tracked.
                adapter.stories = stories
                adapter.notifyDataSetChanged()
            }
            10 -> {
                val story = value as Story
                val adapter = owner as StoryListAdapter
                // Forwards the adapter's own highlightEnabled flag along with the fragment
                // manager.
                openIxroFen(adapter.fragmentManager, story, adapter.highlightEnabled)
            }
            11 -> {
                val story = value as Story
                val adapter = owner as StoryCardAdapter
                openIxroFen(adapter.activity, story)
            }
            12 -> {
                val holder = owner as MultiCardViewHolder
                // callOnClick runs the card's click listener directly. It does not play the click
                // sound or send the accessibility event that performClick would.
                holder.cardView.callOnClick()
            }
            13 -> {
                val story = value as Story
                val adapter = owner as StoryCardAdapter
                // Dispatches on the content type key, and any other key does nothing. Rhymes are
                // looked up by id in DataCache.moreAppList, so nothing opens when the cache is
                // null or holds no matching id.
                when (story.contentTypeStr) {
                    ContentType.Story.key -> openPlayer(adapter.activity, story)
                    ContentType.IxroFen.key -> openIxroFen(adapter.activity, story)
                    // Unlike the other two keys, this branch opens the cached object it finds, not
                    // the story that was clicked.
                    ContentType.Rhymes.key -> DataCache.moreAppList?.filterIsInstance<Story>()?.find { it.id == story.id }?.also { rhyme ->
                        openRhymesPlayer(adapter.activity, rhyme)
                    }
                }
            }
            14 -> {
                val story = value as Story
                val fragment = owner as OfflineIxroFenFragment
                // The dialog is built only while the fragment is attached, because a null activity
                // skips the whole block. Delete passes the story, the builder, the fragment and
                // case 4 to ActionHandler. Cancel uses DismissAction case 10.
                fragment.activity?.let { activity ->
                    MaterialAlertDialogBuilder(activity).apply {
                        setTitle("Delete Story")
                        setMessage("Are you sure you want to delete story")
                        setCancelable(true)
                        setPositiveButton("Delete", LambdaClickListener(1, ActionHandler(story, this, fragment, 4) as (DialogInterface) -> Unit))
                        setNegativeButton("Cancel", LambdaClickListener(0, DismissAction(10) as (DialogInterface) -> Unit))
                        create().apply {
                            setOnShowListener(DialogButtonColorListener(this, 2))
                            // Showing a dialog on a finishing activity can fail with a window
                            // token error, so show() is skipped in that state.
                            if (!activity.isFinishing) show()
                        }
                    }
                }
            }
            15 -> {
                val context = owner as OfflineDownloadsActivity
                // Flips edit mode and swaps the cover drawable to match. The two branches assign
                // in a different order, but they end in the same pairing of mode and image.
                if (context.isEditMode) {
                    context.isEditMode = false
                    context.binding.imageCover.setImageResource(2131230869)
                } else {
                    context.binding.imageCover.setImageResource(2131230867)
                    context.isEditMode = true
                }
                // The pager must hold SearchFragment, OfflineIxroFenFragment and
                // OfflineRhymesFragment at indexes 0, 1 and 2. These lookups and casts sit outside
                // the try blocks, so a different order throws from this callback.
                val storyFragment = context.pagerAdapter.fragments.get(0) as SearchFragment
                val isInjected = context.isEditMode
                // Each tab is updated in its own try block. An exception in one tab, such as its
                // adapter cast failing, is swallowed, and the next tab is still updated.
                try {
                    val adapter = storyFragment.binding.recyclerView.adapter as StoryAdapter
                    // Selection is switched on every time, while highlighting follows edit mode.
                    // After leaving edit mode, isSelectable stays true and isHighlighted becomes
                    // false.
                    adapter.isSelectable = true
                    adapter.isHighlighted = isInjected
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                }
                val audioFragment = context.pagerAdapter.fragments.get(1) as OfflineIxroFenFragment
                val showProgress = context.isEditMode
                try {
                    val adapter = audioFragment.storyAdapter
                    // Same pattern as the first tab: highlightEnabled is always set, and
                    // highlighted tracks the new edit mode.
                    adapter.highlightEnabled = true
                    adapter.highlighted = showProgress
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                }
                val rhymesFragment = context.pagerAdapter.fragments.get(2) as OfflineRhymesFragment
                val showProgress2 = context.isEditMode
                try {
                    val adapter = rhymesFragment.storyAdapter
                    // Same pattern again: showDownloads is always true, and showProgress mirrors
                    // edit mode.
                    adapter.showDownloads = true
                    adapter.showProgress = showProgress2
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }
            16 -> {
                val story = value as Story
                // Mirrors case 14 for rhymes. Delete goes to ActionHandler case 5, and Cancel goes
                // to DismissAction case 11.
                val fragment = owner as OfflineRhymesFragment
                fragment.activity?.let { activity ->
                    MaterialAlertDialogBuilder(activity).apply {
                        setTitle("Delete Rhyme")
                        setMessage("Are you sure you want to delete rhyme")
                        setCancelable(true)
                        setPositiveButton("Delete", LambdaClickListener(1, ActionHandler(story, this, fragment, 5) as (DialogInterface) -> Unit))
                        setNegativeButton("Cancel", LambdaClickListener(0, DismissAction(11) as (DialogInterface) -> Unit))
                        create().apply {
                            setOnShowListener(DialogButtonColorListener(this, 2))
                            if (!activity.isFinishing) show()
                        }
                    }
                }
            }
            17 -> {
                val story = value as Story
                // The same confirm dialog for the search list. Delete goes to ActionHandler case
                // 7, and Cancel goes to DismissAction case 12.
                val fragment = owner as SearchFragment
                fragment.activity?.let { activity ->
                    MaterialAlertDialogBuilder(activity).apply {
                        setTitle("Delete Story")
                        setMessage("Are you sure you want to delete story")
                        setCancelable(true)
                        setPositiveButton("Delete", LambdaClickListener(1, ActionHandler(story, this, fragment, 7) as (DialogInterface) -> Unit))
                        setNegativeButton("Cancel", LambdaClickListener(0, DismissAction(12) as (DialogInterface) -> Unit))
                        create().apply {
                            setOnShowListener(DialogButtonColorListener(this, 2))
                            if (!activity.isFinishing) show()
                        }
                    }
                }
            }
            18 -> {
                val context = owner as FeedbackActivity
                // Empty or whitespace-only text does nothing. Otherwise the submit runs in
                // lifecycleScope, so it is cancelled if the activity is destroyed.
                if (!context.binding.feedbackEditText.text.toString().isBlank()) {
                    context.lifecycleScope.launch { runFeedbackSubmit(context) }
                }
            }
            19 -> {
                val key = value as String
                val fragment = owner as PinLockFragment
                // Keypad rules: LEFT removes the last digit, RIGHT submits only at exactly 4
                // digits, and any other key is appended while there are fewer than 4. For example,
                // "12" plus "3" gives "123", RIGHT on "123" does nothing, and a fifth digit is
                // dropped.
                if (key == "LEFT") {
                    // On empty text LEFT keeps the empty string, which avoids substring(0, -1).
                    val newText = if (fragment.hintText.length > 0) {
                        fragment.hintText.substring(0, fragment.hintText.length - 1)
                    } else fragment.hintText
                    fragment.hintText = newText
                    (fragment.binding.pinView as PinView).setText(newText)
                } else if (key == "RIGHT") {
                    if (fragment.hintText.length == 4) {
                        // In setup mode the new PIN is reported without any comparison. Otherwise
                        // it must equal pinValue. With a null listener a correct PIN does nothing,
                        // and the text stays in place.
                        if (fragment.firstArg == "setup") {
                            fragment.listener?.onPinCreated(fragment.hintText)
                        } else if (fragment.hintText == fragment.pinValue) {
                            fragment.listener?.onPinVerified()
                        } else {
                            // A wrong PIN clears both the stored text and the view, then plays the
                            // shake animation so the next entry starts empty.
                            fragment.hintText = ""
                            (fragment.binding.pinView as PinView).setText("")
                            fragment.binding.pinView.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.shake))
                        }
                    }
                } else if (fragment.hintText.length < 4) {
                    val newText = fragment.hintText + key
                    fragment.hintText = newText
                    (fragment.binding.pinView as PinView).setText(newText)
                }
            }
            20 -> {
                val bindingPanel = owner as EditorToolbarBinding
                with(bindingPanel.childLockRow.switchToggle as Switch) {
                    // Inverts the current state. setChecked calls the switch's change listener, if
                    // one is set, because the state always changes here.
                    isChecked = !isChecked
                }
            }
            21 -> {
                val story = value as Story
                val adapter = owner as StoryCardAdapter
                // Opens the clicked story directly, with no cache lookup as in case 13.
                openRhymesPlayer(adapter.activity, story)
            }
            22 -> {
                val stories = value as Array<Story>
                val fragment = owner as RhymesFragment
                val adapter = fragment.adapter
                adapter.stories = stories
                adapter.notifyDataSetChanged()
            }
            23 -> {
                val context = owner as StatusActivity
                // Uses the fragment at currentIndex. A null status or type, or a type other than
                // video, image or text, does nothing.
                val fragment = context.pendingItems.get(context.currentIndex) as StatusFragment
                fragment.status?.type?.let { type ->
                    when (type) {
                        "video" -> CoroutineScope(Dispatchers.IO).launch { StatusVideoDownloader(fragment).download() }
                        "image" -> CoroutineScope(Dispatchers.IO).launch { ImageStatusSaver(fragment).save() }
                        "text" -> CoroutineScope(Dispatchers.IO).launch { TextStatusSaver(fragment).save() }
                    }
                }
            }
            else -> {
                // Handles every caseIndex not listed above, including negative numbers and numbers
                // above 23.
                val activity = owner as UpComingStoriesActivity
                // The cast here is to a non-null type, unlike case 7, so a null value throws
                // instead of being ignored.
                when (val result = value as Resource<*>) {
                    is Resource.Error, is Resource.Loading -> {}
                    is Resource.Success -> {
                        val data = result.data as Array<Story>?
                        if (data != null) {
                            val adapter = activity.storiesAdapter
                            // Only a Success with a non-null array replaces the list. The adapter
                            // is then fully refreshed.
                            adapter.stories = data
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        // Every case except case 3 ends here and reports Unit to the caller.
        return Unit
    }
}
