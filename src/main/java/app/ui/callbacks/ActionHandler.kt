/*
 * Carries out one of several UI callbacks, chosen by kind and fed by three captured context
 * objects plus the runtime argument. Each branch casts ctxA, ctxB and ctxC to the types it
 * expects, so an instance whose contexts do not match its kind throws ClassCastException when
 * invoked. The branches route a daily popup tap, select a color card, start a story download in a
 * chosen language, switch stories from a countdown dialog, delete offline content and rebuild the
 * search grid. Every path returns Unit.
 */
package app.ui.callbacks

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiParam
import app.api.AppPrefs
import app.api.DataCache
import app.api.GameType
import app.api.SectionType
import app.binding.CardItemBinding
import app.colorfill.CardViewHolder
import app.colorfill.MixedItemAdapter
import app.explore.adapter.StoryListAdapter
import app.offline.OfflineStoryStore
import app.offline.OfflineStorage
import app.offline.StoryStorage
import app.search.OfflineIxroFenFragment
import app.search.OfflineRhymesFragment
import app.search.SearchFragment
import app.search.StorySpanSizeLookup
import app.fenvilix.StoryLauncher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.torvatix.MainActivity
import com.torvatix.R
import com.torvatix.model.Category
import com.torvatix.model.DailyPopup
import com.torvatix.model.Language
import com.torvatix.model.Story
import com.torvatix.ui.explore.PlayerActivity
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import com.torvatix.ui.search.SearchCategoryDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Implements (Any?) -> Any? so one class can be passed wherever a generic callback is expected;
 * the three contexts and kind are fixed at construction.
 */
