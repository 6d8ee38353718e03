/*
 * Builds the version string "6.18.0" by joining three numbers with dots.
 */
package app.version

object ShortVersion {
    @JvmStatic
    fun getVersion(): String = listOf(6, 18, 0).joinToString(".")
}
