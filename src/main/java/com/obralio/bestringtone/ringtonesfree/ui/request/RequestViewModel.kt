/*
 * Sends a ringtone request to the backend and keeps the email it was sent with in preferences.
 * submitRequest is the entry point, and buildRingtoneRequest builds the URL and posts the JSON
 * body inside viewModelScope.
 */
package com.obralio.bestringtone.ringtonesfree.ui.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.ConfigManager
import app.preferences.RingtonePreferences
import app.ui.BaseViewModel
import app.iap.AppLogger
import com.google.firebase.SecurityToken
import com.google.gson.Gson
import com.obralio.bestringtone.ringtonesfree.data.model.RequestRingModel
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo
import kotlinx.coroutines.launch
import network.RequestFactory
import network.result.ApiResultError
import network.result.Result
import javax.inject.Inject

class RequestViewModel @Inject constructor(
    private val apiClient: ApiClient,
    private val storage: RingtonePreferences,
    private val configManager: ConfigManager<CommonInfo>
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()

    /**
     * The URL is the environment base URL followed by a query holding the value of
     * SecurityToken.d() and the configured app id, both put into the format string as they stand.
     */
    private fun buildRingtoneRequest(requestRingtone: RequestRingModel) {
        val urlEndpoint = RequestFactory.instance.environment().baseUrl() + String.format(
            "requirering?token=%s&appid=%s",
            SecurityToken.d(),
            configManager.getAppId()
        )
        viewModelScope.launch {
            apiClient.requestRingtone(urlEndpoint, Gson().toJson(requestRingtone))
                .also { result ->
                    if (result is Result.Success<*>) {
                        saveValue(requestRingtone.email ?: "")
                        loading.value = true
                    }
                    if (result is ApiResultError) {
                        saveValue(requestRingtone.email ?: "")
                        loading.value = true
                        AppLogger.logError("error buildRingtoneRequest", result.error)
                    }
                }
        }
    }

    /**
     * Reads back the email that saveValue stored after the last request.
     */
    fun getStoredValue(): String {
        return storage.emailRequest
    }

    fun saveValue(value: String) {
        storage.emailRequest = value
    }

    /**
     * A null model sends nothing and leaves loading unchanged.
     */
    fun submitRequest(requestRingtone: RequestRingModel?) {
        requestRingtone?.let {
            buildRingtoneRequest(it)
        }
    }
}
