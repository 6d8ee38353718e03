/*
 * Gates Android logging behind one process-wide switch. Every method writes to Log only after
 * setDebugEnabled(true). The error, log and untagged warn methods use the fixed tag
 * TP-Event-Tracking. The switch starts false, so nothing is logged until a caller turns it on.
 */
package ads.tracking

import android.util.Log

internal class EventTrackingLog {
    companion object {
        private var debugEnabled = false

        fun setDebugEnabled(value: Boolean) {
            debugEnabled = value
        }

        fun error(msg: String, throwable: Throwable) {
            if (debugEnabled) {
                Log.e("TP-Event-Tracking", msg, throwable)
            }
        }

        /** The same logger, as the ad and metrics code reaches it. */
        val LOGGER get() = this

        fun debug(tag: String, msg: String) {
            if (debugEnabled) {
                Log.d(tag, msg)
            }
        }

        /**
         * Short alias that follows the same switch as debug.
         */
        fun d(tag: String, msg: String) = debug(tag, msg)

        fun log(msg: String) = debug("TP-Event-Tracking", msg)

        fun warn(msg: String) {
            if (debugEnabled) {
                Log.w("TP-Event-Tracking", msg)
            }
        }

        fun warn(tag: String?, msg: String) {
            if (debugEnabled) {
                Log.w(tag, msg)
            }
        }
    }
}

/** The ad code's name for [EventTrackingLog.LOGGER]. */
internal val LOGGER get() = EventTrackingLog.LOGGER
