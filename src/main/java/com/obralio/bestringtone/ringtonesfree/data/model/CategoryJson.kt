/*
 * Moshi-mapped response body holding a list of Ringtone entities with message and status strings.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter leaves hasnext null when that key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class CategoryJson (
    @Json(name = "data")
    val data: List<Ringtone>,
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val statusCode: String,
    @Json(name = "hasnext")
    val hasnext: Boolean?
)
