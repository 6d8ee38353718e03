package com.obralio.bestringtone.ringtonesfree.data.model

import com.google.gson.annotations.SerializedName

/**
 * The collections shown on the home screen; a collection's ringtones are those of its hashtag.
 */
data class ObjectCollection(
    @SerializedName("data") val data: List<Collection> = emptyList()
) {
    data class Collection(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("url") val url: String?,
        @SerializedName("hashtag") val hashtag: String,
        @SerializedName("type") val type: String?,
        @SerializedName("index") val index: Int
    )
}
