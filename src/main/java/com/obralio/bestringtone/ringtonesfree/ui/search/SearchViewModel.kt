/*
 * Backs the search screen by relaying SuggestRepository flows to LiveData and callbacks: keywords
 * load once at construction, while suggestion fetches, name lookups, deletions and history reads
 * each start a coroutine in viewModelScope, so collection ends when the view model is cleared.
 * searchState records which kind of list was last delivered.
 */
package com.obralio.bestringtone.ringtonesfree.ui.search

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import app.iap.AppLogger
import com.obralio.bestringtone.ringtonesfree.data.model.Keyword
import com.obralio.bestringtone.ringtonesfree.data.model.Suggestion
import kotlinx.coroutines.launch
import search.repository.SuggestRepository
import javax.inject.Inject

class SearchViewModel @Inject constructor(
    private val res: SuggestRepository,
) : BaseViewModel() {

    val loading = ObservableBoolean(false)
    val keywords = MutableLiveData<List<Keyword>>()
    val suggestions = MutableLiveData<List<Suggestion>>()
    /**
     * Only two values are written here: 3 after remote suggestions arrive, and 2 after a name
     * lookup or a history read.
     */
    val searchState = MutableLiveData<Int>()

    init {
        // Runs once per instance; each list the keyword flow emits replaces keywords via
        // postValue, which accepts calls from any thread.
        viewModelScope.launch {
            res.fetchKeywordSearch(
                onError = { },
                onFinish = { },
            ).collect {
                AppLogger.d("SearchViewModel fetchKeywordSearch $it")
                keywords.postValue(it)
            }
        }
    }

    val searchStateLive: LiveData<Int> get() = searchState

    /**
     * Both onFinish and onError clear loading, so it returns to false whether the request succeeds
     * or fails.
     */
    fun fetchSuggestion(keyword: String, onResult: (List<Suggestion>) -> Unit) {
        viewModelScope.launch {
            res.fetchSuggestion(
                keyword = keyword,
                onFinish = {
                    loading.set(false)
                },
                onError = {
                    loading.set(false)
                }
            ).collect {
                // Each list goes into the repository's shared cache before the caller sees it.
                SuggestRepository.setCachedSuggestions(it)
                // Direct assignment relies on viewModelScope dispatching on the main thread.
                searchState.value = 3
                onResult(it)
            }
        }
    }

    fun findSuggestionsByName(name: String, onResult: (List<Suggestion>) -> Unit) {
        viewModelScope.launch {
            res.findSuggestionsByName(name).collect {
                searchState.value = 2
                onResult(it)
            }
        }
    }

    /**
     * onResult is called once per Boolean the delete flow emits.
     */
    fun deleteSuggestion(suggestion: Suggestion, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            res.deleteSuggestionFromDb(suggestion).collect {
                onResult(it)
            }
        }
    }

    fun getSearchHistory(onResult: (List<Suggestion>) -> Unit) {
        viewModelScope.launch {
            res.fetchSearchHistory().collect {
                AppLogger.d("jane doe 4 $it")
                searchState.value = 2
                onResult(it)
            }
        }
    }


}
