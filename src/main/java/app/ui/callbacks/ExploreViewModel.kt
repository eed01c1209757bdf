/*
 * Loads the explore feed and publishes it through LiveData, while keeping DataCache in step with
 * remote config. On creation it starts one fetch at once. When fetch-and-activate of the remote
 * config completes, it parses "more_apps" into DataCache and fetches the feed again, and later
 * realtime config updates refresh that same cache. Each fetch posts the language and country,
 * parses the response's data field, rearranges the categories around random slots, publishes the
 * model and writes the raw data to a per-language cache file. The listener registrations are kept
 * so that onCleared can remove them.
 */
package app.ui.callbacks

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.torvatix.BuildConfig
import com.torvatix.MyApp
import com.torvatix.model.Category
import com.torvatix.model.ExploreDataModel
import com.torvatix.model.MoreApp
import com.torvatix.model.Resource
import com.torvatix.model.Story
import com.torvatix.ui.activities.GameSelectionActivity
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs
import app.api.CacheFile
import app.api.ContentType
import app.api.DataCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.Executors

class ExploreViewModel : ViewModel() {
    val recentFlow by lazy { MutableLiveData<List<Story>>() }
    val storiesFlow by lazy { MutableLiveData<Resource<ExploreDataModel>>() }
    val rhymesFlow by lazy { MutableLiveData<List<Story>>() }
    /**
     * This is true only while a loadData call with showLoading true is running, and it is written
     * from the IO dispatcher.
     */
    var isLoading = false
    var isRefreshing = false
    internal val gson = Gson()
    /**
     * Holds both update listeners added in init, so that onCleared can detach them.
     */
    private val configUpdateRegistrations = mutableListOf<ConfigUpdateListenerRegistration>()

    init {
        // This first fetch runs before the remote config arrives, so arrangeCategories sees
        // whatever DataCache.moreApps holds at that moment.
        loadData(true)
        val firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Debug builds may fetch every time, while release builds reuse a fetched config for
            // up to 3600 seconds.
            minimumFetchIntervalInSeconds = if (BuildConfig.DEBUG) 0 else 3600
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The completion callback runs on this thread, and the executor serves only that one
        // callback, so it is shut down first.
        val fetchExecutor = Executors.newSingleThreadExecutor()
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(fetchExecutor) {
            fetchExecutor.shutdown()
            // On failure DataCache.moreApps keeps its previous value, but the feed is still
            // fetched again below.
            if (it.isSuccessful) {
                DataCache.moreApps = gson.fromJson(firebaseRemoteConfig.getString("more_apps"), Array<MoreApp>::class.java)
            }

            // This runs whether or not the fetch succeeded, so the feed is rebuilt against the
            // current moreApps list.
            viewModelScope.launch(Dispatchers.IO) {
                fetchExploreData()
            }
        }.addOnCompleteListener(ConfigFetchListener(this, firebaseRemoteConfig, 0))
        configUpdateRegistrations += firebaseRemoteConfig.addOnConfigUpdateListener(ConfigUpdateHandler(firebaseRemoteConfig, this))
        configUpdateRegistrations += firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Activation has to finish before getString returns the updated value. Updates
                // that don't touch "more_apps" are activated but not parsed, and the feed is not
                // fetched again here.
                firebaseRemoteConfig.activate().addOnCompleteListener {
                    if (configUpdate.updatedKeys.contains("more_apps")) {
                        DataCache.moreApps = gson.fromJson(firebaseRemoteConfig.getString("more_apps"), Array<MoreApp>::class.java)
                    }
                }
            }

