/*
 * Serves search suggestions from two sources: a local DAO for search history and name lookups, and
 * a remote API for live suggestions and keyword lists. Each method returns a cold flow whose body
 * runs on Dispatchers.IO, so nothing happens until collection, and each new collection repeats the
 * DAO or network call. The remote methods put results into the flow but report counts and failures
 * through callbacks. A failed request emits nothing and only calls onError. The companion object
 * holds a suggestion cache and a last suggestion shared by every instance, written only through
 * its own functions.
 */
package search.repository

import app.config.ConfigManager
import app.util.AppUtils
import com.google.firebase.SecurityToken
import com.obralio.bestringtone.ringtonesfree.data.model.Keyword
import com.obralio.bestringtone.ringtonesfree.data.model.Suggestion
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import javax.inject.Inject
import dao.CollectionDao
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.RequestFactory
import network.result.ApiResultError
import network.result.ApiResultException
import network.result.ApiResultFormatter
import network.result.Result

/**
 * mobileId and configManager.appId are sent with every remote request, while the DAO serves all
 * local reads and writes.
 */
class SuggestRepository @Inject constructor(private val apiClient: ApiClient,
                                            private val suggestionDao: CollectionDao,
                                            private val configManager: ConfigManager<CommonInfo>,
                                            private val mobileId: String) {

    suspend fun findSuggestionsByName(name: String): Flow<List<Suggestion>> = flow {
        val suggest = suggestionDao.getSuggestionsByName(name)
        emit(suggest)
    }.flowOn(Dispatchers.IO)

    suspend fun fetchSearchHistory(): Flow<List<Suggestion>> = flow {
        // Refresh runs before the read, so the emitted history already reflects it.
        suggestionDao.refreshSearchHistory()
        val history = suggestionDao.getSearchHistory()
        emit(history)
    }.flowOn(Dispatchers.IO)

    fun deleteSuggestionFromDb(suggestion: Suggestion): Flow<Boolean> = flow {
        suggestionDao.deleteSuggestion(suggestion)
        // True is emitted only after the delete returns, and if the DAO throws, the collector gets
        // the exception instead.
        emit(true)
    }.flowOn(Dispatchers.IO)

    suspend fun insertSearchHistory(searchKey: String, name: String, type: String) {
        // The DAO takes name before searchKey, and the timestamp is the current wall-clock time in
        // milliseconds.
        suggestionDao.insertSearchHistory(name, searchKey, type, System.currentTimeMillis())
    }

    fun fetchSuggestion(
        keyword: String,
        onFinish: (count: Int) -> Unit,
        onError: (message: String) -> Unit
    ): Flow<List<Suggestion>> =
        flow {
            val suggestions = ArrayList<Suggestion>()

            // The keyword is URL-encoded before sending, and the language is read from the shared
            // RequestFactory at the moment of the call.
            val responseRemote = apiClient.fetchSearchBySuggestion(
                AppUtils.encodeUrlComponent(keyword),
                true,
                RequestFactory.getInstance().getLanguage(),
                0,
                3,
                mobileId,
                SecurityToken.d(),
                true,
                configManager.appId
            )
            // A Success whose data is null emits nothing and calls neither callback, so the
            // collector just sees the flow complete.
            if (responseRemote is Result.Success) {
                responseRemote.data?.let {
                    if (it.data.isEmpty()) {
                        emit(suggestions)
                    } else {
                        suggestions.addAll(it.data)
                        emit(suggestions)
                        // Callbacks run inside the flow body, so they run on Dispatchers.IO, not
                        // on the collector's thread. onFinish fires only for a non-empty result.
                        onFinish(suggestions.size)
                    }
                }
            }
            // On failure nothing is emitted, so the collector completes without a value and learns
            // of the error only through onError.
            if (responseRemote is ApiResultException) {
                onError(responseRemote.message)
            }
            if (responseRemote is ApiResultError) {
                onError(ApiResultFormatter.formatError(responseRemote))
            }
        }.flowOn(Dispatchers.IO)

    fun fetchKeywordSearch(
        onFinish: () -> Unit,
        onError: (message: String) -> Unit
    ): Flow<List<Keyword>> =
        flow {
            val suggestions = ArrayList<Keyword>()

            // Resets the request factory, so the language and hosts read next are current.
            RequestFactory.getInstance().reset()
            val responseRemote = apiClient.fetchKeywordsSearch(
                lang = RequestFactory.getInstance().getLanguage(),
                type = "keyword",
                mobileId = mobileId,
                token = SecurityToken.d(),
                isFirstOpen = true,
                appid = configManager.appId
            )
            if (responseRemote is Result.Success) {
                responseRemote.data?.let {
                    // An empty data list emits nothing and skips onFinish, unlike fetchSuggestion,
                    // which emits an empty list in that case.
                    if (it.data.isNotEmpty()) {
                        // Only the first item's keyword string is used, split on commas, with each
                        // piece's position as its id: "pop,rock" becomes Keyword("0","pop") and
                        // Keyword("1","rock"). A null keyword emits an empty list and still calls
                        // onFinish.
                        it.data[0].keyword?.split(",")?.forEachIndexed { index,str ->
                            suggestions.add(Keyword(index.toString(), str))
                        }

                        // At most 25 keywords are emitted.
                        emit(suggestions.subList(0, min(25, suggestions.size)))
                        onFinish()
                    }
                }
            }
            if (responseRemote is ApiResultException) {
                onError(responseRemote.message)
            }
            if (responseRemote is ApiResultError) {
                onError(ApiResultFormatter.formatError(responseRemote))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * State here lives for the whole process and is not tied to any repository instance.
     */
    companion object {
        var cachedSuggestions: MutableList<Suggestion>? = null
            private set
        var lastSuggestion: Suggestion? = null
            private set

        fun setCachedSuggestions(suggestions: List<Suggestion>) {
            // toMutableList builds a new list, so later changes to the caller's list do not reach
            // the cache.
            cachedSuggestions = suggestions.toMutableList()
        }

        fun setLastSuggestion(suggestion: Suggestion?) {
            lastSuggestion = suggestion
        }

        fun clearLastSuggestion() {
            lastSuggestion = null
        }

        fun clearCache() {
            // This clears both values, while clearLastSuggestion keeps the cached list.
            cachedSuggestions = null
            lastSuggestion = null
        }
    }
}
