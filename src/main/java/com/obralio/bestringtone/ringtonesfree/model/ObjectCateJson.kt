/*
 * Moshi models for a category list response: status, message and the categories, each with an id,
 * a name and a url that may be null.
 */
package com.obralio.bestringtone.ringtonesfree.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ObjectCateJson(

    @Json(name = "data") val data: List<Category>,
    @Json(name = "message") val message: String,
    @Json(name = "status") val statusCode: String

) {

    @JsonClass(generateAdapter = true)
    data class Category(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "url") val url: String?
    ) : Serializable

}
