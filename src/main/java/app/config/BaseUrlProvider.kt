package app.config

import app.util.AppConfig

/**
 * The hosts the network layer falls back to; all of them are the machine the server setting names.
 */
object BaseUrlProvider {

    /** The content server's REST base. */
    fun getBaseUrl(): String = AppConfig.baseUrl

    /** The app's server as the preferences keep it (the IAP address is derived from its host). */
    fun getUrl(): String = AppConfig.baseUrl

    val restUrl: String
        get() = AppConfig.baseUrl

    val ringStorageUrl: String
        get() = AppConfig.server + "ringstorage/"
}
