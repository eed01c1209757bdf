/*
 * Runs the player screen's callbacks, with one instance per role chosen by the branch number
 * passed in. The story-resource branch is the entry point: on success it stores the story, settles
 * the playing language, orientation and ads, starts loading pages, and registers new instances of
 * this same class as the button handlers. Those instances handle previous and next, the language
 * dialog, sharing, playback-state changes and back. The isAutoPlay and isPrepared flags on the
 * activity gate work that should run only once per load.
 */
package app.explore.adapter

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.lifecycle.viewModelScope
import app.ads.InterstitialHost
import app.api.AppPrefs
import app.api.PrefKey
import app.fenvilix.DialogButtonColorListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.torvatix.R
import com.torvatix.model.Resource
import com.torvatix.model.Story
import com.torvatix.ui.explore.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random

// --- PlayerActivity consolidated callbacks ---

internal class PlayerActionHandler(
    private val activity: PlayerActivity,
    private val branch: Int,
) : (Any?) -> Unit {
    /**
     * Branches: 0 takes a Resource<Story>, 1 and 2 seek previous or next, 3 opens the language
     * dialog, 4 shares, 5 takes a playing flag, and any other value goes back; each casts arg to
     * its own type, so a wrong argument throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (branch) {
            0 -> {
                val resource = arg as Resource<Story>
                when (resource) {
                    is Resource.Success -> {
                        resource.data?.let { fetchedStory ->
                            activity.story = fetchedStory

                            // Fall back to the story's first language when the current one is not offered
                            val currentLang = fetchedStory.languageList?.find { it.languageCode == activity.currentLanguage }
                            // The fallback runs only when the saved language is missing from the
                            // new story, and nothing changes if the story has no languages at all.
                            if (currentLang == null) {
                                activity.story?.languageList?.firstOrNull()?.languageCode?.let { firstCode ->
                                    activity.currentLanguage = firstCode
                                    // The fallback is saved as the playing language, so the dialog
                                    // in branch 3 later checks the same entry.
                                    AppPrefs.editor.putString(PrefKey.PlayingLanguage.key, firstCode)
                                    AppPrefs.editor.apply()
                                }
                            }

                            activity.setStatusBarPadding()

                            // Only the exact string "yes" selects landscape; null or any other
                            // value gives portrait.
                            activity.requestedOrientation = if (activity.story?.isLandscape == "yes") {
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }

                            // Secondary ad setup
                            if (!AppPrefs.isSubscribed()) {
                                // The landscape or portrait banner key follows the same "yes" test
                                // as the orientation above.
                                val bannerUrl =
                                    if (activity.story?.isLandscape == "yes") Firebase.remoteConfig.getString(
                                        "banner_land"
                                    )
                                    else Firebase.remoteConfig.getString("banner_pot")

                                // With a blank remote value, no timer is started and no bitmap is
                                // loaded.
                                if (!bannerUrl.isBlank()) {
                                    activity.extraAdTimer = ProgressCountdownTimer(activity, 0)
                                    activity.extraAdTimer?.start2()

                                    @Suppress("UNCHECKED_CAST")
                                    activity.viewModel.viewModelScope.launch(
                                        Dispatchers.IO,
                                        block = LoadBitmapCoroutine(activity, bannerUrl, null) as suspend CoroutineScope.() -> Unit
                                    )
                                }
                            }

                            // Proceed to fetch pages and setup player
                            activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                                // Page fetching starts here after the success path, and also in
                                // the Error branch, so a failed story fetch still tries to load
                                // pages.
                                activity.fetchStoryPages()
                            }

                            // --- Setup Main Listeners ---
                            with(AppPrefs) {
                                // setOnClick is called with AppPrefs as the implicit receiver;
                                // each button gets a fresh handler bound to its own branch.
                                activity.binding.prevButton.setOnClick(PlayerActionHandler(activity, 1))
                                activity.binding.nextButton.setOnClick(PlayerActionHandler(activity, 2))
                            }

                            // --- Setup Aux Listeners ---
                            with(activity.auxBinding) {
                                textSecondary.text = activity.story?.name
                                textPrimary.text = activity.story?.description

                                // Language
                                with(AppPrefs) {
                                    buttonSecond.setOnClick(PlayerActionHandler(activity, 3))

                                    // Share
                                    buttonFourth.setOnClick(PlayerActionHandler(activity, 4))

                                    // Download
                                    buttonThird.setOnClick(PlayerDialogHandler(activity, activity.auxBinding, 0))
                                }

                                buttonStateful.setOnClickListener(PlayerClickListener(activity, 0))
                            }

                            // The WITH_DOWNLOAD extra presses the download button once; setting
                            // isPrepared first stops a repeated success result from pressing it
                            // again.
                            if (activity.intent.extras?.getString("WITH_DOWNLOAD") != null && !activity.isPrepared) {
                                activity.isPrepared = true
                                activity.auxBinding.buttonThird.callOnClick()
                            }
                            // Init interstitials
                            if (!AppPrefs.isSubscribed()) {
                                activity.interstitialHost =
                                    InterstitialHost(activity).apply { load() }
                                // Example: 10 pages gives minPages 5, so the ad index is 2, 3 or 4
                                // (upper bound exclusive); with no page list, 4 gives 2, raised to
                                // 3, so the index is always 2.
                                val totalPages = activity.story?.page?.size ?: 4
                                val minPages = (totalPages / 2).coerceAtLeast(3)
                                activity.adPageIndex = Random.nextInt(2, minPages)
                            }
                        }

                        // The overlay is hidden after success even when the resource carries no
                        // data.
                        activity.binding.overlayLayout.visibility = View.GONE
                    }

                    is Resource.Error -> {
                        // Setting isAutoPlay again lets branch 5 start the details load on the
                        // next play event.
                        activity.isAutoPlay = true
                        activity.binding.overlayLayout.visibility = View.GONE
                        val msg = resource.message ?: "Something Went Wrong"
                        Toast.makeText(
                            activity.applicationContext,
                            msg,
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // No dispatcher is given here, so this fetch runs on the view model
                        // scope's default dispatcher instead of IO.
                        activity.viewModel.viewModelScope.launch { activity.fetchStoryPages() }
                    }

                    is Resource.Loading -> {
                        activity.binding.overlayLayout.visibility = View.VISIBLE
                    }
                }
            }

            1 -> {
                val view = arg as android.view.View
                activity.player?.seekToPreviousMediaItem()
            }

            2 -> {
                val view = arg as android.view.View
                activity.player?.seekToNextMediaItem()
            }

            3 -> {
                val v = arg as android.view.View
                val hasLanguages = activity.story?.languageList != null
                if (hasLanguages) {
                    val builder = MaterialAlertDialogBuilder(activity)
                    builder.setTitle(activity.getString(R.string.languages))

                    val languageNames = mutableListOf<CharSequence>()
                    // Languages without a name are left out of the dialog list.
                    activity.story?.languageList!!.forEach { lang -> lang.name?.let { languageNames.add(it) } }

                    // Dismissal, whether by choosing or cancelling, is passed to
                    // LanguageSelectListener branch 0 with -1 as the index.
                    builder.setOnDismissListener { LanguageSelectListener(activity, 0).onClick(it, -1) }

                    val items = languageNames.toTypedArray()
                    val languageList = activity.story?.languageList
                    // When no language matches the saved one, indexOfFirst gives -1 and the list
                    // opens with nothing checked.
                    val checkedIndex = languageList!!.indexOfFirst { it.languageCode == AppPrefs.getPlayingLanguage() }

                    // Single-choice list of the story's languages
                    builder.setSingleChoiceItems(items, checkedIndex, LanguageSelectListener(activity, 1))

                    val dialog = builder.create()
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    // A cancel by back or outside touch resumes playback.
                    dialog.setOnCancelListener { activity.resumePlayer() }
                    dialog.setOnShowListener(DialogButtonColorListener(dialog, 5))
                    dialog.show()
                }
            }

            4 -> {
                val v = arg as android.view.View
                // Pending progress callbacks are removed before the share chooser opens, so
                // progress stops advancing meanwhile.
                activity.customHandler?.removeCallbacks(activity.progressHandler)
                activity.story?.let {
                    ShareCompat.IntentBuilder(activity)
                        .setType("text/plain")
                        .setChooserTitle("Share Story")
                        .setText("https://share.example/share.php?id=" + it.guid)
                        .startChooser()
                }
            }

            5 -> {
                val isPlaying = arg as Boolean
                if (!activity.isDownloaded) {
                    // Clearing isAutoPlay first makes the details load run once per play start,
                    // not on every later playing event.
                    if (isPlaying && activity.isAutoPlay) {
                        activity.isAutoPlay = false
                        val vm = activity.viewModel
                        val story = activity.story
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            StoryDetailsLoader(vm, story).run()
                        }
                    }

                    // The info label is hidden while playing and shown while paused, but only for
                    // stories that are not downloaded.
                    activity.binding.infoLabel.isGone = isPlaying
                }
            }

            else -> {
                // The view is only cast; any button routed here acts as back.
                val v = arg as android.view.View
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
