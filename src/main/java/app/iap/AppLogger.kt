/*
 * Routes app logging through Timber, with many short aliases that forward to a few core calls at
 * debug, info, warning or error level. init plants a debug tree once, and flush removes every
 * planted tree, so calls made after flush print nothing until init runs again.
 */
package app.iap

import timber.log.Timber

/**
 * Every log call passes the same tag, appInfo, unless the caller names one.
 */
object AppLogger {
    private val tag = "appInfo"

    fun init() {
        // Checking treeCount keeps repeated init calls from planting a second tree, which would
        // print each message twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }

    fun logInfo(message: String?, vararg p: Any) {
        Timber.tag(tag).i(message, *p)
    }

    fun logDebug(message: String?, vararg p: Any) {
        Timber.tag(tag).d(message, *p)
    }

    fun flush() {
        Timber.uprootAll()
    }

    fun log(message: String?) = logDebug(message)
    fun log(tag: String, message: String?) = Timber.tag(tag).d(message)
    fun d(message: String?) = logDebug(message)
    fun d(tag: String, message: String?) = Timber.tag(tag).d(message)
    fun debug(message: String?) = logDebug(message)
    fun i(message: String?) = logInfo(message)
    fun info(message: String?) = logInfo(message)
    fun logWarning(message: String?) = Timber.tag(tag).w(message)
    fun e(message: String?) = Timber.tag(tag).e(message)
    fun e(tag: String, message: String?) = Timber.tag(tag).e(message)
    fun e(t: Throwable, message: String?) = Timber.tag(tag).e(t, message)
    fun error(message: String?) = e(message)
    fun error(t: Throwable, message: String?) = e(t, message)
    fun error(message: String?, t: Throwable?) = Timber.tag(tag).e(t, message)
    fun logError(message: String?) = e(message)
    fun logError(t: Throwable, message: String?) = e(t, message)
    /**
     * Message and detail are joined by one space, so "Buy failed" with 7 logs "Buy failed 7".
     */
    fun logError(message: String?, detail: Any?) = e("$message $detail")
    fun exception(t: Throwable, message: String?) = e(t, message)
}
