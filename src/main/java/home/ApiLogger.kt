package home

/**
 * Whether API loads are reported to analytics; the config turns it on per country.
 */
object ApiLogger {
    private var enabled = false

    fun setEnableLoggerApi(enable: Boolean) {
        enabled = enable
    }

    fun isEnabled(): Boolean = enabled
}
