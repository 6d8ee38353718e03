/*
 * Fetches ringtone lists from the API client for a collection, for a search by category or
 * keyword, and for the top-download and top-new charts, and returns each as a cold Flow whose body
 * runs on the IO dispatcher. Every request sends the request language, the injected mobileId and
 * configManager.appId. A success with a body writes its status into the shared
 * HomeState.searchLimit. Error and exception results emit an empty list and report size 0, and
 * exceptions then also pass a message to the error callback. Both chart fetches can swap an empty
 * server list for one parsed from a cached text file.
 */
package search.repository

import android.content.Context
import android.os.Build
import app.config.ConfigManager
import app.preferences.RingtonePreferences
import app.util.AppConfig
import app.util.AppUtils
import app.util.HomeState
import com.google.firebase.SecurityToken
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.model.RingtoneResponse
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import network.RequestFactory
import network.result.ApiResultError
import network.result.ApiResultException
import network.result.ApiResultFormatter
import network.result.Result
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import java.nio.file.Files
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CategoryDetailRepository @Inject constructor(
    private val apiClient: ApiClient, private val preferences: RingtonePreferences,
    private val configManager: ConfigManager<CommonInfo>, private val appSession: HomeState,
    private val mobileId: String
) {
    companion object {
        /**
         * Number of items requested per page in searchRingtones; page 3, for example, maps to
         * offset (3 - 1) * 40 = 80.
         */
        private const val PAGE_SIZE = 40
    }

    // Entries are separated by ';', the three fields of an entry by '|'.
    private fun parseRingtones(data: String): List<Ringtone> {
        val ret = ArrayList<Ringtone>()
        val top: Array<String> =
            Regex(";").split(data, 0).toTypedArray()
        for (t in top) {
            // Turning '|' into ';' lets the same split break an entry into fields, so "a|b|c"
            // yields three fields. An entry with any other field count is dropped, including the
            // empty entry left by a trailing ';'.
            val data: String = t.replace("|", ";")
            val d: Array<String> =
                Regex(";").split(data, 0).toTypedArray()
            if (d.size == 3) {
                ret.add(Ringtone(d[0], d[1], d[2]))
            }
        }
        return ret
    }

    /**
     * Whether the cached list should be used instead of an empty server response.
     */
    private fun shouldFallBack(res: List<Ringtone>): Boolean =
        res.isEmpty() && preferences.isActiveServer

    /**
     * Reads the named file from the "files" directory under the app cache directory, one string
     * per line. API 26 and above use Files.readAllLines with the platform default charset, and
     * older versions use AppUtils.readLines. Any exception, such as a missing file, gives an empty
     * list, which callers then emit as an empty result.
     */
    private fun readCacheLines(context: Context, fileName: String): List<String> {
        return try {
            val myDir = AppUtils.ensureDirectory(context.cacheDir, "files")
            val file = File(myDir, fileName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.readAllLines(file.toPath(), Charset.defaultCharset())
            } else {
                AppUtils.readLines(FileInputStream(file))
            }
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * Callbacks are invoked inside the flow body, so they fire only when the flow is collected and
     * run on the IO dispatcher set by flowOn, not on the caller's thread.
     */
    suspend fun fetchRingtoneOfCollection(
        cateId: String,
        onSuccessNoPremium: (size: Int) -> Unit?,
        onEmpty: (isEmpty: Boolean) -> Unit?,
        setHasMore: (isEmpty: Boolean) -> Unit?,
        getExceptionError: (error: String) -> Unit?
    ) = flow<List<Ringtone>> {
        val result = apiClient.fetchSearchRingOfCollection(
            cateId,
            RequestFactory.getInstance().getLanguage(),
            mobileId,
            SecurityToken.a.d(),
            true,
            configManager.appId
        )
        when (result) {
            is Result.Success -> {
                val data: RingtoneResponse? = result.data
                // A success with a null body emits nothing and invokes no callback.
                data?.let {
                    appSession.searchLimit = it.status
                    // An empty page emits an empty list, reports size 0, sets onEmpty(true) and
                    // clears hasMore; return@let skips the non-empty path. onEmpty is never called
                    // with false here.
                    if (it.data.isEmpty()) {
                        emit(arrayListOf())
                        onSuccessNoPremium.invoke(0)
                        onEmpty.invoke(true)
                        setHasMore.invoke(false)
                        return@let
                    }
                    emit(data.data)
                    onSuccessNoPremium.invoke(data.data.size)
                    // hasNext is nullable, and null is treated as no further pages.
                    setHasMore.invoke(data.hasNext == true)
                }
            }

            is ApiResultError -> {
                emit(emptyList())
                onSuccessNoPremium(0)
            }

            is ApiResultException -> {
                emit(emptyList())
                onSuccessNoPremium(0)
            }
        }
        // The exception message is passed only after the empty list is emitted and size 0 is
        // reported.
        if (result is ApiResultException) {
            getExceptionError.invoke(result.message)
        }
    }.flowOn(Dispatchers.IO)

    fun searchRingtones(
        keySearch: String,
        cateId: String,
        onSuccess: (size: Int) -> Unit?,
        onEmpty: (isEmpty: Boolean) -> Unit?,
        loadMore: (isNext: Boolean) -> Unit?,
        inPage: Int,
        onError: (error: String) -> Unit?
    ) = flow<List<Ringtone>> {
        // Pages are 1-based, and zero or negative input is clamped to 1, giving offset 0.
        val page = if (inPage <= 0) 1 else inPage
        // cateId "-1" selects the keyword search. Any other value searches that category sorted by
        // "downDate_desc" and ignores keySearch.
        val result = if (cateId != "-1") {
            apiClient.fetchSearchRingByCateId(
                cateId,
                RequestFactory.getInstance().getLanguage(),
                (page - 1) * PAGE_SIZE,
                PAGE_SIZE,
                "downDate_desc",
                mobileId,
                SecurityToken.a.d(),
                true,
                configManager.appId
            )
        } else {
            apiClient.fetchSearchByKey(
                keySearch,
                true,
                RequestFactory.getInstance().getLanguage(),
                (page - 1) * PAGE_SIZE,
                PAGE_SIZE,
                mobileId,
                SecurityToken.a.d(),
                true,
                configManager.appId
            )
        }

        when (result) {
            is Result.Success -> {
                val data = result.data
                data?.let {
                    appSession.searchLimit = it.status
                    // Unlike fetchRingtoneOfCollection, a null hasNext means loadMore is not
                    // called at all. loadMore runs before the emission when the page is empty and
                    // after onSuccess when it is not.
                    val isNext = data.hasNext
                    if (data.data.isEmpty()) {
                        isNext?.let { loadMore(it) }
                        emit(arrayListOf())
                        onSuccess(0)
                        onEmpty(true)
                    } else {
                        val list = arrayListOf<Ringtone>()
                        list.addAll(data.data)
                        emit(list)
                        onSuccess(data.data.size)
                        isNext?.let { loadMore(it) }
                        onEmpty(false)
                    }
                }
            }

            is ApiResultError -> {
                emit(arrayListOf())
                onSuccess(0)
            }

            is ApiResultException -> {
                emit(arrayListOf())
                onSuccess(0)
            }
        }
        if (result is ApiResultException) {
            // The exception is turned into text by ApiResultFormatter, whereas the other fetches
            // pass result.message as it is.
            onError.invoke(ApiResultFormatter.formatException(result))
        }
    }.flowOn(Dispatchers.IO)

    // Uses the line for the user's country, otherwise the last "OT:" line.
    private fun loadCachedRingtones(
        context: Context,
        keyword: String
    ): List<Ringtone> {
        // The stored country is upper-cased with the default locale, and cache lines are matched
        // against it by prefix.
        val country = preferences.country.uppercase(Locale.getDefault())
        var last: List<Ringtone> = ArrayList()
        // With country "US", the line "US:a|b|c" returns at once. Each "OT:" line seen before a
        // match overwrites the previous one, so the last such line wins when no country line
        // exists.
        for (str in readCacheLines(context, keyword)) {
            if (str.startsWith("OT:")) {
                // replace strips every "OT:" in the line, not only the leading one.
                last = parseRingtones(str.replace("OT:", ""))
            }
            if (str.startsWith(country)) {
                return parseRingtones(
                    str.replace("$country:", "")
                )
            }
        }
        return last
    }

    suspend fun fetchTopDown(
        onSuccessNoPremium: (size: Int) -> Unit?,
        getExceptionError: (error: String) -> Unit?
    ) = flow<List<Ringtone>> {
        val result = apiClient.getTopDownRingtone(
            RequestFactory.getInstance().getLanguage(),
            mobileId,
            SecurityToken.a.d(),
            configManager.appId,
            true
        )
        when (result) {
            is Result.Success -> {
                val data = result.data
                data?.let {
                    val topDown = it.data
                    // The status is stored before the fallback check, whichever list is emitted.
                    appSession.searchLimit = data.status
                    // The cache is read only when the server list is empty and isActiveServer is
                    // set. Otherwise an empty server list is emitted as it is.
                    if (shouldFallBack(topDown)) {
                        // The cache file name is AppConfig.SortKeys.topdownKey, read through the
                        // application context.
                        emit(
                            loadCachedRingtones(
                                MainApplication.instance,
                                AppConfig.SortKeys.topdownKey
                            )
                        )
                    } else {
                        emit(topDown)
                    }
                    // The reported size comes from the server list, so it is 0 whenever the cached
                    // list was emitted instead.
                    onSuccessNoPremium.invoke(data.data.size)
                }
            }

            is ApiResultError -> {
                emit(arrayListOf())
                onSuccessNoPremium(0)
            }

            is ApiResultException -> {
                emit(arrayListOf())
                onSuccessNoPremium(0)
            }
        }
        if (result is ApiResultException) {
            getExceptionError.invoke(result.message)
        }
    }.flowOn(Dispatchers.IO)

    suspend fun fetchTopNew(
        onSuccessNoPremium: (size: Int) -> Unit?,
        getExceptionError: (error: String) -> Unit?
    ) = flow<List<Ringtone>> {
        val result = apiClient.getTopNewRingtone(
            RequestFactory.getInstance().getLanguage(),
            mobileId,
            SecurityToken.a.d(),
            configManager.appId,
            true
        )
        when (result) {
            is Result.Success -> {
                val data = result.data
                data?.let {
                    val topNew = it.data
                    appSession.searchLimit = it.status
                    // Same fallback as fetchTopDown, reading the file named by
                    // AppConfig.SortKeys.topnewdKey.
                    if (shouldFallBack(topNew)) {
                        emit(
                            loadCachedRingtones(
                                MainApplication.instance,
                                AppConfig.SortKeys.topnewdKey
                            )
                        )
                    } else {
                        emit(topNew)
                    }
                    // As in fetchTopDown, the size counts the server list, not any cached
                    // substitute.
                    onSuccessNoPremium.invoke(data.data.size)
                }
            }

            is ApiResultError -> {
                emit(arrayListOf())
                onSuccessNoPremium(0)
            }

            is ApiResultException -> {
                emit(arrayListOf())
                onSuccessNoPremium(0)
            }
        }
        // The raw exception message is passed after the empty emission and the size-0 report.
        if (result is ApiResultException) {
            getExceptionError.invoke(result.message)
        }
    }.flowOn(Dispatchers.IO)
}
