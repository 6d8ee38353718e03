/*
 * Loads a category's ringtones one page at a time through CategoryRepository and publishes each
 * page to ringtones. fetchRingtoneById records the category id in the shared HomeState, then
 * requests the current page. Success and error both end by clearing the loading flags after a
 * short delay, while progressVisible follows whether more pages remain.
 */
package com.obralio.bestringtone.ringtonesfree.ui.category.detail

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ringtone.adapter.BaseRingtoneViewModel
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.repository.CategoryRepository
import app.iap.AppLogger
import app.util.HomeState
import androidx.lifecycle.MutableLiveData as RingtoneListState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CategoryDetailViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val appSessionMng: HomeState
) : BaseRingtoneViewModel() {

    /**
     * loadingState and refreshingState are both posted false together by updateLoading; only
     * refreshingState is ever posted true.
     */
    val loadingState = RingtoneListState<Boolean>()

    val ringtones = MutableLiveData<List<Ringtone>>()

    var refreshingState = RingtoneListState<Boolean>()
        private set

    /**
     * Starts true, then takes the repository's hasMore value after each successful page.
     */
    val progressVisible = ObservableBoolean(true)

    /**
     * Next page to request; it advances only in onSuccess, so after an error the next call asks
     * for the same page again.
     */
    var page = 1

    private fun updateLoading(isLoading: Boolean) {
        viewModelScope.launch {
            // Both flags are cleared 700 ms after the result arrives, and the launch is tied to
            // viewModelScope, so clearing the ViewModel cancels it.
            delay(700)
            loadingState.postValue(isLoading)
            refreshingState.postValue(isLoading)
        }
    }

    fun fetchRingtoneById(idCate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The first page does not raise the refresh flag: with page 1 this is skipped, and
            // after one success page is 2 and true is posted.
            if (page > 1) {
                refreshingState.postValue(true)
            }
            progressVisible.set(true)
            appSessionMng.categoryId = idCate
            categoryRepository.fetchRingtoneByCategory(idCate, page, onSuccess = { items, hasMore ->
                page++
                ringtones.postValue(items)
                progressVisible.set(hasMore)
                updateLoading(false)
                AppLogger.log("CategoryViewModel fetchRingtoneById onSuccess: size = ${items.size}")
            }, onError = { msg ->
                updateLoading(false)
                AppLogger.log("CategoryViewModel fetchRingtoneById error: $msg")
            })
        }
    }
}
