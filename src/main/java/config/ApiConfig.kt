package config

import app.util.AppConfig

/**
 * Addresses of the content server, all built from the one server setting (AppConfig.server).
 */
object ApiConfig {

    fun server(): Server = Server()

    /** The settings fallback file; AppUtils.localizeConfigUrl swaps the region part per country. */
    fun settingsUrl(): String = AppConfig.server + "configstorage/us-west-2/settings.json"

    class Server {
        fun baseUrl(): String = AppConfig.baseUrl

        fun homeUrl(): HomeUrl = HomeUrl(baseUrl() + "homepage")
    }

    /** One home page: session, country and page go into the query. */
    class HomeUrl(private val url: String) {
        private val params = LinkedHashMap<String, String>()

        fun session(session: String) = apply { params["session"] = session }

        fun country(country: String) = apply { params["country"] = country }

        fun page(page: String) = apply { params["page"] = page }

        override fun toString(): String =
            url + params.entries.joinToString("&", "?") { "${it.key}=${java.net.URLEncoder.encode(it.value, "UTF-8")}" }
    }
}
