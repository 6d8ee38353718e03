/*
 * Loads ringtone lists for the home screen and for collections from the API, and falls back to a
 * preference cache, a bundled asset file or a remotely hosted settings document. fetchHomeRingtone
 * pages through the home feed with pageId and caches a filtered first page in
 * storage.ringtoneHomeCache, which showOfflineRingtones later reads. retryFetchHomeRingtone
 * refetches the current page on an IO coroutine. If that yields nothing, it waits on the
 * isS3Loaded flag, which fetchS3Ringtones sets after filling settingsJson, and then builds
 * ringtones from that JSON. The collection and app-info calls either pass the API Result to
 * success or error callbacks or return it as is.
 */
package com.obralio.bestringtone.ringtonesfree.data.repository

import com.google.firebase.SecurityToken
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.model.AppResponse
import com.obralio.bestringtone.ringtonesfree.data.model.HomePage
import com.obralio.bestringtone.ringtonesfree.data.model.HomeRingtone
import com.obralio.bestringtone.ringtonesfree.data.model.HomeRingtoneInfo
import com.obralio.bestringtone.ringtonesfree.data.model.JsonSetting
import com.obralio.bestringtone.ringtonesfree.data.model.ObjectCollection
import com.obralio.bestringtone.ringtonesfree.data.model.Settings
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import com.tp.tracking.event.HomepageDisplay
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import config.ApiConfig
import network.RequestFactory
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.preferences.RingtonePreferences
import network.result.ApiResultError
import network.result.ApiResultException
import network.result.Result
import network.result.ApiResultFormatter.formatError
import network.result.ApiResultFormatter.formatException
import app.iap.AppLogger
import app.util.AppUtils
import app.util.HomeState

/**
 * mobileId goes into the collection and app-info requests. appSessionMng supplies the salt and
 * records which source the home list was taken from.
 */
