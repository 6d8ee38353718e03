/*
 * Runs ringtone searches and publishes each result list to the `ringtones` LiveData, with loading
 * state, page number and item count alongside. The caller sets `keyword` and then calls
 * `setUpData`, which picks one source for that search: two fixed collection keywords, a hashtag or
 * collection lookup, a category suggestion, or a paged keyword search. The repository callbacks
 * set `searchType`, advance `page`, update `itemCount` and `networkAvailable`, and send a tracking
 * event for the first page. A fresh search also writes one entry to the search history.
 */
package com.obralio.bestringtone.ringtonesfree.ui.search

import android.text.TextUtils
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ringtone.adapter.BaseRingtoneViewModel
import app.iap.AppLogger
import app.util.AppUtils
import app.util.HomeState
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.model.Suggestion
import com.tp.tracking.event.SearchFrom
import com.tp.tracking.event.SearchType
import com.tp.tracking.event.StatusType
import com.tp.tracking.model.TrackingSearch
import app.analytics.AnalyticsTracker
import app.preferences.RingtonePreferences
import search.repository.CategoryDetailRepository
import search.repository.SuggestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class SearchResultViewModel @Inject constructor(
    private val categoryDetailRepository: CategoryDetailRepository,
    private val suggestRepository: SuggestRepository,
    private val appSession: HomeState,
    private val preferences: RingtonePreferences,
    private val eventTrackingManager: AnalyticsTracker
) : BaseRingtoneViewModel() {
    val loading = MutableLiveData<Boolean>()
    val itemCount = ObservableInt(0)
    /**
     * Starts at 1 and is passed to the paged searches. Only a callback that reports more than 0
     * items advances it, and `reset` or a fresh `setUpData` put it back to 1.
     */
    var page = 1
    val selectedPosition = ObservableInt(-1)
    val resultCount = MutableStateFlow(0)
    /**
     * Set by the caller before `setUpData`. A matched suggestion overwrites it with its
     * `searchkey`, so later refresh calls search that key.
     */
    var keyword = ""
    private var searchType = "keyword"
    /**
     * Set on a fresh search and cleared once history is saved, so each fresh search writes at most
     * one history row.
     */
    private var pendingSuggestion = false
    val ringtones = MutableLiveData<List<Ringtone?>>()
    /** Updated by repository callbacks; when false, paged searches are skipped */
    var networkAvailable = true

    // ==================== Suggestion history ====================

    private fun saveSuggestionHistory(suggestion: Suggestion?) {
        // Collection and category suggestions are stored with their own key, name and type.
        // Anything else stores the raw keyword as both key and name with type "keyword". An empty
        // keyword with no such suggestion stores nothing.
        if (suggestion != null && ("collection" == suggestion.type || "category" == suggestion.type)) {
            saveSuggestionHistoryToDb(suggestion.searchkey, suggestion.name, suggestion.type)
        } else if (keyword.isNotEmpty()) {
            saveSuggestionHistoryToDb(keyword, keyword, "keyword")
        }
    }

    private fun saveSuggestionHistoryToDb(searchKey: String, name: String, type: String) {
        // Runs the insert on the IO dispatcher without waiting for it. It is tied to
        // `viewModelScope`, so it is cancelled if the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            suggestRepository.insertSearchHistory(searchKey, name, type)
        }
    }

    private fun findSuggestionByKeyword(keyword: String): Suggestion? {
        if (SuggestRepository.cachedSuggestions == null) return null
        for (s in SuggestRepository.cachedSuggestions!!) {
            // Both sides are lowercased with `Locale.ROOT` and also compared ignoring case, so
            // "Pop" matches a cached name "pop". The first match in cache order wins, and a null
            // cache gives no match.
            if (keyword.lowercase(Locale.ROOT).equals(s.name.lowercase(Locale.ROOT), true)) return s
        }
        return null
    }

    // ==================== Tracking ====================

    private var searchStartTime: Long = 0
    private fun trackSearchEvent(size: Int) {
        // Only the first page is reported. The callbacks call this before incrementing `page`, so
        // the first load is seen with `page` still at 1.
        if (page > 1) return
        if (preferences.isActiveServer) {
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(appSession.paramKey)) {
                val trackingSearch = TrackingSearch()
                trackingSearch.keyword = AppUtils.toFileSafeName(keyword)
                trackingSearch.size = size
                trackingSearch.searchType = if ("category" == searchType) SearchType.CATEGORY
                else if ("collection" == searchType) SearchType.COLLECTION
                else SearchType.KEYWORD
                trackingSearch.searchFrom = if ("search_trend" == appSession.paramKey) SearchFrom.SEARCH_TREND
                else if ("suggestion" == appSession.paramKey) SearchFrom.SUGGESTION
                else SearchFrom.KEYWORD
                // Elapsed milliseconds since the coroutine in `setUpData` stored
                // `searchStartTime`, cast to Int.
                trackingSearch.searchTime = (System.currentTimeMillis() - searchStartTime).toInt()
                // The status is OK only when `appSession.searchLimit` is exactly 200; any other
                // value sends NOK.
                if (appSession.searchLimit == 200) {
                    eventTrackingManager.sendSearchEvent(trackingSearch, StatusType.OK)
                } else {
                    eventTrackingManager.sendSearchEvent(trackingSearch, StatusType.NOK)
                }
            }
        }
    }

    fun trackKeywordSearch(keyword: String) {
        try {
            // Uses the same `searchType` to `SearchType` mapping as `trackSearchEvent`. Any
            // exception from sending is logged and not rethrown.
            val type = if ("category" == searchType) SearchType.CATEGORY
            else if ("collection" == searchType) SearchType.COLLECTION
            else SearchType.KEYWORD
            eventTrackingManager.sendSearchUnexpectedEvent(AppUtils.toFileSafeName(keyword), type)
        } catch (e: Exception) {
            AppLogger.error(e.message.toString())
        }
    }

    // ==================== Public API ====================

    fun reset() {
        // Leaves `keyword`, `ringtones`, `networkAvailable` and the private `isLoading` flag
        // unchanged.
        page = 1
        loading.setValue(false)
        itemCount.set(0)
        resultCount.value = 0
    }

    // ==================== Initialization ====================

    fun setUpData(isRefresh: Boolean = false, showToast: () -> Unit) {
        // A refresh keeps `page`, so it asks for the next page after the last one that returned
        // items. It also keeps `isLoading`.
        if (!isRefresh) {
            page = 1
            pendingSuggestion = true
            isLoading = false
        }

        // Starts each call as a keyword search. The callbacks switch this to "collection" or
        // "category" just before tracking.
        searchType = "keyword"

        // 1. Suggestion selection path — highest priority
        var suggestion = SuggestRepository.lastSuggestion
        // 2. Exact match fallback
        if (suggestion == null && !isRefresh) {
            // The name lookup in the cached suggestions runs only on fresh searches. A refresh
            // relies on `SuggestRepository.lastSuggestion` alone.
            suggestion = findSuggestionByKeyword(keyword)
        }

        // Save the search to history once per fresh search
        if (pendingSuggestion && !isRefresh) {
            pendingSuggestion = false
            saveSuggestionHistory(suggestion)
        }

        // 3. A matched suggestion supplies the search key
        if (suggestion != null) {
            keyword = suggestion.searchkey
        }

        viewModelScope.launch {
            searchStartTime = System.currentTimeMillis()
            // The two fixed keywords load fixed collections without paging. Their success
            // callbacks set `itemCount` to 0 and leave `page` unchanged.
            if (keyword == "newringtone") {
                categoryDetailRepository.fetchTopNew({
                    searchType = "collection"
                    trackSearchEvent(it)
                    loading.postValue(false)
                    itemCount.set(0)
                }, { _: String? -> loading.postValue(false) }).collect {
                    ringtones.setValue(it)
                }
            } else if (keyword == "topdown") {
                categoryDetailRepository.fetchTopDown({
                    searchType = "collection"
                    trackSearchEvent(it)
                    loading.postValue(false)
                    itemCount.set(0)
                }, { _: String? -> loading.postValue(false) }).collect {
                    ringtones.setValue(it)
                }
            } else {

                // Decide whether to search by hashtag
                var param = keyword
                var isSearchByTag = false
                // pending hashtag search text in the session
                if (appSession.searchText.isNotEmpty() && appSession.searchText.startsWith("#")) {
                    // Consumes the session's pending hashtag text. Every '#' is removed, so
                    // "#love" becomes "love", and `searchText` is cleared so it applies only once.
                    param = appSession.searchText.replace("#", "")
                    appSession.searchText = ""
                    isSearchByTag = true
                } else if (appSession.collections.map { c -> c.hashtag }.contains(param.replace("#", ""))) {
                    // keyword matches a known collection hashtag
                    param = param.replace("#", "")
                    // Reached when the keyword, with '#' removed, equals the hashtag of one of
                    // `appSession.collections`.
                    isSearchByTag = true
                } else if (suggestion != null && suggestion.searchkey.isNotEmpty() && "collection" == suggestion.type) {
                    param = suggestion.searchkey
                    // Blanks the suggestion's `searchkey` after copying it. A later call with the
                    // same suggestion object therefore fails the non-empty check and does not take
                    // this branch.
                    suggestion.searchkey = ""
                    isSearchByTag = true
                }

                // Stops if a collection fetch set `isLoading` earlier. Only a fresh `setUpData`
                // clears it, and only the tag branch sets it.
                if (isLoading) return@launch
                if (isSearchByTag) {
                    isLoading = true
                    // fetch ringtones of the collection tag
                    categoryDetailRepository.fetchRingtoneOfCollection(param,
                        {
                            searchType = "collection"
                            trackSearchEvent(it)
                            loading.postValue(false)
                            itemCount.set(0)
                        },
                        { success: Boolean ->
                            if (success) showToast()
                        },
                        { available: Boolean -> networkAvailable = available },
                        { _: String? ->
                            loading.postValue(false)
                            showToast()
                        }).collect {
                        // Each emitted list replaces the whole value of `ringtones`. This runs on
                        // the scope's main dispatcher, which is why `setValue` is used here while
                        // the callbacks use `postValue`.
                        ringtones.setValue(it)
                    }
                } else if (suggestion != null && "category" == suggestion.type) {
                    // Once a callback has reported no network, paged searches are skipped until a
                    // later callback sets `networkAvailable` back to true. The spinner is just
                    // cleared.
                    if (!networkAvailable) {
                        loading.postValue(false)
                        return@launch
                    }
                    // search always load by paging
                    categoryDetailRepository.searchRingtones(
                        suggestion.searchkey, suggestion.searchkey,
                        {
                            searchType = "category"
                            trackSearchEvent(it)
                            loading.postValue(false)
                            // For example, a first page of 20 items moves `page` from 1 to 2 and
                            // `itemCount` from 0 to 20. An empty page leaves both, so the next
                            // refresh asks for the same page again.
                            if (it > 0) {
                                page++
                                itemCount.set(itemCount.get() + it)
                            }
                        }, { _: Boolean -> }, { networkAvailable = it }, page) {
                        loading.postValue(false)
                        showToast()
                    }.collect {
                        ringtones.setValue(it)
                    }
                } else {
                    // search always load by paging
                    if (!networkAvailable) {
                        loading.postValue(false)
                        return@launch
                    }
                    // The keyword is passed through `AppUtils.trimSpecialChars` before sending.
                    // "-1" goes where the category branch passes the suggestion's `searchkey`.
                    val query = AppUtils.trimSpecialChars(keyword).toString()
                    categoryDetailRepository.searchRingtones(
                        query, "-1",
                        {
                            trackSearchEvent(it)
                            loading.postValue(false)
                            if (it > 0) {
                                page++
                                itemCount.set(itemCount.get() + it)
                            }
                        }, { _: Boolean -> }, { networkAvailable = it }, page) {
                        loading.postValue(false)
                        showToast()
                    }.collect {
                        ringtones.setValue(it)
                    }
                }
            }
        }
    }

    /**
     * Guards against starting a second search while a collection fetch is marked as running.
     */
    private var isLoading = false
}
