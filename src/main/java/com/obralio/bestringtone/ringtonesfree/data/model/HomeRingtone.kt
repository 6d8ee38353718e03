/*
 * Moshi-mapped response body whose data list may be null. It keeps pageId as a string rather than
 * a number, plus message and status.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeRingtone(
    @Json(name = "data")
    val data: List<Ringtone>?,
    @Json(name = "message")
    val message: String,
    @Json(name = "pageId")
    val pageId: String,
    @Json(name = "status")
    val status: String
)
