/*
 * Search suggestion that is both a Room table row and a Moshi JSON model; the index, id and time
 * may be null.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

import androidx.room.Entity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "suggestion", primaryKeys = ["searchkey", "type"])
data class Suggestion(
    @field:Json(name = "index") var index: Int?,
    @field:Json(name = "id") var id: String?,
    @field:Json(name = "name") var name: String,
    @field:Json(name = "searchkey") var searchkey: String,
    @field:Json(name = "type") var type: String,
    @field:Json(name = "time") var time: Long?
)