class RingtoneRepository @Inject constructor(
    private val mobileId: String,
    private val apiClient: ApiClient,
    val storage : RingtonePreferences,
    private val appSessionMng : HomeState
) {
    /**
     * Holds the raw settings text written by fetchS3Ringtones. It is empty before that fetch
     * finishes or after it fails, and buildSettingsRingtones then returns null.
     */
    var settingsJson : String = ""
    /**
     * Marked volatile because another coroutine polls it. The volatile write happens after
     * settingsJson is assigned, so a reader that sees true also sees the new settingsJson.
     */
    @Volatile
    var isS3Loaded : Boolean = false
    private fun fetchS3Ringtones() {
        AppLogger.info("fetchHomeRingtone load S3")
        // Runs on a new MainScope with the IO dispatcher, so the caller returns at once. Results
        // are visible only through settingsJson and isS3Loaded.
        MainScope().launch(Dispatchers.IO) {
            val country = storage.country
            settingsJson = try {
                val apiString = AppUtils.localizeConfigUrl(country, ApiConfig.settingsUrl())
                apiClient.getStringResponse( apiString )
            } catch (e: Exception) {
                AppLogger.info("fetchHomeRingtone Exception"+e.message)
                ""
            }
            AppLogger.info("fetchHomeRingtone S3 load done")
            isS3Loaded = true
        }
    }

    /**
     * Prefers the JSON cached by filterAndCacheRingtones and falls back to the bundled asset when
     * that cache is empty. It records the chosen source as DATABASE or OFFLINE in currentDisplay.
     */
    private fun getCachedRingtones(): List<Ringtone>? {
        val ringtoneOff = storage.ringtoneHomeCache
        return if (ringtoneOff.isEmpty()) {
            appSessionMng.currentDisplay = HomepageDisplay.OFFLINE
            getRingtonesInFile()
        } else {
            appSessionMng.currentDisplay = HomepageDisplay.DATABASE
            AppUtils.fromJsonList(ringtoneOff, Ringtone.listType)
        }
    }
    private val platform: String
        get() {
            return "android"
        }
    /**
     * Marks each bundled entry as an offline home item and resets its position and storage fields.
     * It returns null for an empty list or on IOException.
     */
    private fun getRingtonesInFile(): List<Ringtone>? {
        return try {
            val jsonInFile = AppUtils.readAssetText(
                MainApplication.instance, "infodata.json"
            )
            // The TypeToken keeps the generic ArrayList element type, so Gson builds Ringtone
            // objects for the list entries.
            val type = object : TypeToken<ArrayList<Ringtone?>?>() {}.getType()
            val rings: List<Ringtone>? = Gson().fromJson(jsonInFile, type)
            if (rings.isNullOrEmpty()) return null
            for (ringtone in rings) {
                ringtone.hometype = "offline"
                ringtone.datatype = "dataglobal"
                ringtone.playInDetail = StatusType.NOK
                ringtone.fromUI = UIType.HOME
                ringtone.waitingTimeDown = -1
                ringtone.ringInGroup = ""
                ringtone.pageindex = 0
                ringtone.ringindex = 0
                ringtone.ringStorage = ""
            }
            rings
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Picks the serverInfo entry whose country matches the stored country, ignoring case, and
     * otherwise uses the "ot" entry. Example: stored "VN" with entries "vn" and "ot" selects "vn";
     * if the "vn" ringtones are empty, those of "ot" are used.
     */
    private fun buildSettingsRingtones(): List<Ringtone>? {
        if(settingsJson.isEmpty()) return null
        var hasLang = false

        val country2 = storage.country
        var settings = Settings(country2)

        // A parse failure gives null, and the next line then returns null.
        val js = try { Gson().fromJson<JsonSetting>(settingsJson, JsonSetting.type) } catch (e: Exception) { null }
        val serverInfo = js?.serverInfo ?: return null

        // "ot" holds the fallback entry used when the country has no entry or no ringtones
        var ot = settings
        // A later matching entry overwrites an earlier one, so duplicate countries resolve to the
        // last one.
        for(ing in serverInfo) {
            if(ing.country.equals(country2, ignoreCase = true)){
                settings = ing
                hasLang = true
            }
            if(ing.country.equals("ot", ignoreCase = true)) ot = ing
        }
        if(!hasLang) settings = ot

        var rings = settings.ringtones
        if(rings.isEmpty()) rings = ot.ringtones
        val ringtones: MutableList<Ringtone> = ArrayList<Ringtone>()
        // Indexes start at 1000 and rise by one per ringtone, so three entries get 1000, 1001 and
        // 1002.
        var startIdx = 1000
        for (inf in rings) {
            val ringtone = Ringtone(inf.id, inf.name, inf.path)
            ringtone.index = startIdx
            ringtone.hometype = inf.hometype
            ringtone.url = inf.path
            ringtones.add(ringtone)
            startIdx++
        }
        return ringtones
    }

    /**
     * Drops entries whose hometype is "global" and caches the rest as JSON. It returns the full
     * list only when the cache was empty before this write. Example: ten items with two global
     * ones return ten on the first call and cache eight; the next call returns eight.
     */
    private fun filterAndCacheRingtones(listRingtone: List<Ringtone>): List<Ringtone> {
        var listSave: List<Ringtone> = ArrayList()
        try {
            listSave = listRingtone.filter { x->x.hometype != "global"  }
            AppLogger.info(">>>>>>>>>>listSave: ${listSave.size}")
        } catch (e: IllegalArgumentException) {
            AppLogger.error(e, "Error sort List" )
        }
        val json = Gson().toJson(listSave)
        // Read before the overwrite on the next line; swapping these steps would always return the
        // filtered list.
        val isEmptyCache = storage.ringtoneHomeCache.isEmpty()
        storage.ringtoneHomeCache = json
        return if(isEmptyCache) listRingtone else listSave
    }

    /**
     * Three fixed tags select named endpoints, and any other string is sent as a collection id. A
     * Success whose data is null invokes neither callback.
     */
    suspend fun fetchCollectionRingtones(tag: String, onSuccessHandler: (List<Ringtone>) -> Unit, onErrorHandler: (String) -> Unit ) {

        val resultFlow = when (tag) {
            "newringtone" -> {
                apiClient.getTopNewRingtone(
                    RequestFactory.getInstance().getLanguage(), mobileId, SecurityToken.a.d(), appSessionMng.salt, AppUtils.isRefreshDue() )
            }

            "trends" -> {

                apiClient.getTrendingRingtone(RequestFactory.getInstance().getLanguage(), mobileId, SecurityToken.a.d(),appSessionMng.salt, AppUtils.isRefreshDue())
            }

            "topdown" -> {

                apiClient.getTopDownRingtone(RequestFactory.getInstance().getLanguage(), mobileId, SecurityToken.a.d(), appSessionMng.salt, AppUtils.isRefreshDue())
            }
            else -> {

                // Here the refresh flag comes before the salt, unlike in the three calls above.
                apiClient.fetchRingtoneByCollectionId(tag, RequestFactory.getInstance().getLanguage(), mobileId, SecurityToken.a.d(),
                    AppUtils.isRefreshDue(),appSessionMng.salt)
            }
        }
        if (resultFlow is Result.Success) {
            resultFlow.data?.let {
                onSuccessHandler(it.data)
            }
        }
        if (resultFlow is ApiResultError) {
            onErrorHandler(formatError(resultFlow))
        }
        if (resultFlow is ApiResultException) {
            onErrorHandler(formatException(resultFlow))
        }
    }
    suspend fun fetchCollections(onSuccess: (List<ObjectCollection.Collection>) -> Unit, onError: (String) -> Unit ) {

        // Requests the "home" collections with the flag argument fixed to false.
        val resultFlow = apiClient.getCollections(
                    RequestFactory.getInstance().getLanguage(),
                    mobileId,
                    SecurityToken.a.d(), appSessionMng.salt, false, AppUtils.isRefreshDue(), "home"
                )

        if (resultFlow is Result.Success) {
            resultFlow.data?.let{
                onSuccess(it.data)
            }
        }
        if (resultFlow is ApiResultError) {
            onError(formatError(resultFlow))
        }
        if (resultFlow is ApiResultException) {
            onError(formatException(resultFlow))
        }
    }

    /**
     * The page to request next. It starts at 0 and is replaced by the server's pageId after each
     * non-empty response, and the retry path reuses it.
     */
    var pageId = 0
    suspend fun fetchHomeRingtone (dataListener: ((HomePage)->Unit)? ) {
        var response : HomeRingtone? = null
        try {
            // Any exception leaves response null, which leads to the error HomePage at the end.
            val apiString = ApiConfig.server().homeUrl().session(appSessionMng.salt).country(storage.country).page(pageId.toString()).toString()
            response = apiClient.getHomePageResponse(apiString)
        } catch (e: Exception) {
        }

        if (response != null) {
            val originalList: List<Ringtone>? = response.data
            if (!originalList.isNullOrEmpty()) {
                // only the first page is filtered and cached
                var filteredRings = if (pageId == 0) filterAndCacheRingtones(originalList) else originalList
                try {
                    // A non-numeric pageId keeps the previous value, so the next call requests the
                    // same page again.
                    pageId = response.pageId.toInt()
                } catch (e: NumberFormatException) {
                    AppLogger.info("fetchHomeRingtone NumberFormatException")
                }
                val homeRingtones = filteredRings
                val totalRingtones = storage.numberRingtoneHome
                val loadedRingtones = originalList.size

                // The false flag marks success. A null response or empty data falls through to
                // HomePage(null, true) below.
                dataListener?.invoke(HomePage(homeRingtones.toMutableList(), false))
                return
            }
        }

        dataListener?.invoke(HomePage(null, true))
    }

    /**
     * Returns the Result directly and lets the caller handle errors; platform is always "android".
     */
    suspend fun fetchMoreAppInfo(): Result<AppResponse> {
        return apiClient.fetchMoreAppInfo(RequestFactory.getInstance().getLanguage(), platform, mobileId, SecurityToken.a.d(), "API_SALT_PLACEHOLDER")
    }


    /**
     * The listener is called only when the cache or asset yields a non-empty list; otherwise
     * nothing is invoked.
     */
    fun showOfflineRingtones(listener: ((HomeRingtoneInfo)->Unit)?) {
        val originalList = getCachedRingtones()

        if( !originalList.isNullOrEmpty() ) {
            AppLogger.info( "fetchHomeRingtone ringtoneOffline"+originalList.size )
            listener?.invoke(HomeRingtoneInfo( originalList.toMutableList(), false))
        }
    }

    /**
     * Clearing the flag first makes the wait below depend on the settings fetch started by this
     * call. All callbacks run on an IO thread, and pageId is not updated here.
     */
    fun retryFetchHomeRingtone(h: ((HomeRingtoneInfo)->Unit)?) {
        isS3Loaded = false
        MainScope().launch(Dispatchers.IO){
            var response: HomeRingtone? = null
            try {
                val apiString =  ApiConfig.server().homeUrl().session(appSessionMng.salt).country(storage.country).page(pageId.toString()).toString()
                response = apiClient.getHomePageResponse(apiString)
            } catch (e: Exception) {
            }

            if (response != null && !response.data.isNullOrEmpty() ) {
                AppLogger.info("fetchHomeRingtone retry default Ok")
                // The three arguments mean API data, true, false; the S3 fallback passes true as
                // the third argument only when it has ringtones.
                h?.invoke(HomeRingtoneInfo(response.data.toMutableList(), true, false ))
                return@launch
            }

            AppLogger.info("fetchHomeRingtone retry default failed")
            // fall back to the S3 settings ringtones once they are loaded
            withContext(Dispatchers.IO) {
                // Polls once a second. The loop ends only when fetchS3Ringtones sets isS3Loaded,
                // which it does whether the request succeeded or threw.
                while (!isS3Loaded) {
                    delay(1000)
                }

                // Built from the settingsJson written by this retry's fetchS3Ringtones call.
                val rings = buildSettingsRingtones()

                if(rings.isNullOrEmpty()) {
                    h?.invoke(HomeRingtoneInfo(ArrayList(), true, false ))
                } else {
                    AppLogger.info("fetchHomeRingtone show S3 Ok")
                    h?.invoke(HomeRingtoneInfo( rings.toMutableList(), true, true))
                }
            }
        }

        // Started after the coroutine above is launched, because its fallback branch waits for
        // isS3Loaded. This fetch sets the flag on failure too, so that wait always ends.
        fetchS3Ringtones()

    }


}
