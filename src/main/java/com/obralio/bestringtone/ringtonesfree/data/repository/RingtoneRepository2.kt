/*
 * Declares suspend operations that download a Ringtone, retry a download, update its download or
 * favorite state, and report a finished download. The download and retry variants take the
 * caller's CoroutineScope and pass a success flag to the callback.
 */
package com.obralio.bestringtone.ringtonesfree.data.repository

import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.model.RingSetType

import kotlinx.coroutines.CoroutineScope

/**
 * Each download or store call reports its outcome through the callback and also returns the
 * Ringtone.
 */
interface RingtoneRepository2 {


    suspend fun retryDownload(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        scope: CoroutineScope,
        callback: (Boolean, Ringtone) -> Unit
    ): Ringtone

    /**
     * Unlike the other operations, it takes no callback and returns nothing, so the caller gets no
     * outcome from it.
     */
    suspend fun sendRequestDownloadDone(ringtone: Ringtone)


    suspend fun updateDownload(
        ringtone: Ringtone,
        callback: (Ringtone) -> Unit
    ): Ringtone

    suspend fun downloadFile(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        scope: CoroutineScope,
        callback: (Boolean, Ringtone) -> Unit
    ): Ringtone

    suspend fun updateFavorite(
        ringtone: Ringtone,
        callback: (Ringtone) -> Unit
    ): Ringtone
}
