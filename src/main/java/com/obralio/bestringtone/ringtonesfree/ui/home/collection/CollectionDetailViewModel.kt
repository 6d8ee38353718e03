/*
 * Loads the ringtones tagged with a collection name and publishes them through LiveData.
 * fetchCollectionRingtones passes the tag to the session's setToastMessage and then asks the
 * repository on an IO coroutine. The repository's success callback posts the list, clears loading
 * and then calls onComplete; its error callback only clears loading.
 */
package com.obralio.bestringtone.ringtonesfree.ui.home.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ringtone.adapter.BaseRingtoneViewModel
import app.iap.AppLogger
import app.util.HomeState
import app.iap.SingleLiveEvent
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.repository.RingtoneRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionDetailViewModel @Inject constructor(
    private val ringtoneRepository: RingtoneRepository,
    private val appSessionMng: HomeState
) : BaseRingtoneViewModel() {
    /**
     * Holds the last list fetched successfully; a failed fetch leaves the earlier value in place.
     */
    val ringtones = MutableLiveData<List<Ringtone>>()
    val loading = SingleLiveEvent<Boolean>()

    fun fetchCollectionRingtones(tag: String, onComplete: (() -> Unit)?) {
        // The work runs on Dispatchers.IO, so the updates below use postValue, because setValue
        // must be called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            appSessionMng.setToastMessage(tag)
            ringtoneRepository.fetchCollectionRingtones(
                tag,
                onSuccessHandler = {
                    ringtones.postValue(it)
                    loading.postValue(false)
                    onComplete?.invoke()
                    AppLogger.log("CollectionViewModel fetchCollectionTag onSuccess: size = ${it.size}")
                },
                onErrorHandler = {
                    loading.postValue(false)
                    AppLogger.log("CollectionViewModel fetchCollectionTag error: $it")
                }
            )
        }
    }

    companion object
}
