/*
 * Loads one page of the user's ringtone list from the profile repository into LiveData and flags
 * loading around the fetch, so an observer of ringtones and loading sees the list and the busy
 * state.
 */
package com.obralio.bestringtone.ringtonesfree.ui.profile.mylist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ringtone.adapter.BaseRingtoneViewModel
import app.iap.AppLogger
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import profile2.ProfileRepository
import javax.inject.Inject

class MyListViewModel @Inject constructor(private val profileRepository: ProfileRepository) : BaseRingtoneViewModel() {

    val ringtones  = MutableLiveData<List<Ringtone>>()
    val loading = MutableLiveData<Boolean>()


    /**
     * Raises loading, waits 300 ms, then collects the repository flow; loading drops in its
     * onComplete or onError callback, and each emitted list replaces ringtones whole.
     */
    fun fetchRingtone(pageIndex: Int) {
        viewModelScope.launch {
            loading.postValue(true)
            delay(300L)
            profileRepository.fetchListRingtone(pageIndex, onComplete = {
                loading.postValue(false)
            }, onError = {
                loading.postValue(false)
            }).collect{
                AppLogger.log("janedoe fetch my list $it")
                ringtones.postValue(it)
            }
        }
    }
}
