/*
 * Fetches ringtones for a hashtag one page at a time through CategoryRepository and exposes them
 * with loading flags for the UI. On success the callback advances page, posts that page's items
 * and sets progressVisible to the repository's load-more flag; on error progressVisible is
 * cleared. Either way updateLoading clears both loading flags.
 */
package com.obralio.bestringtone.ringtonesfree.ui.hashtag

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ringtone.adapter.BaseRingtoneViewModel
import app.iap.AppLogger
import androidx.lifecycle.MutableLiveData as RingtoneListState
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.repository.CategoryRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HashTagDetailViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository,
) :
    BaseRingtoneViewModel() {

    override val loadingLiveData = RingtoneListState<Boolean>()
    val ringtonesLiveData = MutableLiveData<List<Ringtone>>()
    var loadingMoreLiveData = RingtoneListState<Boolean>()
        private set

    val progressVisible = ObservableBoolean(true)
    /**
     * Next page to request; it starts at 1 and only the success callback increments it, so a
     * failed fetch retries the same page.
     */
    var page = 1

    private fun updateLoading(loading: Boolean) {
        viewModelScope.launch {
            // Both flags are cleared 700 ms after the result arrives.
            delay(700)
            loadingLiveData.postValue(loading)
            loadingMoreLiveData.postValue(loading)
        }
    }

    fun fetchRingtoneByHashTag(hashTag: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only pages after the first show the load-more indicator.
            if (page > 1) {
                loadingMoreLiveData.postValue(true)
            }
            progressVisible.set(true)
            categoryRepository.fetchRingtoneByHashTag(hashTag, page, { items, isLoadmore ->
                page += 1
                ringtonesLiveData.postValue(items)
                progressVisible.set(isLoadmore)
                updateLoading(false)
                AppLogger.log("CategoryViewModel fetchRingtoneById onSuccess: size = ${items.size}")
            }, {
                progressVisible.set(false)
                updateLoading(false)
                AppLogger.log("CategoryViewModel fetchRingtoneById error: $it")
            })
        }
    }

}
