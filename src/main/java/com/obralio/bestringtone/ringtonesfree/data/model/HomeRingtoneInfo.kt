/*
 * Holder of a non-null ringtone list, empty by default, and two mutable flags that start false.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone

data class HomeRingtoneInfo(
    val ringtones: MutableList<Ringtone> = ArrayList(),
    var isFetchRingRetried: Boolean = false,
    var isS3Ringtones: Boolean = false
)
