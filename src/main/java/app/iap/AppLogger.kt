package app.iap

/**
 * Every log call passes the same tag, appInfo.
 */
object AppLogger {
    private val tag = "appInfo"

    fun logInfo(message: String?, vararg p: Any) {
        ko.a_2.e(tag).a(message, *p)
    }

    fun logDebug(message: String?, vararg p: Any) {
        ko.a_2.e(tag).b(message, *p)
    }

    fun flush() {
        ko.a_2.f()
    }
}
