package com.obralio.bestringtone.ringtonesfree.data.model

import com.google.gson.annotations.SerializedName

/**
 * The keyword statistic: the first item's keyword holds the keywords, comma-separated.
 */
data class ObjectKeywords(
    @SerializedName("data") val data: List<KeywordList> = emptyList()
) {
    data class KeywordList(@SerializedName("keyword") val keyword: String?)
}
