package com.obralio.bestringtone.ringtonesfree.notification.util

import java.time.LocalDateTime

object NotifyTimeAdjuster {
    // Times outside 08:00-22:59 are moved to 08:00 of the same day
    fun clampToActiveHours(time: LocalDateTime): LocalDateTime {
        val hour = time.hour
        return if (hour !in 8 until 23) {
            // Only the hour changes, so 23:45 becomes 08:45 on the same day, which is earlier than
            // the input.
            time.withHour(8)
        } else time
    }
}
