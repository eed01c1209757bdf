/*
 * Runs the home screen: bottom navigation over the main_screen graph, a language picker, the
 * once-a-day popup, the exit sheet, an offline banner and Play in-app updates. onCreate wires
 * navigation, connectivity and data observers, a broadcast receiver and the update listener, then
 * starts coroutines for languages, an optional story opened by extra, and the daily popup. The
 * popup step leads into showStartupFlow, which asks for consent info and checks for updates, at
 * most once per activity instance. The language list lives in the companion object, and changing
 * language saves it, reloads data and recreates the activity so attachBaseContext applies the new
 * locale.
 */
package com.torvatix

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppContextWrapper
import app.api.AppPrefs
import app.api.CacheFile
import app.api.ConnectivityLiveData
import app.api.DataCache
import app.api.PrefKey
import app.binding.HomeScreenBinding
import app.ui.callbacks.ActionHandler
import app.ui.callbacks.ConsentUpdateListener
import app.ui.callbacks.DialogDismissListener
import app.ui.callbacks.ExploreViewModel
import app.ui.callbacks.MainActivityClickListener
import app.ui.callbacks.MainActivityObservers
import app.ui.callbacks.UiActionHandler
import app.fenvilix.StoryLauncher
import app.games.selection.LanguageClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.torvatix.model.DailyPopup
import com.torvatix.model.Language
import com.torvatix.model.Story
import com.torvatix.ui.explore.ExploreFragment
import com.torvatix.ui.profile.ProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The home screen: the tabs of the navigation graph main_screen (Explore, audio stories, rhymes,
 * profile; "Activity" opens the game selection), the language picker, the daily popup, the exit
 * dialog, the offline banner and the in-app update.
 */
@AndroidEntryPoint
class MainActivity : AppCompatActivity(), LanguageClickListener {

    /**
     * Inflated on first access; the NONE mode skips locking because only the main thread touches
     * it.
     */
    val binding: HomeScreenBinding by lazy(LazyThreadSafetyMode.NONE) { HomeScreenBinding.inflate(layoutInflater) }

    /** Shared with the tabs' fragments through activityViewModels(). */
    val viewModel: ExploreViewModel by viewModels()

    lateinit var appUpdateManager: AppUpdateManager
    lateinit var navController: NavController

    /** Launches the in-app update flow (MainActivityObservers kind 1). */
    var notificationPermissionLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /** The update info the update flow was last started for. */
    var pendingDialog: AppUpdateInfo? = null

    /** Set when get_language failed; the next reconnect fetches the languages again. */
    var languageFetchFailed = false

    /** Set when the home data failed to load; the next reconnect loads it again. */
    var dailyPopupShown = false

    /** Set once today's daily popup was shown and closed, or there was none to show. */
    var dailyPopupHandled = false

    /**
     * Guards showStartupFlow so the consent request and update check run once even if both the
     * popup path and a dismiss reach it.
     */
    private var startupFlowShown = false
    private val gson = Gson()