            // Errors from the realtime listener are ignored.
            override fun onError(error: FirebaseRemoteConfigException) {}
        })
    }

    override fun onCleared() {
        // Clearing after removal leaves nothing for a later removal pass.
        configUpdateRegistrations.forEach { it.remove() }
        configUpdateRegistrations.clear()
        super.onCleared()
    }

    val bannerFlow by lazy { MutableLiveData<String>() }
    val activitiesFlow = lazy { MutableLiveData<String>() }

    internal suspend fun fetchExploreData() {
        val jsonObject = JSONObject().apply {
            put(ApiParam.Method.value, ApiMethod.GetExplore.method)
            put(ApiParam.LanguageID.value, AppPrefs.getLanguageId())
            // The network country ISO is preferred, and the default locale's country is used when
            // that is null or blank. Either result is uppercased, so "in" becomes "IN".
            val country = with(MyApp.appContext) {
                (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso.let {
                    if (it.isNullOrBlank()) Locale.getDefault().country else it
                }.uppercase()
            }
            put(ApiParam.Country.value, country)
        }
        val data = ApiClient.postToServer(jsonObject)
        // A failed request publishes an Error carrying the server's message, which may be null,
        // and nothing is cached.
        if (!data.isSuccess) {
            publishResult(Resource.Error(data.error?.errorMessage))
            return
        }
        // A success with no JSON body returns without publishing, so storiesFlow keeps its
        // previous value.
        val jsonData = data.jsonObject ?: return
        var model: ExploreDataModel? = null
        try {
            val responseString = jsonData.getString(ApiParam.Data.value)
            model = gson.fromJson(responseString, ExploreDataModel::class.java)
        } catch (e: Exception) {
            // Unreadable data is reported as an error below.
        }
        // A missing data key, malformed JSON or a null parse all end here with a generic error.
        if (model == null) {
            publishResult(Resource.Error("Something Went Wrong"))
            return
        }
        // Observers only see the arranged order. The cache file gets the raw server string, which
        // is read again from jsonData.
        arrangeCategories(model)
        publishResult(Resource.Success(model))
        // The name is the explore file name followed by the language code and ".txt", so each
        // language keeps its own copy.
        DataCache.writeJsonFile(jsonData.getString(ApiParam.Data.value), "${CacheFile.ExploreDataFile.fileName}${AppPrefs.getLanguageCode()}.txt")
    }

    fun loadData(showLoading: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading = showLoading
            fetchExploreData()
            isLoading = false
        }
    }

    /** check_to_update_data (cached files dropped when the server has new data), then the feed again. */
    fun checkUpdate() {
        viewModelScope.launch(Dispatchers.IO) { checkUpdateCoroutine(this@ExploreViewModel) }
    }

    private fun filterStoriesByType(model: ExploreDataModel, type: ContentType): Array<Story> {
        // Gathers the stories of every category whose contentType equals the type's key. A null
        // categoryArray gives an empty array, and a category with a null story array adds nothing.
        val filteredCategories = model.categoryArray?.filter { it.contentType == type.key } ?: return emptyArray()
        val combinedStories = ArrayList<Story>()
        for (category in filteredCategories) {
            combinedStories.addAll(category.story.orEmpty())
        }
        // A story found in several matching categories is kept once, at the first occurrence of
        // its id.
        return combinedStories.distinctBy { it.id }.toTypedArray()
    }

    /**
     * Draws a distinct slot per section. Recent is 0–2, categoryPos1 is 4–7 and categoryPos2 runs
     * from 8 to categoryCount−1; nextInt throws when categoryCount is 8 or less, and
     * arrangeCategories catches that. Audio is 0–4, rhymes and banner are 0–9 and activities is
     * 0–6, each redrawn until it differs from earlier slots. Each range always keeps a free value,
     * so every loop ends. For example, a free user gets freeCat 0 and recent 1 or 2.
     */
    private fun generateSectionPositions(categoryCount: Int): LinkedHashMap<String, Int> {
        var recentPos = kotlin.random.Random.nextInt(0, 3)
        val categoryPos1 = kotlin.random.Random.nextInt(4, 8)
        val categoryPos2 = kotlin.random.Random.nextInt(8, categoryCount)
        var audioPos: Int
        var rhymesPos: Int
        var bannerPos: Int
        var activitiesPos: Int
        // Free users get the free category in the first slot.
        val freeCatPos = if (!AppPrefs.isSubscribed()) {
            while (recentPos == 0) {
                recentPos = kotlin.random.Random.nextInt(0, 3)
            }
            0
        } else null
        audioPos = kotlin.random.Random.nextInt(0, 5)
        while (audioPos == recentPos || (freeCatPos != null && audioPos == freeCatPos) || audioPos == categoryPos1 || audioPos == categoryPos2) {
            audioPos = kotlin.random.Random.nextInt(0, 5)
        }
        rhymesPos = kotlin.random.Random.nextInt(0, 10)
        while (rhymesPos == recentPos || (freeCatPos != null && rhymesPos == freeCatPos) || rhymesPos == audioPos || rhymesPos == categoryPos1 || rhymesPos == categoryPos2) {
            rhymesPos = kotlin.random.Random.nextInt(0, 10)
        }
        bannerPos = kotlin.random.Random.nextInt(0, 10)
        while (bannerPos == recentPos || (freeCatPos != null && bannerPos == freeCatPos) || bannerPos == audioPos || bannerPos == rhymesPos || bannerPos == categoryPos1 || bannerPos == categoryPos2) {
            bannerPos = kotlin.random.Random.nextInt(0, 10)
        }
        activitiesPos = kotlin.random.Random.nextInt(0, 7)
        while (activitiesPos == recentPos || (freeCatPos != null && activitiesPos == freeCatPos) || activitiesPos == audioPos || activitiesPos == rhymesPos || activitiesPos == categoryPos1 || activitiesPos == categoryPos2 || activitiesPos == bannerPos) {
            activitiesPos = kotlin.random.Random.nextInt(0, 7)
        }
        val map = linkedMapOf(
            "recentP" to recentPos,
            "ixroFenP" to audioPos,
            "rhymesP" to rhymesPos,
            "bannerP" to bannerPos,
            "activitiesP" to activitiesPos,
            "categoryP1" to categoryPos1,
            "categoryP2" to categoryPos2
        )
        // The freeCatP key exists only for free users, and arrangeCategories looks it up only
        // under the same check.
        freeCatPos?.let { map["freeCatP"] = it }
        return map
    }

    // Puts the category at its slot and moves the category it displaces to the end.
    private fun placeAt(list: MutableList<Category?>, op: Map<String, Int>, key: String, category: Category?) {
        // With list [A,B,C], index 1 and category X, B is removed to give [A,C], X is inserted to
        // give [A,X,C], and B is appended to give [A,X,C,B]. Each call grows the list by one, and
        // other elements keep their indexes.
        val index = op[key]!!
        val displaced = list[index]
        list.remove(displaced)
        list.add(index, category)
        list.add(displaced)
    }

    /**
     * Any exception leaves categoryArray untouched, because it is assigned last.
     */
    internal fun arrangeCategories(model: ExploreDataModel) {
        try {
            val list: MutableList<Category?> = model.categoryArray?.toMutableList<Category?>() ?: return

            DataCache.moreApps?.let { apps ->
                list.add(
                    Category(
                        name = "More Apps",
                        contentType = ContentType.MoreApps.key,
                        moreApps = apps
                    )
                )
            }

            // Every game icon except the last is shuffled, and the last stays at the end.
            val activities = GameSelectionActivity.gameIconIds.let {
                if (it.size > 1) {
                    it.subList(0, it.size - 1).toMutableList().apply { shuffle() }
                        .plus(it.last())
                } else it
            }

            list.add(
                Category(
                    name = "Activities",
                    contentType = ContentType.Activities.key,
                    activities = activities
                )
            )

            list.add(
                Category(
                    contentType = ContentType.BannerSubscription.key,
                    bannerSubscription = model.bannerSubscription
                )
            )

            // The recent section is recognized as a Story category with id −1, and it is retyped
            // to Recent before placement. Each lookup below takes only the first match, so further
            // categories of the same type stay in the shuffled pool.
            val recentCat = list.firstOrNull {
                it != null && it.id == -1 && it.contentType == ContentType.Story.key
            }
            val subCat = list.firstOrNull {
                it?.contentType == ContentType.BannerSubscription.key
            }
            val rhymesCat = list.firstOrNull { it?.contentType == ContentType.Rhymes.key }
            val audioStoriesCat = list.firstOrNull {
                it?.contentType == ContentType.IxroFen.key
            }

            val catCat = list.firstOrNull {
                it?.contentType == ContentType.Category.key
            }

            val activitiesCat = list.firstOrNull {
                it?.contentType == ContentType.Activities.key
            }
            // Category 18 is the free category shown to users without a subscription.
            val freeCat = if (!AppPrefs.isSubscribed()) list.firstOrNull {
                it?.id == 18
            } else null

            list.remove(recentCat)
            list.remove(subCat)
            list.remove(rhymesCat)
            list.remove(audioStoriesCat)
            list.remove(catCat)
            list.remove(activitiesCat)
            list.remove(freeCat)

            list.shuffle()

            // This shuffles story order in the pooled categories. The pulled-out sections are
            // handled separately: recentCat keeps its order, and catCat is shuffled before it is
            // split.
            list.forEach { it?.story?.shuffle() }
            freeCat?.story?.shuffle()
            audioStoriesCat?.story?.shuffle()
            rhymesCat?.story?.shuffle()

            // Slots are sized by the pool left after the special sections were removed.
            val op = generateSectionPositions(list.size)


            // Slots are distinct and placeAt only swaps out the element at its index, so sections
            // placed earlier keep their slots.
            recentCat?.apply {
                contentType = ContentType.Recent.key
                placeAt(list, op, "recentP", this)
            }

            if (!AppPrefs.isSubscribed()) {
                freeCat?.let { placeAt(list, op, "freeCatP", it) }
            }

            subCat?.let { placeAt(list, op, "bannerP", it) }
            rhymesCat?.let { placeAt(list, op, "rhymesP", it) }
            audioStoriesCat?.let { placeAt(list, op, "ixroFenP", it) }
            activitiesCat?.let { placeAt(list, op, "activitiesP", it) }
            // Shuffling happens before the split, so each half gets a random selection.
            catCat?.apply { story = story?.toMutableList()?.apply { shuffle() }?.toTypedArray() }
            val storyCount = catCat?.story?.size ?: 0
            // The category section is split into two halves shown at different slots.
            val cat1 = catCat?.copy()
            val cat2 = catCat?.copy()

            cat1?.let { it.story = it.story?.copyOfRange(0, storyCount / 2) }
            cat2?.let { it.story = it.story?.copyOfRange(storyCount / 2, storyCount) }

            cat1?.let { placeAt(list, op, "categoryP1", it) }
            cat2?.let { placeAt(list, op, "categoryP2", it) }

            // publishResult stores bannerStory in DataCache.story, so from the second fetch onward
            // the earlier result's banner story replaces the server's.
            DataCache.story?.let { model.bannerStory = it }
            // Null entries are dropped from the final array.
            model.categoryArray = list.mapNotNull { it }.toTypedArray()
        } catch (e: Exception) {
            // On failure the model keeps its original category order.
        }
    }

    /**
     * storiesFlow is set on the main thread first. A resource without data updates nothing else.
     */
    internal suspend fun publishResult(resource: Resource<ExploreDataModel>) {
        withContext(Dispatchers.Main) { storiesFlow.value = resource }
        val data = resource.data ?: return

        val rhymes = filterStoriesByType(data, ContentType.Rhymes)
        val audios = filterStoriesByType(data, ContentType.IxroFen)
        val categories = filterStoriesByType(data, ContentType.Story)

        withContext(Dispatchers.Main) { rhymesFlow.value = rhymes.asList() }
        withContext(Dispatchers.Main) { recentFlow.value = audios.asList() }

        // These cache fields come from the arranged model that was just published, including the
        // bannerStory that the next arrangeCategories call reuses.
        DataCache.categoryArray = data.categoryArray
        DataCache.story = data.bannerStory
        DataCache.categories = ArrayList<Any>(categories.asList())
        DataCache.moreAppList = ArrayList<Any>(rhymes.asList())
        DataCache.stories = ArrayList<Any>(audios.asList())
    }
}
