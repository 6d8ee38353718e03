package core

import app.iap.AppLogger

/**
 * Debug log of the tracking SDK, written through the app's one logger under its own tag.
 */
object AnalyticsLogger {
    private const val TAG = "TP-Event-Tracking"

    fun log(message: String) = AppLogger.log(TAG, message)
}
