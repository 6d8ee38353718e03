package network

import app.util.AppConfig
import config.ApiConfig
import java.net.URLEncoder
import java.util.Locale

/**
 * Builds the addresses of requests: the content server, the ringtone storage and the user's
 * country and language. Every host comes from the one server setting (AppConfig.server).
 */
class RequestFactory {

    var country: String = ""
        private set

    /** The content server's REST base. */
    var server: String = AppConfig.baseUrl
        private set

    private var storage: String = AppConfig.server + "ringstorage/"

    fun setCountry(countryCode: String) {
        country = countryCode
    }

    /** Takes the hosts again from the server setting. */
    fun reset() {
        server = AppConfig.baseUrl
        storage = AppConfig.server + "ringstorage/"
    }

    fun getStorage(): String = storage

    fun getRingStorage(): String = storage

    fun getLanguage(): String = Locale.getDefault().language

    /** The server root, for the relative image paths the server sends. */
    fun getHostNoCheck(): String = AppConfig.server

    fun environment(): ApiConfig.Server = ApiConfig.server()

    fun urlBuilder(): UrlBuilder = UrlBuilder()

    inner class UrlBuilder {
        private var url = ""

        /** A ringtone file: absolute as it is, relative under the storage. */
        fun downloadUrl(path: String): UrlBuilder = apply { url = if (path.startsWith("http")) path else storage + path }

        fun downloadDoneUrl(id: String, type: String, datatype: String?): UrlBuilder = apply {
            url = server + "downloaddone?id=" + encode(id) + "&type=" + encode(type) + "&datatype=" + encode(datatype ?: "")
        }

        fun build(): String = url

        /** An image path the server sent: absolute as it is, relative under the server root. */
        fun build(path: String): String = if (path.startsWith("http")) path else getHostNoCheck() + path

        private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
    }

    companion object {
        @JvmField
        val instance = RequestFactory()

        fun getInstance(): RequestFactory = instance

        /** Where CacheInterceptor sends requests: the REST host and the ringtone storage. */
        val storageUrl = StorageUrl()

        val defaultUrl: String
            get() = AppConfig.server + "default/"
    }

    class StorageUrl {
        val hostName: String
            get() = instance.server

        fun withDefaultPath(): String = instance.getStorage()
    }
}
