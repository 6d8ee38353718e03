/*
 * Drives the home screen by loading ringtone collections from the repository and paging extra home
 * ringtones, publishing results through LiveData fields and the shared appSessionMng state.
 * Collections are filtered, reordered by a saved comma-separated hashtag list, then posted to
 * collections. Paging reads repository state that resetPaging clears, and uses
 * appSessionMng.dataLoading as a guard so only one page request runs at a time. updateProfile
 * stamps attribution data onto a profile, sends it off the main thread, and stores the reply in
 * both the session and preferences.
 */
package com.obralio.bestringtone.ringtonesfree.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.model.HomeRingtoneInfo
import com.obralio.bestringtone.ringtonesfree.data.model.ObjectCollection
import com.obralio.bestringtone.ringtonesfree.data.model.UserProfileBody
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import com.obralio.bestringtone.ringtonesfree.data.repository.RingtoneRepository
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import ads.tracking.AdSettings
import app.config.BaseUrlProvider
import app.config.ConfigManager
import app.iap.DeviceIds
import app.preferences.RingtonePreferences
import ringtone.adapter.BaseRingtoneViewModel
import app.iap.AppLogger
import app.util.AppUtils
import app.util.HomeState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel @Inject constructor(
    private val apiClient: ApiClient,
    private val ringtoneRepository: RingtoneRepository,
    val appPreferencesHelper: RingtonePreferences,
    private val appSessionMng: HomeState,
    private val configManager: ConfigManager<CommonInfo>
) : BaseRingtoneViewModel() {
    val collections = MutableLiveData<List<ObjectCollection.Collection>>()
    val loadingMore = MutableLiveData<Boolean>()
    /** The dot on the home tab. */
    val showBanner = MutableLiveData<Boolean>()

    fun fetchCollections() {
        viewModelScope.launch {
            ringtoneRepository.fetchCollections({
                // An empty success leaves collections untouched, so observers keep their previous
                // value; only the log line runs.
                if (it.isNotEmpty()) {
                    val listCollection = it.filter {
                        it.hashtag != "downworldwide"
                                && it.hashtag != "topdown"
                                && it.hashtag != "newringtone"
                                && it.hashtag != "notificationsounds"
                    }.toMutableList()
                    // Example: collections [a, b, c, d] with subtitle "c,a" gives [a, c] after
                    // reversing; moving a then c to the front yields [c, a, b, d].
                    val sequence = appSessionMng.subtitle
                    if (!sequence.isNullOrEmpty()) {
                        // Walk the saved hashtags backwards so they end up at the front in their listed order
                        val listParse = sequence.split(",").reversed()
                        listParse.forEach { hashTag ->
                            val index = listCollection.indexOfFirst { it.hashtag == hashTag }
                            // Saved hashtags with no matching collection are skipped without
                            // error.
                            if (index != -1) {
                                listCollection.add(0, listCollection.removeAt(index))
                            }
                        }
                    }
                    collections.postValue(listCollection)
                }
                AppLogger.log("HomeViewModel collections onSuccess: size = ${it.size}")
            }, {
                // A failure posts an empty list, unlike an empty success, so observers still get a
                // value on error.
                collections.postValue(arrayListOf())
                AppLogger.log("HomeViewModel fetchCollectionTag error: $it")
            })
        }
    }

    fun loadMoreHomeRingtones() {
        // Nothing is requested while appSessionMng.showNativeAd is false.
        if (!appSessionMng.showNativeAd) return
        viewModelScope.launch {
            // A pageId of 0 is what resetPaging sets, so no extra page is requested after a reset,
            // and none once numberRingtoneHome reaches 400.
            if (ringtoneRepository.pageId != 0
                && appPreferencesHelper.numberRingtoneHome < 400
            ) {
                // Skips the request while a page load is already marked in progress in the shared
                // dataLoading flag.
                if (appSessionMng.dataLoading.value != null
                    && appSessionMng.dataLoading.value!!
                ) {
                    return@launch
                }
                // Set synchronously because viewModelScope runs on the main thread, so a second
                // call made right after already sees true. The callback later uses postValue
                // because it may run on another thread.
                appSessionMng.dataLoading.value = true
                ringtoneRepository.fetchHomeRingtone {
                    appSessionMng.dataLoading.postValue(false)
                    // Each page from here is flagged isLoadMore before being published on the
                    // shared homePage.
                    it.isLoadMore = true
                    appSessionMng.homePage.postValue(it)
                }
            }
        }
    }

    /**
     * If callback is null the repository is still asked, but its result goes nowhere.
     */
    fun observeHomeRingtones(callback: ((homePage: HomeRingtoneInfo) -> Unit)?) {
        ringtoneRepository.showOfflineRingtones {
            callback?.invoke(it)
        }
    }

    /**
     * Clears the repository paging state. With pageId at 0, loadMoreHomeRingtones requests nothing
     * until the repository sets a new page.
     */
    fun resetPaging() {
        ringtoneRepository.pageId = 0
        ringtoneRepository.settingsJson = ""
        ringtoneRepository.isS3Loaded = false
    }

    fun updateProfile(userProfile: UserProfileBody) {
        viewModelScope.launch {
            try {
                // If properties is null, none of the attribution fields are set and the profile is
                // sent as it is.
                userProfile.properties?.apply {
                    deviceId = AdSettings.adjustId
                    network = AdSettings.network
                    campaign = AdSettings.campaign
                    lastSeen = AppUtils.getIsoTimestamp()
                    appVersion = "1.5.6"
                }
                val androidId = DeviceIds.getAndroidId(MainApplication.instance.applicationContext)
                userProfile.itemId = androidId
                // The network call runs on the IO dispatcher, and the coroutine resumes on the
                // main thread to log and store the result.
                val response = withContext(Dispatchers.IO) {
                    apiClient.updateProfile(
                        configManager.config.apiKey,
                        configManager.config.packageNameCDP,
                        BaseUrlProvider.getBaseUrl(),
                        userProfile
                    )
                }
                AppLogger.log("Profile -----> call body ${Gson().toJson(userProfile)}")
                // A missing body or data leaves both the session profile and the saved preference
                // unchanged.
                response.body()?.data?.let {
                    appSessionMng.userProfile = it
                    appPreferencesHelper.userProfileNew = Gson().toJson(it)
                    AppLogger.log("Profile -----> response ${Gson().toJson(appSessionMng.userProfile)}")
                }
            } catch (e: Exception) {
                AppLogger.log("Profile --> error: ${e.message}")
                // On any exception, the preference is rewritten from the profile the session
                // already holds, so it mirrors the last successful response.
                appPreferencesHelper.userProfileNew = Gson().toJson(appSessionMng.userProfile)
            }

        }
    }
}
