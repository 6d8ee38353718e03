/*
 * Maps a RingType to what is needed to store or apply a sound: the public storage folder, a flag,
 * a short name, message ids and a type string. Every getter is a when over ringType.
 */
package com.obralio.bestringtone.ringtonesfree.model

import android.os.Environment
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2

class RingSetType(val ringType: RingType) {

    enum class RingType {
        RINGTONE, CONTACT, NOTIFICATION, ALARM, DOWNLOAD
    }

    val folder: String
    get() = when (ringType) {
        RingType.RINGTONE, RingType.CONTACT -> Environment.DIRECTORY_RINGTONES
        RingType.NOTIFICATION -> Environment.DIRECTORY_NOTIFICATIONS
        RingType.ALARM -> Environment.DIRECTORY_ALARMS
        RingType.DOWNLOAD -> Environment.DIRECTORY_DOWNLOADS
    }

    // Ringtone manager type flags; 10000 for any other type
    val mediaType: Int
        get() = when (ringType) {
            // CONTACT gets the same flag, folder and messages as RINGTONE, so the two differ only
            // in shortName and type.
            RingType.RINGTONE, RingType.CONTACT -> 1
            RingType.NOTIFICATION -> 2
            RingType.ALARM -> 4
            else -> 10000
        }

    val shortName: String
        get() = when (ringType) {
            RingType.RINGTONE -> "ring"
            RingType.CONTACT -> "contact"
            RingType.NOTIFICATION -> "notify"
            RingType.ALARM -> "alarm"
            RingType.DOWNLOAD -> "down"
        }

    /**
     * Returns a string resource id: all set types share setSuccess, and only DOWNLOAD has its own
     * pair of messages.
     */
    fun getToast(isOk: Boolean): Int {
        return when (ringType) {
            RingType.RINGTONE, RingType.CONTACT -> if (isOk) StringIds2.setSuccess else StringIds2.setRingtoneFailed
            RingType.NOTIFICATION -> if (isOk) StringIds2.setSuccess else StringIds2.setNotificationFailed
            RingType.ALARM -> if (isOk) StringIds2.setSuccess else StringIds2.setAlarmFailed
            RingType.DOWNLOAD -> if (isOk) StringIds2.downloadSuccess else StringIds2.downloadFailed
        }
    }

    /**
     * DOWNLOAD falls to else and yields an empty string.
     */
    val type: String
        get() = when (ringType) {
            RingType.RINGTONE -> "is_ringtone"
            RingType.CONTACT -> "is_contact"
            RingType.NOTIFICATION -> "is_notification"
            RingType.ALARM -> "is_alarm"
            else -> ""
        }

}