class ActionHandler(
    val ctxA: Any?,
    val ctxB: Any?,
    val ctxC: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Unchecked casts are suppressed because arg and the contexts are untyped; kinds 1, 2 and 6
     * read arg, the others ignore it, and any kind outside 0 to 6 falls into the final else
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? {
        // kind selects which captured action this instance performs
        when (kind) {

            0 -> {
                // Kind 0 expects a DailyPopup, the dialog showing it and the hosting MainActivity,
                // and popup.types picks where the tap leads.
                val popup = ctxA as DailyPopup
                val dialogs = ctxB as Dialog
                val activit = ctxC as MainActivity

                val types = popup.types
                // Type 2 dismisses the dialog before opening the referenced story in the player.
                if (types == 2) {
                    dialogs.dismiss()
                    val story = Story(id = popup.referenceId, isLandscape = popup.isLandscape, isFree = popup.isFree)
                    StoryLauncher.openPlayer(activit, story)
                } else if (types == 1) {
                    val category = Category(id = popup.referenceId)
                    val intent = Intent(activit, SearchCategoryDetailsActivity::class.java)
                    intent.putExtra(ApiParam.Data.value, Gson().toJson(category))
                    activit.startActivity(intent)
                    dialogs.dismiss()
                } else if (types == 3) {
                    // Type 3 opens the subscription screen only for users who are not subscribed,
                    // but closes the dialog in either case.
                    if (!AppPrefs.isSubscribed()) {
                        activit.startActivity(
                            Intent(
                                activit,
                                NewSubscriptionActivity::class.java
                            )
                        )
                    }
                    dialogs.dismiss()
                } else if (types == 11) {
                    // Type 11 defers to extraPopup, whose own type is compared against SectionType
                    // values; a null extraPopup just closes the dialog.
                    val pl = popup.extraPopup
                    if (pl != null) {
                        val sratus = pl.type
                        if (sratus == SectionType.Category.type) {
                            // referenceId goes through its string form, so "42" gives id 42 while
                            // a missing or non-numeric value gives 0.
                            val category = Category(id = pl.referenceId?.toString()?.toIntOrNull() ?: 0)
                            val intent = Intent(activit, SearchCategoryDetailsActivity::class.java)
                            intent.putExtra(ApiParam.Data.value, Gson().toJson(category))
                            activit.startActivity(intent)
                        } else if (sratus == SectionType.Story.type) {
                            // A cached entry with a matching id is preferred; when the cache is
                            // null or has no match, a Story carrying only the id is built instead.
                            var item = DataCache.categories?.find {
                                (it as Story).id.toString() == pl.referenceId?.toString()
                            }
                            if (item == null) item = Story(id = pl.referenceId?.toString()?.toIntOrNull() ?: 0)
                            StoryLauncher.openPlayer(activit, item as Story)
                        } else if (sratus == SectionType.IxroFen.type) {
                            // Same lookup as the Story branch, but against DataCache.stories and
                            // opening the IxroFen screen.
                            var item = DataCache.stories?.find {
                                (it as Story).id.toString() == pl.referenceId?.toString()
                            }
                            if (item == null)
                                item = Story(id = pl.referenceId?.toString()?.toIntOrNull() ?: 0)
                            StoryLauncher.openIxroFen(activit, item as Story)
                        } else if (sratus == SectionType.Rhymes.type) {
                            // Same lookup against DataCache.moreAppList, opening the rhymes
                            // player.
                            var item = DataCache.moreAppList?.find {
                                (it as Story).id.toString() == pl.referenceId?.toString()
                            }
                            if (item == null) item = Story(id = pl.referenceId?.toString()?.toIntOrNull() ?: 0)
                            StoryLauncher.openRhymesPlayer(activit, item as Story)
                        } else if (sratus == SectionType.MoreApps.type) {
                            try {
                                // The package name comes from the id query parameter of
                                // androidUrl; an installed app is launched directly, otherwise its
                                // Google Play details page is opened, and any exception is
                                // swallowed so the dialog still closes.
                                val url = Uri.parse(pl.androidUrl.toString()).getQueryParameter("id").toString()
                                var intent = activit.packageManager.getLaunchIntentForPackage(url)
                                if (intent == null) intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$url"))
                                activit.startActivity(intent)
                            } catch (e: Exception) {
                            }
                        } else if (sratus == SectionType.Url.type) {
                            val url = pl.androidUrl.toString()
                            try {
                                val webpage = Uri.parse(url)
                                val intent = Intent(Intent.ACTION_VIEW, webpage)
                                activit.startActivity(intent)
                            } catch (e: Exception) {
                            }
                        } else if (sratus == SectionType.Activity.type) {
                            try {
                                // referenceId is mapped to a GameType, and a value with no match
                                // yields null, so no game opens.
                                val sdk = GameType.Companion.fromType(pl.referenceId.toString())
                                sdk?.let {
                                    StoryLauncher.openGame(activit, sdk)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Reached after every type 11 branch, including those whose launch failed.
                    dialogs.dismiss()
                } else {
                    dialogs.dismiss()
                }
            }

            1 -> {
                // Kind 1 handles a tap on a color card: v is the tapped view, slid down by the
                // _15px dimension over 200 ms.
                val v: View = arg as View
                val e = ctxA as MixedItemAdapter
                val w = ctxB as CardViewHolder
                val color = ctxC as String
                val b = ViewCompat.animate(v)
                b.translationY(
                    (e.host as AppCompatActivity).resources.getDimensionPixelSize(
                        R.dimen._15px
                    ).toFloat()
                )
                b.setDuration(200L)
                b.start()
                // When a different card is tapped, the previous one is redrawn before
                // selectedPosition moves, so only one card shows as selected; tapping the current
                // card skips this.
                if (e.selectedPosition != w.adapterPosition) {
                    val f: Int = e.selectedPosition
                    e.notifyItemChanged(f)
                    e.selectedPosition = w.adapterPosition
                }
                // Keeps the text before the first dot and prefixes "#", e.g. "FF8800.png" becomes
                // "#FF8800"; with no dot the whole string is kept. The result goes to the
                // adapter's options callback.
                val c = "#" + color.substringBefore(".")
                (e.options as (Any?) -> Any?).invoke(c)
                return Unit
            }

            2 -> {
                // Kind 2 runs after a language is picked; arg indexes languages, so an
                // out-of-range index throws, and a null story makes the call do nothing.
                val index: Int = arg as Int
                val activit = ctxA as PlayerActivity
                val languages = ctxB as Array<Language>
                val v = ctxC as CardItemBinding

                val s = activit.story
                if (s != null) {
                    // Records the chosen language code on the story, flags the activity as
                    // downloading and swaps the button to the pause icon.
                    s.downloadedLanguage = languages[index].languageCode
                    activit.isDownloading = true
                    v.buttonThird.setImageResource(R.drawable.vec_pause)
                    Toast.makeText(activit.applicationContext, "Download Started", Toast.LENGTH_LONG).show()
                    // The download coroutine runs on the IO dispatcher only when the store is not
                    // paused, while the activity becomes the store's listener either way.
                    if (!OfflineStoryStore.paused) {
                        CoroutineScope(Dispatchers.IO).launch { OfflineStoryStore.downloadStory(s) }
                    }
                    OfflineStoryStore.listener = activit
                }
                return Unit
            }

            3 -> {
                val activit = ctxA as PlayerActivity
                val dialog = ctxB as android.app.Dialog

                // Kind 3 cancels and clears the pending countdown first so it cannot fire after
                // the story switch.
                val con = activit.countDownTimer
                con?.cancel()
                activit.countDownTimer = null
                dialog.dismiss()
                // The story from ctxC replaces the activity's story and is reopened with the
                // current offline mode and finishActivity set, so the present player is closed.
                activit.story = ctxC as Story
                StoryLauncher.openPlayer(activit, activit.story!!, activit.isOfflineMode, finishActivity = true)
            }

            4 -> {
                val s = ctxA as Story
                val dialog = ctxB as MaterialAlertDialogBuilder
                val f = ctxC as OfflineIxroFenFragment

                // Kind 4 deletes an offline IxroFen story; if it is the one being downloaded, the
                // download state is reset before its data is removed.
                if (OfflineStorage.isDownloading &&
                    OfflineStorage.currentDownloading?.storyId == s.id
                ) {
                    OfflineStorage.resetDownloadState()
                }
                OfflineStorage.deleteStory(s.id)

                // setPackage limits the broadcast to this app, telling other screens that the
                // offline list changed before the fragment reloads its own list.
                dialog.context.sendBroadcast(
                    Intent("com.torvatix.storydownload").setPackage(
                        dialog.context.packageName
                    )
                )

                f.loadStories()
            }

            5 -> {
                val s = ctxA as Story
                val dialog = ctxB as MaterialAlertDialogBuilder
                val fr = ctxC as OfflineRhymesFragment

                // Kind 5 mirrors kind 4 but uses StoryStorage and its downloading flag for rhymes.
                if (StoryStorage.downloading && StoryStorage.currentDownloading?.storyId == s.id) {
                    StoryStorage.resetDownloadState()
                }

                StoryStorage.deleteStory(s.id)

                dialog.context.sendBroadcast(
                    Intent("com.torvatix.storydownload").setPackage(
                        dialog.context.packageName
                    )
                )

                fr.loadStories()
            }

            6 -> {
                // Kind 6 rebuilds the results grid from the story array passed as arg.
                val storyModels: Array<Story> = arg as Array<Story>
                val fragString = ctxA as SearchFragment
                val gridLayoutManager = ctxB as GridLayoutManager
                val index = ctxC as Ref.IntRef

                val llMgr = storyModels

                val ac = fragString.requireActivity()

                val adapter = StoryListAdapter(
                    onStoryClick = object : (Story) -> Unit {
                        override fun invoke(arg: Story) {
                            val story = arg as Story?
                            if (story != null) {
                                // Non-null story clicks are forwarded to a CallbackDispatcher of
                                // kind 17 bound to the same fragment.
                                CallbackDispatcher(fragString, 17).invoke(story)
                            }
                        }
                    },
                    mList = llMgr,
                    isGrid = true,
                    hasFooter = true,
                    activity = ac
                )

                // The span lookup receives the same stories and the IntRef as footerType, so span
                // sizes follow the list shown by the adapter.
                val spanSizeLookup = StorySpanSizeLookup(
                    stories = storyModels,
                    footerType = index
                )

                gridLayoutManager.spanSizeLookup = spanSizeLookup
                fragString.binding.recyclerView.layoutManager = gridLayoutManager

                // The fragment's activity must be an OfflineDownloadsActivity or this cast throws;
                // its edit mode drives isHighlighted, while isSelectable is set to true.
                val selectable = (fragString.activity as OfflineDownloadsActivity).isEditMode
                adapter.isSelectable = true
                adapter.isHighlighted = selectable

                // The adapter is notified and then attached, after the layout manager is in place.
                adapter.notifyDataSetChanged()
                fragString.binding.recyclerView.adapter = adapter
                return Unit
            }

            else -> {
                // The default branch deletes a story through OfflineStoryStore, resetting its
                // download state only when the store is paused and the current download has the
                // same id.
                val s = ctxA as Story
                val dialog = ctxB as MaterialAlertDialogBuilder
                val fragStr = ctxC as SearchFragment

                if (OfflineStoryStore.paused && OfflineStoryStore.currentDownloading?.storyId == s.id) {
                    OfflineStoryStore.resetDownloadState()
                }

                OfflineStoryStore.deleteStory(s.id)

                dialog.context.sendBroadcast(
                    Intent("com.torvatix.storydownload").setPackage(
                        dialog.context.packageName
                    )
                )

                // After the broadcast, the search fragment refreshes its own story list.
                fragStr.updateStoryList()
            }
        }
        // Branches without their own return, namely kinds 0, 3, 4, 5 and the default, end here.
        return Unit
    }
}
