package com.obralio.bestringtone.ringtonesfree.data.repository

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.model.RingSetType

import kotlinx.coroutines.CoroutineScope

/**
 * Each lookup or set call reports its outcome through the callback and also returns a nullable
 * Ringtone.
 */
interface RingtoneRepository2 {


    /**
     * The caller's CoroutineScope is passed in alongside the callback.
     */
    suspend fun setRingtone(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        scope: CoroutineScope,
        callback: (Boolean, Ringtone?) -> Unit
    ): Ringtone?

    suspend fun saveRingtone(ringtone: Ringtone)


    /**
     * Both the callback argument and the return value may be null.
     */
    suspend fun getRingtone(
        ringtone: Ringtone,
        callback: (Ringtone?) -> Unit
    ): Ringtone?

    suspend fun setRingtoneWithScope(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        scope: CoroutineScope,
        callback: (Boolean, Ringtone?) -> Unit
    ): Ringtone?

    suspend fun getRingtoneDetails(
        ringtone: Ringtone,
        callback: (Ringtone) -> Unit
    ): Ringtone?
}
