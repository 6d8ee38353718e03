package com.obralio.bestringtone.ringtonesfree.data.model

import com.google.gson.annotations.SerializedName

data class ObjectSuggestionJson(
    @SerializedName("data") val data: List<Suggestion> = emptyList()
)
