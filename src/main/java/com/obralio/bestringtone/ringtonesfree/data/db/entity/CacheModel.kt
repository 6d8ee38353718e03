package com.obralio.bestringtone.ringtonesfree.data.db.entity

/**
 * Only id is required; the other fields default to empty strings.
 */
data class CacheModel(
    val id: String,
    val data: String = "",
    val lastUpdated: String = "",
    val expired: String = ""
)
