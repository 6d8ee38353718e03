/*
 * Mutable holder pairing a nullable ringtone list, empty by default, with an isLoadMore flag.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone

data class HomePage(
    val ringtones: MutableList<Ringtone>? = ArrayList(),
    var isLoadMore: Boolean = false
)