    /**
     * Only the DOWNLOADED state matters here; other install states are ignored.
     */
    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) onUpdateDownloaded()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A language broadcast carrying the current code is dropped, so it cannot trigger a
            // pointless reload and recreate.
            if (intent.action == "com.torvatix.languagechangeexplore") {
                val code = intent.getStringExtra("language_code")
                if (code != null && code != AppPrefs.getLanguageCode()) changeLanguage(code)
                return
            }
            // The tabs' fragments react to the app's broadcasts through their handleIntent.
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
            // Only the nav host's child fragments are visited, so only tabs currently attached get
            // the intent.
            for (fragment in host.childFragmentManager.fragments) {
                when (fragment) {
                    is ExploreFragment -> fragment.handleIntent(intent)
                    is ProfileFragment -> fragment.handleIntent(intent)
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The chosen language's locale applies to this screen's resources.
        val code = try {
            // Reading preferences can throw this early; any failure falls back to the unchanged
            // system configuration.
            AppPrefs.getLanguageCode()
        } catch (e: Exception) {
            null
        }
        if (code == null) {
            super.attachBaseContext(newBase)
            return
        }
        val locale = Locale(code)
        // Also sets the process default, so later default-locale formatting follows the chosen
        // language.
        Locale.setDefault(locale)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        super.attachBaseContext(AppContextWrapper(newBase.createConfigurationContext(config)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before the force-update check, so the binding exists even on the
        // early-finish path.
        setContentView(binding.root)

        // A force update (check_to_update_data answered 491) leaves only the update screen.
        if (AppPrefs.sharedPreferences.getString(PrefKey.UpdateApp.key, null) != null) {
            // Returning here skips every registration below, which is why onDestroy checks
            // appUpdateManager before unregistering.
            startActivity(Intent(this, AppUpdateActivity::class.java))
            finish()
            return
        }

        // Result launchers must be registered before the activity is started, so this happens in
        // onCreate; the result itself is ignored.
        notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        navController.graph = navController.navInflater.inflate(R.xml.main_screen)
        // Wires tab selection to destinations, but the next call replaces its item listener with
        // one that intercepts the Activity item.
        NavigationUI.setupWithNavController(binding.navView, navController)
        binding.navView.setOnItemSelectedListener { item ->
            if (item.itemId == R.id.navigation_activities) {
                // "Activity" is no tab: it opens the game selection screen.
                MainActivityClickListener(this, 1).onClick(binding.navView)
                // Returning false leaves the Activity item unselected, so the highlighted tab
                // stays the current one.
                false
            } else {
                NavigationUI.onNavDestinationSelected(item, navController)
            }
        }

        // Offline banner; a reconnect retries what failed.
        ConnectivityLiveData(this).observe(this) { connected -> MainActivityObservers(this, 0).invoke(connected) }
        // Loader and error toast of the home data.
        viewModel.storiesFlow.observe(this) { resource -> MainActivityObservers(this, 2).invoke(resource) }

        onBackPressedDispatcher.addCallback(this) {
            // From any tab but Explore, back switches to Explore, which goes through the item
            // listener; only on Explore does it offer to exit.
            if (navController.currentDestination?.id != R.id.navigation_explore) {
                binding.navView.selectedItemId = R.id.navigation_explore
            } else {
                showExitDialog()
            }
        }

        val filter = IntentFilter().apply {
            addAction("com.torvatix.languagechangeexplore")
            addAction("com.torvatix.updatebanner")
            addAction("com.torvatix.storydownload")
            addAction("com.torvatix.updateprofile")
            addAction("com.torvatix.loginlogout")
            addAction("com.torvatix.subsciption")
        }
        // Not exported: broadcasts from other apps are not delivered to this receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(installListener)

        lifecycleScope.launch { fetchLanguages() }
        // On recreation, for example after recreate() in changeLanguage, the story and the daily
        // popup are not fetched again; languages always are.
        if (savedInstanceState == null) {
            val storyId = intent.getIntExtra(ApiParam.StoryID.value, -1)
            // A missing extra reads as -1 and zero is excluded, so only positive ids open a story.
            if (storyId > 0) {
                lifecycleScope.launch { fetchStoryDetail(Story(id = storyId)) }
            }
            lifecycleScope.launch { fetchDailyPopup() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::appUpdateManager.isInitialized) {
            appUpdateManager.unregisterListener(installListener)
            // Catches the exception thrown when the receiver is not registered.
            try {
                unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    /** get_language: the languages the picker offers. */
    suspend fun fetchLanguages() {
        val params = JSONObject()
        params.put(ApiParam.Method.value, ApiMethod.GetLanguage.method)
        val result = ApiClient.postToServer(params)
        // A failed call or a reply without a data array counts as failure and leaves the current
        // list untouched.
        val data = if (result.isSuccess) result.jsonObject?.optJSONArray(ApiParam.Data.value) else null
        if (data == null) {
            languageFetchFailed = true
            return
        }
        // Gson yields null for a JSON null, which becomes an empty list rather than a crash.
        languages = gson.fromJson(data.toString(), Array<Language>::class.java) ?: emptyArray()
        languageFetchFailed = false
    }

    /** get_daily_popup, once a day: today's popup is shown, then the startup flow goes on. */
    suspend fun fetchDailyPopup() {
        // Locale.US keeps the digits ASCII whatever default attachBaseContext set, so the day's
        // file name stays stable; the name is the popup file's base name, eight digits of year,
        // month and day, then .txt.
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val fileName = CacheFile.DailyPopupFile.fileName + today + ".txt"
        // A file for today means the popup was already shown today, so the server is not asked
        // again.
        val shownToday = withContext(Dispatchers.IO) { DataCache.readJsonFile(fileName) } != null
        var popupJson: String? = null
        if (!shownToday) {
            val params = JSONObject()
            params.put(ApiParam.Method.value, ApiMethod.GetDailyPopup.method)
            params.put(ApiParam.LanguageID.value, AppPrefs.getLanguageId())
            val result = ApiClient.postToServer(params)
            if (result.isSuccess) popupJson = result.jsonObject?.optJSONObject(ApiParam.Data.value)?.toString()
        }
        val popup = popupJson?.let {
            try {
                gson.fromJson(it, DailyPopup::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // No popup, a failed request, bad JSON or a finishing activity all skip straight to the
        // startup flow.
        if (popup == null || isFinishing) {
            dailyPopupHandled = true
            showStartupFlow()
            return
        }
        // The day's file is written only when a popup is about to show, so a failed day is retried
        // on the next launch.
        withContext(Dispatchers.IO) { DataCache.writeJsonFile(popupJson, fileName) }
        showDailyPopup(popup)
    }

    /** story_detail for a story this screen was opened with, then its player. */
    suspend fun fetchStoryDetail(story: Story?) {
        val params = JSONObject()
        params.put(ApiParam.Method.value, ApiMethod.StoryDetail.method)
        params.put(ApiParam.LanguageID.value, AppPrefs.getLanguageId())
        params.put(ApiParam.StoryID.value, story?.id)
        val result = ApiClient.postToServer(params)
        if (!result.isSuccess) return
        // The story detail arrives as a JSON string inside data and is parsed a second time below;
        // any missing piece ends quietly.
        val json = result.jsonObject?.optJSONObject(ApiParam.Data.value)?.optString(ApiParam.StoryDetail.value) ?: return
        val details = try {
            gson.fromJson(json, Story::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        if (!isFinishing) StoryLauncher.openPlayer(this, details)
    }

    private fun showDailyPopup(popup: DailyPopup) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.daily_popup)
        // The transparent window background lets the layout's own shape show; the width then fills
        // the screen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = dialog.findViewById<ImageView>(R.id.popupImage)
        Glide.with(this).load(popup.imageUrl).into(image)
        image.setOnClickListener { ActionHandler(popup, dialog, this, 0).invoke(null) }
        dialog.findViewById<ImageButton>(R.id.popupClose).setOnClickListener { dialog.dismiss() }
        // The startup flow is not started on this path; closing the popup goes through this
        // listener.
        dialog.setOnDismissListener(DialogDismissListener(this, 0))
        dialog.show()
    }

    /** After the daily popup: the consent form where one is needed, and the in-app update check. */
    fun showStartupFlow() {
        if (startupFlowShown || isFinishing) return
        startupFlowShown = true
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Marks the request as for users under the age of consent; ConsentUpdateListener handles
        // the answer and failures are ignored.
        consentInformation.requestConsentInfoUpdate(
            this,
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(true).build(),
            ConsentUpdateListener(this),
        ) { }
        val infoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        // Only a successful lookup reaches the update observer; a failed one starts no update.
        infoTask.addOnSuccessListener { info -> MainActivityObservers(this, 1).invoke(info) }
    }

    /** A flexible update finished downloading: offer the restart that installs it. */
    fun onUpdateDownloaded() {
        // Indefinite, so the offer stays until the user taps restart.
        Snackbar.make(binding.root, getString(R.string.home_update_restart), Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.home_restart), MainActivityClickListener(this, 0))
            .show()
    }

    fun showLanguageDialog() {
        // The local copy shadows the companion list, so the retry below names
        // MainActivity.languages to see the freshly fetched list.
        val languages = languages
        if (languages.isEmpty()) {
            lifecycleScope.launch {
                fetchLanguages()
                // One retry only: if the fetch fails again, no dialog shows and no further attempt
                // is made.
                if (MainActivity.languages.isNotEmpty() && !isFinishing) showLanguageDialog()
            }
            return
        }
        // A language without a name shows its code, and one with neither shows an empty entry.
        val names = languages.map { it.name ?: it.languageCode ?: "" }.toTypedArray()
        // When no entry matches the saved code the index is -1 and no item is checked.
        val current = languages.indexOfFirst { it.languageCode == AppPrefs.getLanguageCode() }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.choose_language)
            .setSingleChoiceItems(names, current) { dialog, which ->
                dialog.dismiss()
                UiActionHandler(0, languages, this).invoke(which)
            }
            .show()
    }

    /** A card of the feed's Languages row (MixedItemAdapter kind 3) picks that language. */
    override fun onLanguageClick(language: Language) = UiActionHandler(0, arrayOf(language), this).invoke(0)

    /** The profile tab's name for the language picker. */
    fun showLanguageSelector() = showLanguageDialog()

    /** Saves the language, reloads the home data in it and redraws the screen in its locale. */
    fun changeLanguage(code: String) {
        // The stored code is what attachBaseContext reads when recreate() rebuilds the activity
        // below.
        AppPrefs.editor.putString(PrefKey.Language.key, code)
        AppPrefs.editor.apply()
        // Asks the view model to reload before the activity is torn down; the view model outlives
        // recreate().
        viewModel.loadData(true)
        recreate()
    }

    fun showExitDialog() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.exit_app_view)
        dialog.findViewById<View>(R.id.btn_exit)?.setOnClickListener { UiActionHandler(1, dialog, this).invoke(null) }
        dialog.findViewById<View>(R.id.btn_stay)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Kept in the companion so the list survives recreate() and other screens can read it without
     * a fetch.
     */
    companion object {
        /** The languages get_language answered; empty until then. */
        @JvmField
        var languages: Array<Language> = emptyArray()
    }
}
