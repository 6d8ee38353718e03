/*
 * Moshi-mapped response body with a list of Ringtone entities, message and status strings, and an
 * optional integer pageId.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HashTagJson (
    @Json(name = "data")
    val data: List<Ringtone>,
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val statusCode: String,
    @Json(name = "pageId")
    val pageId: Int?
)
