/*
 * One callable object runs a UI action picked by type, where first and second hold objects
 * captured at construction and value is the argument passed at call time. Each branch casts these
 * to the shapes its action needs, so a mismatched type and argument pair throws
 * ClassCastException. The actions are language selection, closing the app, the in-app review flow,
 * closing the PIN dialog, forwarding adapter clicks, downloading and deleting offline stories,
 * opening stories and apps, and refreshing offline grids.
 */
package app.ui.callbacks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.DialogPinBinding
import app.dispatch.DispatchingCallback
import app.fenvilix.StoryLauncher
import app.offline.OfflineStorage
import app.offline.OfflineStoryStore
import app.offline.StoryDownloadTask
import app.offline.StoryStorage
import app.search.OfflineIxroFenFragment
import app.search.OfflineRhymesFragment
import app.search.SearchFragment
import app.search.StorySpanSizeLookup
import app.colorfill.DrawAdapter
import app.explore.adapter.ExploreAdapter
import adapters.KaraokeAdapter
import app.matching.MatchingCategoryAdapter
import com.torvatix.ui.activities.moreapps.MoreAppsAdapter
import app.profile.callbacks.ProfileNavigation
import app.ixrofen.StoryListAdapter
import app.api.ApiParam
import app.api.AppPrefs
import app.api.BookParam
import app.api.ContentType
import app.api.DataCache
import app.api.SoundManager
import app.api.StoryAnalytics
import com.chaos.view.PinView
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.torvatix.MainActivity
import com.torvatix.model.DrawModel
import com.torvatix.model.Karaoke
import com.torvatix.model.Language
import com.torvatix.model.MatchingCategory
import com.torvatix.model.MoreApp
import com.torvatix.model.Story
import com.torvatix.ui.ixrofen.IxroFenActivity
import com.torvatix.ui.explore.PlayerActivity
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import com.torvatix.ui.rhymes.RhymesPlayActivity
import com.torvatix.ui.search.SearchCategoryDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class UiActionHandler(val type: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    /**
     * Fixes type 9 and puts languages in first and the activity in second, which is the order
     * branch 9 casts them in.
     */
    constructor(activity: IxroFenActivity, languages: Array<Language>) : this(9, languages, activity)

    /**
     * Only branches 0, 2, 9, 10, 15, 16, 17 and 18 read value; the rest act only on first and
     * second.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // value is the picked position in languages, so an out-of-range index throws.
                val index = value as Int
                val languages = first as Array<Language>
                val activity = second as MainActivity
                val currentCode = AppPrefs.getLanguageCode()
                val languageCode = languages[index].languageCode
                // The language changes only when the picked code is non-null and differs from the
                // stored one, so with "en" stored, picking "en" again does nothing.
                if (currentCode != languageCode && languageCode != null) {
                    activity.changeLanguage(languageCode)
                }
            }
            1 -> {
                val dialog = first as Dialog
                val activity: Activity = second as MainActivity
                // The dialog is dismissed before the activity finishes.
                SoundManager.playClickSound()
                dialog.dismiss()
                activity.finish()
            }
            2 -> {
                // With a null review info nothing is launched and reviewHelper is never called
                // back.
                val reviewInfo = value as ReviewInfo?
                val activity = first as FragmentActivity
                val reviewHelper = second as ProfileNavigation
                if (reviewInfo != null) {
                    val applicationContext = activity.applicationContext
                    // The review manager is built from the application context, or from the
                    // activity when that is null.
                    val context = applicationContext ?: activity
                    // Play's review flow: a no-op review info gives an already successful task.
                    val task: Task<Void> = ReviewManagerFactory.create(context).launchReviewFlow(activity, reviewInfo)
                    // The Void task is cast to Task<Any> so it accepts DispatchingCallback, which
                    // reports completion to reviewHelper with selector 8.
                    @Suppress("UNCHECKED_CAST")
                    (task as Task<Any>).addOnCompleteListener(DispatchingCallback(reviewHelper, 8))
                }
            }
            3 -> {
                val binding = first as DialogPinBinding
                val dialog = second as Dialog
                val pinView: View = binding.pin as PinView
                // Hides the soft keyboard tied to the PIN view's window before dismissing, so it
                // does not stay open after the dialog closes.
                val systemService = pinView.context.getSystemService("input_method")
                (systemService as InputMethodManager).hideSoftInputFromWindow(pinView.windowToken, 0)
                dialog.dismiss()
            }
            4 -> {
                // Branches 4 to 8 only forward the captured item to the adapter that built this
                // handler.
                val adapter = first as DrawAdapter
                val model = second as DrawModel
                adapter.listener(model)
            }
            5 -> {
                // Branches 5 and 6 both pass the Karaoke item to onClick.
                val adapter = first as KaraokeAdapter
                val karaoke = second as Karaoke
                adapter.onClick(karaoke)
            }
            6 -> {
                val adapter = first as KaraokeAdapter
                val karaoke = second as Karaoke
                adapter.onClick(karaoke)
            }
            7 -> {
                val adapter = first as MatchingCategoryAdapter
                val category = second as MatchingCategory
                adapter.listener(category)
            }
            8 -> {
                val adapter = first as MoreAppsAdapter
                val app = second as MoreApp
                // Only the app's URL text reaches the adapter, not the MoreApp itself.
                val url = app.appUrl.toString()
                adapter.onAppClick(url)
            }
            9 -> {
                val index = value as Int
                val activity = second as IxroFenActivity
                val languages = first as Array<Language>
                // Nothing happens when the activity has no story loaded.
                val story = activity.story
                if (story != null) {
                    // Records the picked language on the story and marks the activity as
                    // downloading before any task starts.
                    story.downloadedLanguage = languages[index].languageCode
                    activity.isDownloadInProgress = true
                    activity.binding.btnSave.setImageResource(2131230867)
                    Toast.makeText(activity.applicationContext, "Download Started", Toast.LENGTH_LONG).show()
                    // A StoryDownloadTask is created on the IO dispatcher only when OfflineStorage
                    // reports no download running.
                    if (!OfflineStorage.isDownloading) {
                        CoroutineScope(Dispatchers.IO).launch { StoryDownloadTask(story) }
                    }
                    // The activity becomes the listener even when no new task was started,
                    // replacing any earlier listener.
                    OfflineStorage.listener = activity
                }
            }
            10 -> {
                val dialog = value as DialogInterface
                val story = first as Story
                val activity = second as IxroFenActivity
                // Deletes the saved story through OfflineStorage, notifies this package's
                // receivers, then closes the activity.
                OfflineStorage.deleteStory(story.id)
                // setPackage keeps the broadcast within this app.
                activity.sendBroadcast(Intent("com.torvatix.storydownload").setPackage(activity.packageName))
                activity.finish()
            }
            11 -> {
                val story = first as Story
                val adapter = second as app.search.ui.StoryListAdapter
                val contentTypeStr = story.contentTypeStr
                // The screen is chosen by comparing contentTypeStr with each ContentType key; a
                // type matching none opens nothing.
                if (contentTypeStr == ContentType.Story.key) {
                    StoryLauncher.openPlayer(adapter.activity, story)
                } else if (contentTypeStr == ContentType.IxroFen.key) {
                    StoryLauncher.openIxroFen(adapter.activity, story)
                } else if (contentTypeStr == ContentType.Rhymes.key) {
                    // For rhymes, the cached entry with the same id in DataCache.moreAppList is
                    // opened instead of the tapped story; a missing cache or no match opens
                    // nothing.
                    val rhymes = DataCache.moreAppList
                    if (rhymes != null) {
                        val found = rhymes.firstOrNull { (it as Story).id == story.id } as Story?
                        if (found != null) {
                            StoryLauncher.openRhymesPlayer(adapter.activity, found)
                        }
                    }
                }
            }
            12 -> {
                val adapter = first as app.search.ui.StoryListAdapter
                val story = second as Story
                // Opens the category details screen with the story as JSON under the Data extra,
                // then logs select_content with the category id and name.
                SoundManager.playClickSound()
                val context: Context = adapter.activity
                val intent = Intent(context, SearchCategoryDetailsActivity::class.java)
                intent.putExtra(ApiParam.Data.value, Gson().toJson(story))
                context.startActivity(intent)
                val bundle = Bundle()
                bundle.putInt(BookParam.CategoryId.value, story.id)
                bundle.putString(BookParam.CategoryName.value, story.name.toString())
                StoryAnalytics.analytics.logEvent("select_content", bundle)
            }
            13 -> {
                val app = first as MoreApp
                val adapter = second as ExploreAdapter
                try {
                    // The package name comes from the id query parameter of appUrl, and a URL
                    // without it does nothing.
                    val queryParameter = Uri.parse(app.appUrl).getQueryParameter("id")
                    if (queryParameter != null) {
                        SoundManager.playClickSound()
                        val context: Context = adapter.activity
                        // Starts the installed app if the package manager gives a launch intent,
                        // else opens that package's store page; any exception, such as no activity
                        // for the intent, is swallowed.
                        val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(queryParameter)
                        context.startActivity(
                            launchIntentForPackage
                                ?: Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + queryParameter)
                                )
                        )
                    }
                } catch (e: Exception) {
                    // Invalid app links are ignored
                }
            }
            14 -> {
                val adapter = first as ExploreAdapter
                val language = second as Language
                // The chosen language code is sent as a broadcast inside this package, and the
                // stored preference is left as it is.
                val intent = Intent("com.torvatix.languagechangeexplore")
                    .putExtra("language_code", language.languageCode)
                val context: Context = adapter.activity
                context.sendBroadcast(intent.setPackage(context.packageName))
            }
            15 -> {
                val dialog = value as DialogInterface
                val story = first as Story
                val activity = second as PlayerActivity
                // The dialog is closed, but the activity stays open.
                OfflineStoryStore.deleteStory(story.id)
                activity.sendBroadcast(Intent("com.torvatix.storydownload").setPackage(activity.packageName))
                dialog.dismiss()
            }
            16 -> {
                val stories = value as Array<Story>
                val manager = first as GridLayoutManager
                val fragment = second as OfflineIxroFenFragment
                // The label row after the stories spans the whole row.
                manager.spanSizeLookup = StorySpanSizeLookup(stories, Ref.IntRef().apply { element = manager.spanCount })
                val adapter = fragment.storyAdapter
                val editMode = (fragment.activity as OfflineDownloadsActivity).isEditMode
                // The adapter's flags are set and redrawn first, and then its stories are replaced
                // and redrawn again.
                adapter.highlightEnabled = true
                adapter.highlighted = editMode
                adapter.notifyDataSetChanged()
                val storyAdapter = fragment.storyAdapter
                storyAdapter.stories = stories
                storyAdapter.notifyDataSetChanged()
            }
            17 -> {
                val stories = value as Array<Story>
                val manager = first as GridLayoutManager
                val fragment = second as OfflineRhymesFragment
                // Here the lookup gets a fixed value of 1, not the manager's span count.
                manager.spanSizeLookup = StorySpanSizeLookup(stories, Ref.IntRef().apply { element = 1 })
                val adapter = fragment.storyAdapter
                val editMode = (fragment.activity as OfflineDownloadsActivity).isEditMode
                // showDownloads is always turned on, and showProgress follows the activity's edit
                // mode.
                adapter.showDownloads = true
                adapter.showProgress = editMode
                adapter.notifyDataSetChanged()
                val rhymesAdapter = fragment.storyAdapter
                rhymesAdapter.stories = stories
                rhymesAdapter.notifyDataSetChanged()
            }
            18 -> {
                val dialog = value as DialogInterface
                val story = first as Story
                val activity = second as RhymesPlayActivity
                // Deletes through StoryStorage and closes only the dialog, so the rhymes player
                // stays open.
                StoryStorage.deleteStory(story.id)
                activity.sendBroadcast(Intent("com.torvatix.storydownload").setPackage(activity.packageName))
                dialog.dismiss()
            }
            else -> {
                // Every other type lands here, and the story goes to the adapter's clickHandler,
                // or to nothing when that handler is null.
                val adapter = first as StoryListAdapter
                val story = second as Story
                adapter.clickHandler?.invoke(story)
            }
        }
    }
}
