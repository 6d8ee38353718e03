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
import request.RequestFactory
import result.ApiResultError
import result.ApiResultException
import result.ApiResultFormatter
import result.Result

class SuggestRepository @Inject constructor(private val apiClient: ApiClient,
                                            private val suggestionDao: CollectionDao,
                                            private val configManager: ConfigManager<CommonInfo>,
                                            private val mobileId: String) {

    suspend fun findSuggestionsByName(name: String): Flow<List<Suggestion>> = flow {
        val suggest = suggestionDao.getSuggestionsByName(name)
        emit(suggest)
    }.flowOn(Dispatchers.IO)

    suspend fun fetchSearchHistory(): Flow<List<Suggestion>> = flow {
        // Refresh runs before the read, so the emitted history reflects it.
        suggestionDao.refreshSearchHistory()
        val history = suggestionDao.getSearchHistory()
        emit(history)
    }.flowOn(Dispatchers.IO)

    fun deleteSuggestionFromDb(suggestion: Suggestion): Flow<Boolean> = flow {
        suggestionDao.deleteSuggestion(suggestion)
        // Emits true only after the delete returns; a thrown exception reaches the collector
        // instead.
        emit(true)
    }.flowOn(Dispatchers.IO)

    suspend fun insertSearchHistory(searchKey: String, name: String, type: String) {
        // Note the argument order: name comes before searchKey. The timestamp is epoch
        // milliseconds.
        suggestionDao.insertSearchHistory(name, searchKey, type, System.currentTimeMillis())
    }

    fun fetchSuggestion(
        keyword: String,
        onSuccess: (count: Int) -> Unit,
        onError: (message: String) -> Unit
    ): Flow<List<Suggestion>> =
        flow {
            val suggestions = ArrayList<Suggestion>()

            // The keyword is URL-encoded before it is sent.
            val responseRemote = apiClient.fetchSearchBySuggestion(
                AppUtils.encodeUrlComponent(keyword),
                true,
                RequestFactory.getInstance().getRequestKey(),
                0,
                3,
                mobileId,
                SecurityToken.d(),
                true,
                configManager.appId
            )
            // An empty success emits an empty list; null data or an error emits nothing.
            if (responseRemote is Result.Success) {
                responseRemote.data?.let {
                    if (it.data.isEmpty()) {
                        emit(suggestions)
                    } else {
                        suggestions.addAll(it.data)
                        emit(suggestions)
                        // Callbacks run inside the flow body, so they run on Dispatchers.IO, not
                        // on the collector's thread. onSuccess fires only for a non-empty result.
                        onSuccess(suggestions.size)
                    }
                }
            }
            if (responseRemote is ApiResultError) {
                onError(ApiResultFormatter.format(responseRemote))
            }
        }.flowOn(Dispatchers.IO)

    fun fetchKeywordSearch(
        onSuccess: () -> Unit,
        onError: (message: String) -> Unit
    ): Flow<List<Keyword>> =
        flow {
            val suggestions = ArrayList<Keyword>()

            // Refreshes the request factory so the key read next comes after the refresh.
            RequestFactory.getInstance().refresh()
            val responseRemote = apiClient.fetchKeywordSearch(
                requestKey = RequestFactory.getInstance().getRequestKey(),
                type = "keyword",
                signingKey = AppUtils.getSigningKey(),
                payload = SecurityToken.d(),
                isEnabled = true,
                appId = configManager.appId
            )
            if (responseRemote is Result.Success) {
                responseRemote.data?.let {
                    if (it.data.isNotEmpty()) {
                        // Only the first item's keyword string is used, split on commas, with each
                        // piece's position as its id: "pop,rock" becomes Keyword("0","pop") and
                        // Keyword("1","rock"). A null keyword emits an empty list and still calls
                        // onSuccess.
                        it.data[0].keyword?.split(",")?.forEachIndexed { index,str ->
                            suggestions.add(Keyword(index.toString(), str))
                        }

                        // At most 25 keywords are emitted.
                        emit(suggestions.subList(0, min(25, suggestions.size)))
                        onSuccess()
                    }
                }
            }
            if (responseRemote is ApiResultException) {
                onError(responseRemote.message)
            }
            if (responseRemote is ApiResultException) {
                onError(responseRemote.message)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * These are shared by every instance in the process; clearCache resets both.
     */
    companion object {
        var cachedSuggestions: MutableList<Suggestion>? = null
        var lastSuggestion: Suggestion? = null

        fun clearCache() {
            cachedSuggestions = null
            lastSuggestion = null
        }
    }
}
