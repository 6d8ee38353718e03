/*
 * Declares how a ringtone is assigned for a given RingSetType and optional Uri, with success and
 * an optional SetRingtoneResult reported through onResult rather than returned.
 */
package com.obralio.bestringtone.ringtonesfree.data.repository

import android.net.Uri

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.model.RingSetType
import com.obralio.bestringtone.ringtonesfree.model.SetRingtoneResult

interface ContactRingtoneRepository {
    suspend fun setContactRingtone(
        ringtone: Ringtone,
        type: RingSetType,
        uri: Uri?,
        onResult: (Boolean, SetRingtoneResult?) -> Unit
    )
}
