package home

import com.obralio.bestringtone.ringtonesfree.MainApplication

/**
 * The default config the app ships, read from its assets (assets/<name>.json).
 */
object ConfigHelper {
    fun get(name: String): String =
        MainApplication.instance.assets.open("$name.json").bufferedReader().use { it.readText() }
}
