/*
 * Represents a Room row in the "cache" table, keyed by id, in which the other columns default to
 * empty strings.
 */
package com.obralio.bestringtone.ringtonesfree.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
data class CacheModel(
    @PrimaryKey val id: String,
    val data: String = "",
    val lastUpdated: String = "",
    val expired: String = ""
)
