/*
 * Moshi JSON model with a required country; the page id and ringtone list start empty when the
 * JSON omits them.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(@field:Json(name = "country") val country: String) {
    @field:Json(name = "pageId")
    var pageId: String = ""

    @field:Json(name = "ringtones")
    var ringtones: List<RingtoneS3> = arrayListOf()
}
