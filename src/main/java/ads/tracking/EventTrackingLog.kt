package ads.tracking

import android.util.Log

internal class EventTrackingLog {
    companion object {
        /**
         * Off by default; every method drops its message until setDebugEnabled(true).
         */
        private var debugEnabled = false

        fun setDebugEnabled(value: Boolean) {
            debugEnabled = value
        }

        fun error(msg: String, throwable: Throwable) {
            if (debugEnabled) {
                Log.e("TP-Event-Tracking", msg, throwable)
            }
        }

        fun warn(msg: String) {
            if (debugEnabled) {
                Log.w("TP-Event-Tracking", msg)
            }
        }

        /**
         * The tag is passed straight to Log.w, null included.
         */
        fun warn(tag: String?, msg: String) {
            if (debugEnabled) {
                Log.w(tag, msg)
            }
        }
    }
}
