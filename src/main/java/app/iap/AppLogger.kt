package app.iap

import timber.log.Timber

/**
 * Every log call passes the same tag, appInfo.
 */
object AppLogger {
    private val tag = "appInfo"

    fun logInfo(message: String?, vararg p: Any) {
        Timber.tag(tag).i(message, *p)
    }

    fun logDebug(message: String?, vararg p: Any) {
        Timber.tag(tag).d(message, *p)
    }

    fun flush() {
        Timber.uprootAll()
    }
}
