package com.obralio.bestringtone.ringtonesfree.data.model

import com.google.gson.annotations.SerializedName
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone

/**
 * A page of ringtones; hasNext tells whether more pages follow.
 */
data class RingtoneResponse(
    @SerializedName("data") val data: List<Ringtone> = emptyList(),
    @SerializedName("status") val status: Int = 0,
    @SerializedName("hasNext") val hasNext: Boolean? = null
)
