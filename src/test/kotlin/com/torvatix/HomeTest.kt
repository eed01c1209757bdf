/*
 * Drives the home screen in Robolectric against the stub backend. Each test builds MainActivity
 * from a plain intent and waits with Stub.await until the feed, a dialog or a flag shows up. It
 * then clicks views and checks what is displayed or which activity was started next. The helpers
 * tab and sections read the navigation host's current fragment and the Explore adapter's section
 * names, which several tests poll. Preferences and the cache directory outlive each test, so the
 * @Before hook and popup clear what a test depends on, and the popup tests set the stub's popup
 * index back to null when done.
 */
package com.torvatix

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.api.ApiParam
import app.explore.adapter.CategoryViewHolder
import app.explore.adapter.StoryListAdapter2
import app.upcoming.stories.StoryViewHolder
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torvatix.model.CheckedData
import com.torvatix.ui.explore.PlayerActivity
import com.torvatix.ui.search.SearchCategoryDetailsActivity
import com.torvatix.ui.upcoming.UpComingStoriesActivity
import org.json.JSONObject
import app.api.AppPrefs
import app.api.DataCache
import app.api.PrefKey
import app.ui.callbacks.ExploreViewModel
import com.torvatix.model.Category
import com.torvatix.model.ExploreDataModel
import com.torvatix.model.Resource
import com.torvatix.model.Story
import com.torvatix.ui.activities.GameSelectionActivity
import com.torvatix.ui.explore.ExploreFragment
import com.torvatix.ui.ixrofen.IxroFenFragment
import com.torvatix.ui.profile.ProfileFragment
import com.torvatix.ui.rhymes.RhymesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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

