package com.obralio.bestringtone.ringtonesfree.data.model

/**
 * A ringtone request from the request form, sent as the JSON body of requirering.
 */
data class RequestRingModel(
    var email: String?,
    var name: String?,
    var note: String?
) {
    var type: String? = null
    var lang: String? = null
    var appId: String? = null
    var mobileId: String? = null
}
