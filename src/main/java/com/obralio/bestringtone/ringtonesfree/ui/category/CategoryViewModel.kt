/*
 * Loads the category list once when the view model is created and exposes it as LiveData for the
 * screen to observe.
 */
package com.obralio.bestringtone.ringtonesfree.ui.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obralio.bestringtone.ringtonesfree.data.repository.CategoryRepository
import com.obralio.bestringtone.ringtonesfree.model.ObjectCateJson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.BaseViewModel

class CategoryViewModel @Inject constructor(private val categoryRepository: CategoryRepository) : BaseViewModel() {
    private val categoryList = MutableLiveData<List<ObjectCateJson.Category>>()

    init {
        getCategoryList()
    }

    fun getCategories(): MutableLiveData<List<ObjectCateJson.Category>> {
        return categoryList
    }

    private fun getCategoryList() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on the IO dispatcher. The failure callback is
            // empty, so on error the LiveData keeps no value and observers receive nothing.
            categoryRepository.fetchCategory({ categoryList.postValue(it) }, { })
        }
    }

    companion object
}