/** The home screen, opened as the splash hands it over (a plain intent), against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Removing both keys makes every test start with the default language and no forced update;
     * forceUpdateLeavesOnlyTheUpdateScreen writes the update key again itself.
     */
    @Before fun englishNoForcedUpdate() { // the app's statics outlive a test here
        AppPrefs.editor.remove(PrefKey.Language.key).remove(PrefKey.UpdateApp.key).commit()
    }

    /**
     * Stub.server is read before the activity is built, as the bare Stub.server lines elsewhere
     * do; let then returns the activity controller, not the server.
     */
    private fun open() = Stub.server.let { Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup() }
    /**
     * Returns only the activity; tests that need the instance recreated after a locale change call
     * open and keep the controller.
     */
    private fun start(): MainActivity = open().get()

    /**
     * The primary navigation fragment of the host's child manager is the tab being shown; the !!
     * fails the test if the host fragment is missing.
     */
    private fun tab(a: MainActivity): Fragment? =
        a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Yields an empty list while another tab is shown or the adapter has no data yet, so await
     * conditions keep polling instead of throwing.
     */
    private fun sections(a: MainActivity): List<String?> =
        (tab(a) as? ExploreFragment)?.adapter?.value?.categories?.map { it.name }.orEmpty()

    @Test fun homeFeedShowsTheStubsSections() {
        val a = start()
        Stub.await { sections(a).contains("Animal Friends") }
        assertTrue(sections(a).containsAll(listOf("Free Stories", "Bedtime")))
    }

    /**
     * Each click is followed by idling the main looper so the navigation transaction commits
     * before the shown fragment is checked; Explore comes last, which leaves the home tab
     * selected.
     */
    @Test fun eachTabShowsItsFragment() {
        val a = start()
        for ((id, cls) in listOf(R.id.navigation_audio_story to IxroFenFragment::class.java,
                R.id.navigation_rhymes to RhymesFragment::class.java, R.id.navigation_profile to ProfileFragment::class.java,
                R.id.navigation_explore to ExploreFragment::class.java)) {
            a.binding.navView.findViewById<View>(id)!!.performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(cls.isInstance(tab(a)))
        }
    }

    @Test fun changingTheLanguageRefetchesTheFeedInIt() {
        val home = open()
        val a = home.get()
        // Both the feed and the language list must be loaded, since the picker's rows and the
        // Hindi index come from MainActivity.languages.
        Stub.await { sections(a).contains("Animal Friends") && MainActivity.languages.isNotEmpty() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the button ignores taps within a second of the last
        (tab(a) as ExploreFragment).binding.actionButton.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val hindi = MainActivity.languages.indexOfFirst { it.languageCode == "hi" }
        // The row position is the index of the "hi" entry, so the picker's list is expected to
        // follow the order of MainActivity.languages.
        picker.listView.performItemClick(null, hindi, hindi.toLong())
        // the screen is recreated in the new locale and the feed comes back in Hindi
        Stub.await { AppPrefs.getLanguageCode() == "hi" && sections(home.get()).contains("जानवर दोस्त") }
        // A different instance from home.get() shows the activity was recreated, not just
        // refreshed.
        assertTrue(home.get() !== a)
    }

    /** The home screen with the stub's popup number [index] shown over it. */
    private fun popup(index: Int): Pair<MainActivity, Dialog> {
        DataCache.clearCachedFiles() // the cache dir, which keeps today's popup, outlives a test here
        Stub.server.setPopupIndex(index)
        val a = start()
        // Waiting for a showing dialog that contains popupImage keeps any other dialog from
        // satisfying the wait.
        Stub.await { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.popupImage) != null } == true }
        return a to ShadowDialog.getLatestDialog()
    }

    @Test fun dailyPopupShowsOnceADayAndItsImageOpensItsCategoryOrStory() {
        // the stub's rotation: Friendship (types 1), then a story anyone may open (types 2)
        for ((index, target) in listOf(0 to (SearchCategoryDetailsActivity::class.java to 10), 1 to (PlayerActivity::class.java to 101))) {
            val (a, popup) = popup(index)
            val window = popup.window!!.decorView
            touch(window, window.width / 2f, window.height / 2f) // a finger on the middle of the popup
            val opened = shadowOf(a).nextStartedActivity
            assertEquals(target.first.name, opened.component!!.className)
            assertEquals(target.second, JSONObject(opened.getStringExtra(ApiParam.Data.value)!!).getInt("id"))
            assertTrue(!popup.isShowing)
        }
        // With no popup index set, a second start can only show a popup the app itself still
        // holds, which the checks below rule out.
        Stub.server.setPopupIndex(null)
        // the same day, the home screen opens without it
        val shown = ShadowDialog.getLatestDialog()
        val b = start()
        Stub.await { b.dailyPopupHandled }
        assertSame(shown, ShadowDialog.getLatestDialog())
    }

    @Test fun aFingerOnThePopupsCloseWordClosesIt() {
        val (a, popup) = popup(0)
        // The close word is taken as the first TextView in the parent of popupClose, not
        // popupClose itself.
        val word = (popup.findViewById<View>(R.id.popupClose).parent as View).first<android.widget.TextView>()!!
        // getLocationInWindow gives the word's offset within the popup window, so adding half its
        // size aims the touch on the decor view at the word's centre.
        val at = IntArray(2).also { word.getLocationInWindow(it) }
        touch(popup.window!!.decorView, at[0] + word.width / 2f, at[1] + word.height / 2f)
        assertTrue(!popup.isShowing)
        // A null next started activity shows that closing opened no category or story.
        assertEquals(null, shadowOf(a).nextStartedActivity)
        Stub.server.setPopupIndex(null)
    }

    private fun layOut(rv: RecyclerView, width: Int = 1080) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // taps within a second of the last are ignored
        // Exact specs of width by 20000 px lay out far more rows than the feed holds, so
        // findViewHolderForAdapterPosition returns holders for every position instead of null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, width, 20000)
    }

    @Test fun theUpcomingEntryOpensTheUpcomingStories() {
        val a = start()
        Stub.await { sections(a).isNotEmpty() }
        val feed = (tab(a) as ExploreFragment).binding.recyclerView
        layOut(feed)
        // after the sections, before the bottom padding
        feed.findViewHolderForAdapterPosition(feed.adapter!!.itemCount - 2)!!.itemView.performClick()
        val opened = shadowOf(a).nextStartedActivity
        assertEquals(UpComingStoriesActivity::class.java.name, opened.component!!.className)
        // Stub.start launches the captured intent so the upcoming screen loads from the stub.
        val screen = Stub.start(UpComingStoriesActivity::class.java, opened)
        Stub.await { screen.storiesAdapter.stories.isNotEmpty() }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        layOut(list)
        assertEquals("The Penguin Postman", (list.findViewHolderForAdapterPosition(0) as StoryViewHolder).title.text.toString())
    }

    @Test fun aCategoryCardListsAllTheCategorysStoriesUnderItsName() {
        val a = start()
        Stub.await { sections(a).contains("Categories") }
        val explore = tab(a) as ExploreFragment
        layOut(explore.binding.recyclerView)
        // the categories section is shown in two rows; Friendship's card is in one of them
        val row = explore.adapter.value.categories.indexOfFirst { it.contentType == "category" && it.story!!.any { s -> s.name == "Friendship" } }
        // The adapter position is one past the category index, because the feed's adapter places
        // one item before the sections.
        val cards = (explore.binding.recyclerView.findViewHolderForAdapterPosition(row + 1) as CategoryViewHolder).recyclerView
        // A width of 20000 px lays out every card of the horizontal row, wherever Friendship falls
        // in it.
        layOut(cards, 20000)
        val card = (cards.adapter as StoryListAdapter2).stories.indexOfFirst { it.name == "Friendship" }
        cards.findViewHolderForAdapterPosition(card)!!.itemView.performClick()
        val screen = Stub.start(SearchCategoryDetailsActivity::class.java, shadowOf(a).nextStartedActivity)
        Stub.await { screen.adapter.stories.isNotEmpty() }
        assertEquals("Friendship", screen.binding().toolbar.title)
        assertEquals(setOf(103, 111, 115), screen.adapter.stories.map { it.id }.toSet())
    }

    @Test fun pullingTheFeedChecksForNewDataThenReloadsIt() {
        val a = start()
        Stub.await { sections(a).isNotEmpty() }
        AppPrefs.saveCheckedData(CheckedData()) // as before any check
        val refresh = (tab(a) as ExploreFragment).binding.swipeRefresh
        // The private listener is read by reflection and called directly, because no swipe gesture
        // is simulated.
        val pulled = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
        refresh.isRefreshing = true // as a pull leaves it
        (pulled as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // the stub's catalogue date is stored, and the reloaded feed ends the spinner
        Stub.await { AppPrefs.getCheckedData().lastUpdatedDate == "2025-06-01 10:00:00" && !refresh.isRefreshing }
        // The sections are checked after the spinner stops, so the reloaded feed must still hold
        // the stub's data.
        assertTrue(sections(a).contains("Animal Friends"))
    }

    @Test fun backShowsTheExitDialogWhoseExitFinishes() {
        val a = start()
        // Either the popup check has finished or a popup is showing; dismissing that popup lets
        // the back press below reach the exit dialog.
        Stub.await { a.dailyPopupHandled || ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog()?.dismiss()
        a.onBackPressedDispatcher.onBackPressed()
        val exit: Dialog = ShadowDialog.getLatestDialog()
        exit.findViewById<View>(R.id.btn_exit)!!.performClick()
        assertTrue(a.isFinishing)
    }

    @Test fun activityEntryOpensGameSelection() {
        val a = start()
        a.binding.navView.findViewById<View>(R.id.navigation_activities)!!.performClick()
        assertEquals(GameSelectionActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // The activities entry only starts another activity, so the shown tab stays Explore.
        assertTrue(tab(a) is ExploreFragment)
    }

    @Test fun forceUpdateLeavesOnlyTheUpdateScreen() {
        Stub.server
        // Set after the @Before hook has cleared it, so only this test sees a forced update.
        AppPrefs.editor.putString(PrefKey.UpdateApp.key, "update").commit()
        val a = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        assertEquals(AppUpdateActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test fun offlineShowsTheBannerAndAReconnectReloadsWhatFailed() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // The current network info is kept so it can be restored after the offline start.
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        val a = start()
        val banner = a.binding.statusLayout.statusText
        // The stories flow ending in Resource.Error marks the failed offline load the banner
        // reports.
        Stub.await { a.viewModel.storiesFlow.value is Resource.Error }
        assertEquals(View.VISIBLE, banner.visibility)
        shadowOf(cm).setActiveNetworkInfo(online)
        // Restoring the info does not notify listeners, so each registered callback's onAvailable
        // is called by hand to simulate the reconnect.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        Stub.await { banner.visibility == View.GONE && sections(a).contains("Animal Friends") }
    }

    @Test fun sectionArrangementPutsTheFreeCategoryFirstAndSplitsTheCategoryRow() {
        Stub.server
        // Each generated story gets id 1000 plus its position; only the counts matter to the
        // arrangement.
        val stories = { n: Int -> Array(n) { Story(id = 1000 + it) } }
        val cats = (1..9).map { Category(id = it, contentType = "story", story = stories(2)) } +
            listOf(Category(id = 18, contentType = "story", story = stories(2)), Category(id = 50, contentType = "category", story = stories(6)),
                Category(id = 60, contentType = "rhymes", story = stories(2)), Category(id = 70, contentType = "audio_story", story = stories(2)))
        val model = ExploreDataModel(categoryArray = cats.toTypedArray())
        // arrangeCategories rearranges the model's categoryArray in place, so the result is read
        // back from the same model.
        ExploreViewModel().arrangeCategories(model)
        val arranged = model.categoryArray!!
        assertEquals(18, arranged[0].id) // a free user's first row
        // The single category-type section with 6 stories comes out as two rows of 3.
        assertEquals(listOf(3, 3), arranged.filter { it.contentType == "category" }.map { it.story!!.size })
        // Every other section survives the arrangement: the nine story sections and the rhymes and
        // audio story ones.
        assertTrue(arranged.map { it.id }.containsAll((1..9) + listOf(60, 70)))
    }
}
