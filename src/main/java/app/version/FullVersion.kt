package app.version

object FullVersion {
    @JvmStatic
    fun getVersion(): String = listOf(6, 18, 0, 0).joinToString(".")
}
