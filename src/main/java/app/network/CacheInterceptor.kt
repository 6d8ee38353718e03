/*
 * Rewrites the address of each outgoing request, adds identifying headers, and serves or stores
 * JSON responses in an encrypted cache kept through cacheDao. intercept drives the whole flow.
 * rewriteUrl picks the target. For Retrofit methods annotated @Cacheable, a key built from the
 * rewritten URL is looked up, and a fresh cached body is returned without touching the network. On
 * a miss the request is sent. A non-2xx reply is retried once against getFallbackUrl, a 203 may be
 * resent with an extra gcm_id parameter, and gzip bodies pass through cacheResponse, which
 * decompresses them and may store them. Any exception leads to one more fallback attempt, and if
 * that also fails, to a synthetic 999 response.
 */
package app.network

import android.os.Build
import android.text.TextUtils
import app.analytics.sendApiLoadEvent
import app.annotation.Cacheable
import network.RequestFactory
import app.config.BaseUrlProvider
import dao.CacheDao
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.preferences.RingtonePreferences
import com.google.firebase.SecurityToken
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.db.entity.CacheModel
import com.obralio.bestringtone.ringtonesfree.data.model.ObjectJsonCache
import app.iap.AppLogger
import app.util.AppUtils
import home.ApiLogger
import home.CacheCipher
import app.util.HomeState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okio.GzipSource
import okio.buffer
import retrofit2.Invocation

class CacheInterceptor  @Inject constructor(
    private val cacheDao: CacheDao,
    private val preferences: RingtonePreferences,
    private val appSession: HomeState,
    private val mobileId: String) : Interceptor {

    private val application: MainApplication = MainApplication.instance

    private fun rewriteUrl(url: String): String {
        var correctUrl: String

        if (url.contains("mp3")) {
            val storageUrl = RequestFactory.storageUrl.withDefaultPath()
            if (TextUtils.isEmpty(storageUrl)) {
                return url
            }
            return Regex("(http.*)/ringstorage/").replaceFirst(url, storageUrl!!)

        } else if (url.contains(RequestFactory.storageUrl.hostName) || url.contains("originstorage")) {
            correctUrl = url
        } else if (url.contains("${appSession.signKey}gz_data.json")) {
            // The sign-key gz_data.json URL is sent to the default URL with "/default/" removed,
            // not to the storage host that other /rest/ URLs use.
            val defaultUrl = RequestFactory.defaultUrl.replace("/default/", "")
            correctUrl = Regex("(http.*)/rest/").replaceFirst(url, defaultUrl)
        } else {
            correctUrl = if (url.contains("/rest/")) {
                Regex("(http.*)/rest/").replaceFirst(url, RequestFactory.storageUrl.hostName)
            } else {
                url
            }
        }

        return correctUrl
    }

    /**
     * Always called with the original URL, not the rewritten one. A /rest/ URL gets the restUrl
     * prefix and "&error=true" appended. For "minringtone" and unmatched URLs the result is "".
     * When that empty string is passed to Request.Builder.url, it throws IllegalArgumentException,
     * which ends in the 999 response.
     */
    private fun getFallbackUrl(url: String): String {

        val failedDomain: String

        if (url.contains("mp3")) {
            // "/ringtonestorage/" is normalized first so the following regex, which only knows
            // "/ringstorage/", can match it.
            val convertUrl = url.replace("/ringtonestorage/", "/ringstorage/")
            failedDomain = Regex("(http.*)/ringstorage/").replaceFirst(convertUrl, BaseUrlProvider.ringStorageUrl)
        } else if (url.contains("minringtone")) {
            failedDomain = ""
        } else if (url.contains("/rest/")) {
            val convertUrl1 = Regex("(http.*)/rest/").replaceFirst(url, BaseUrlProvider.restUrl)
            failedDomain = "$convertUrl1&error=true"
        } else {
            failedDomain = ""
        }

        AppLogger.log("getFailedDomain $failedDomain")

        return failedDomain
    }

    /**
     * Only an exact "gzip" value counts, so a response without that header is returned untouched
     * by intercept.
     */
    private fun isGzipped(response: Response): Boolean {
        return response.header("Content-Encoding") == "gzip"
    }

    @Throws(IOException::class)
    private fun cacheResponse(response: Response, id: String? = "", host: String? = ""): Response {
        if (response.body == null) return response
        val soureResponse = response.body!!.source()
        // The body is gzip-compressed and gets decompressed here
        var body = GzipSource(soureResponse).buffer().readUtf8()

        // Response is saved to the cache only if the id is not empty and network response was successfully.
        if (id!!.isNotEmpty() && response.code == 200 && body.isNotEmpty()) {

            val timeCreated = System.currentTimeMillis()
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, so an entry written at time T is served until T
            // + 86,400,000.
            val timeExpired = timeCreated + (24 * 60 * 60 * 1000L) // cache lifetime: one day
            // A null from encrypt is stored as "". An empty data column is then treated as a miss
            // by the lookup in intercept.
            val encryptedBody = CacheCipher.encrypt(body, host!!) ?: ""
            val timeCreatedForDB = CacheCipher.encrypt(timeCreated.toString(), host) ?: ""
            val timeExpiredForDB = CacheCipher.encrypt(timeExpired.toString(), host) ?: ""

            cacheDao.insertModels(CacheModel(id, encryptedBody, timeCreatedForDB, timeExpiredForDB))
        }


        //Making new response out of converted body
        val inMemoryResponseBody =
            body.toResponseBody(response.body!!.contentType())
        // Both headers described the compressed bytes, so they no longer match the plain in-memory
        // body and are removed.
        val strippedHeaders = response.headers
            .newBuilder()
            .removeAll("Content-Encoding")
            .removeAll("Content-Length")
            .build()

        return response
            .newBuilder()
            .headers(strippedHeaders)
            .body(inMemoryResponseBody)
            .message(response.message)
            .build()
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val url = chain.request().url.toUrl().toString()
        val isActiveServer = preferences.isActiveServer
        // Holds a caught IOException so the fallback block after the try can still run and put it
        // in the 999 body.
        var exception: IOException? = null
        var cacheId: String
        var domainCache: String

        try {
            // Rewriting happens before the cache key is derived, so keys come from the rewritten
            // URL.
            val correctUrl = rewriteUrl(url)
            AppLogger.log("RT-1805 >>>>>>>>>>>>>>> correctUrl =$correctUrl")
            val startTime = System.currentTimeMillis()
            // addHeader appends, while header replaces any existing value, so only token and
            // Content-Type are guaranteed to appear once.
            var builder = chain.request().newBuilder().url(correctUrl)
            builder.addHeader("User-Agent", MainApplication.instance.HEADER_USER_AGENT)
            builder.addHeader("Accept-Encoding", "zip, deflate, sdch, gzip")
            builder.addHeader("AppID", appSession.salt)
            val deviceID = AppUtils.computeCrc32(Build.MODEL)
            builder.addHeader("deviceID", deviceID.toString())
            builder.addHeader("mobileID", mobileId)
            builder.header("token", SecurityToken.a.d())

            builder.header("Content-Type", "application/json")
            var requestIproceed = builder.build()
            val urlIproceed = requestIproceed.url

            domainCache = urlIproceed.host

            // The Invocation tag is the one Retrofit attaches to requests it creates. Requests
            // without it are never cached.
            val invocation = request.tag(Invocation::class.java)
            val cacheable = invocation?.method()?.getAnnotation(Cacheable::class.java)
            cacheId = ""

            // The cache is used only for Retrofit methods annotated @Cacheable, and only while
            // isActiveServer is set.
            if (cacheable != null && isActiveServer) {
                val customRegex = ".+" + urlIproceed.host +"(.+?)&token.+"
                val matcher = Pattern.compile(customRegex).matcher(urlIproceed.toString())
                val splitByDomain: String = if (matcher.find()) {
                    matcher.group(1) ?: urlIproceed.toString()
                } else {
                    urlIproceed.toString()
                }

                cacheId = Regex("&mobileid=.+").replace(splitByDomain, "")
                cacheId = Regex("[-+^\\\\,\"*&^%$@!~=;:<>/?.()]").replace(cacheId, "")
                cacheId = CacheCipher.buildCacheKey(cacheId.lowercase(Locale.ENGLISH), domainCache)

                val getCacheResponse = cacheDao.getCacheModel(cacheId)

                if (getCacheResponse!= null && getCacheResponse.data.isNotEmpty()) {
                    // A null decrypt gives 0, so the entry counts as expired. Text that does not
                    // parse as a number throws, and that exception reaches the generic catch and
                    // its fallback request.
                    val timeSaved = CacheCipher.decrypt(getCacheResponse.expired, domainCache)?.toLong() ?: 0L
                    val timeNow = System.currentTimeMillis()

                    if (timeSaved > timeNow) {
                        val dataResponse = CacheCipher.decrypt(getCacheResponse.data, domainCache)
                        var status: String? = ""
                        try {
                            // The JSON is parsed only to read its status. On JsonSyntaxException
                            // the status stays "", the entry is skipped and the network is used.
                            val objectJsonCache = Gson().fromJson(dataResponse, ObjectJsonCache::class.java)
                            status = objectJsonCache.status
                        } catch (e: JsonSyntaxException) {
                            AppLogger.log(">>>>>>>>>>>>>>>GzipInterceptor json convert JsonSyntaxException")
                        }

                        // The cached body is returned only when its status field is the string
                        // "200". The response is built locally and never passes through
                        // chain.proceed.
                        if (!dataResponse.isNullOrEmpty() && status == "200") {
                            AppLogger.log("<OkHttp>  Id: $cacheId from cache: $urlIproceed")
                            return Response.Builder()
                                .code(200)
                                .body(dataResponse.toResponseBody("application/json".toMediaTypeOrNull()))
                                .message("Response")
                                .addHeader("Content-Type", "application/json")
                                .request(requestIproceed)
                                .protocol(Protocol.HTTP_2)
                                .build()
                        }
                    } else {
                        // A stale hit sweeps every row, decrypting each expiry with the current
                        // host, and deletes those older than now. Rows whose expiry decrypts to
                        // null count as 0 and are removed. The request then goes to the network
                        // and can be re-cached.
                        val listCacheModel = cacheDao.getAllModels()
                        val listDeletedModels = ArrayList<CacheModel>()

                        for (cacheModels in listCacheModel) {
                            val timeSavedForDelete = CacheCipher.decrypt(cacheModels.expired, domainCache)?.toLong() ?: 0L

                            if (timeSavedForDelete < timeNow) {
                                listDeletedModels.add(cacheModels)
                            }
                        }

                        cacheDao.deleteModels(listDeletedModels)
                    }
                }
            }

            var response = chain.proceed(requestIproceed)


            AppLogger.log(">>>>>>>>>>>>>>>End " + (System.currentTimeMillis() - startTime) + "ms ---correctUrl =" + correctUrl + " ")
            AppLogger.log(">>>>>>>>>>>>>>>response $response" + "ms ---correctUrl =" + response.code)

            if (ApiLogger.isEnabled()) {
                MainApplication.instance.eventTrackingManager.sendApiLoadEvent(
                    "ev2_g6_loadapi", urlIproceed, response.isSuccessful, startTime
                )
            }

            // isSuccessful covers 200–299, so a 203 skips this branch and reaches the else-if
            // below. The failed response is closed before the chain is called again.
            if (!response.isSuccessful) {

                //Using backup domain
                response.close()
                val failedDomain = getFallbackUrl(url)
                // Built from the original request, so the headers added above are not present on
                // the fallback. cacheId is still set, so a gzipped 200 here is cached under the
                // same key.
                builder = chain.request().newBuilder().url(failedDomain)

                requestIproceed = builder.build()


                response = chain.proceed(requestIproceed)

                if (ApiLogger.isEnabled()) {
                    MainApplication.instance.eventTrackingManager.sendApiLoadEvent(
                        "ev2_g6_loadapi", requestIproceed.url, response.isSuccessful, startTime
                    )
                }
            } else if (response.code == 203) {

                val context = MainApplication.instance

                if (ApiLogger.isEnabled()) {
                    MainApplication.instance.eventTrackingManager.sendApiLoadEvent(
                        "ev2_g6_failtokenapi", urlIproceed, null, null
                    )
                }


                //Retry with tokenId if failed
                if (context.getString(StringIds2.gcmIdCheck) == context.getString(StringIds2.gcmId)) {
                    val param: String
                    response.close()

                    // mp3 URLs are resent without the gcm_id parameter.
                    if (url.contains("mp3")) {
                        param = rewriteUrl(url)
                    } else {
                        param = rewriteUrl(url) + "&gcm_id=" + context.getString(StringIds2.gcmId)
                    }
                    builder = chain.request().newBuilder().url(rewriteUrl(param))
                    // The builder starts again from the original request, so every header has to
                    // be added again.
                    builder.addHeader("User-Agent", MainApplication.instance.HEADER_USER_AGENT)
                    builder.addHeader("Accept-Encoding", "zip, deflate, sdch, gzip")
                    builder.addHeader("AppID", appSession.salt)
                    val deviceID = AppUtils.computeCrc32(Build.MODEL)
                    builder.addHeader("deviceID", deviceID.toString())
                    builder.addHeader("mobileID", mobileId)
                    builder.header("token", SecurityToken.a.d())

                    builder.header("Content-Type", "application/json")
                    requestIproceed = builder.build()

                    response = chain.proceed(requestIproceed)
                }
            }


            // Only gzip responses are decompressed and possibly cached. Everything else, including
            // synthetic cache hits, is returned unchanged.
            return if (isGzipped(response)) cacheResponse(response, cacheId, domainCache) else response

        } catch (e: IOException) {
            exception = e
        } catch (e: Exception) {
            // Any non-IO failure, including an invalid URL string, gets one fallback attempt.
            // cacheResponse is called without an id here, so nothing is cached.
            try {
                val startTime = System.currentTimeMillis()
                val builder = chain.request().newBuilder().url(getFallbackUrl(url))
                val response = chain.proceed(builder.build())

                if (ApiLogger.isEnabled()) {
                    MainApplication.instance.eventTrackingManager.sendApiLoadEvent(
                        "ev2_g6_loadapi", builder.build().url, response.isSuccessful, startTime)
                }

                return if (isGzipped(response)) cacheResponse(response) else response
            } catch (e1: Exception) {
                val message: String
                when (e) {
                    is SocketTimeoutException -> message = "Timeout - Please check your internet connection"
                    is UnknownHostException -> message =
                        "Unable to make a connection. Please check your internet"

                    is ConnectionShutdownException  -> message =
                        "Connection shutdown. Please check your internet"

                    is IOException -> message = "Server is unreachable, please try again later."
                    else -> {
                        message = e.message.toString()
                    }
                }

                // Code 999 marks a locally built failure. The message comes from the original
                // exception e, not from e1, and the body is e's text wrapped in braces.
                return Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999)
                    .message(message)
                    .body("{$e}".toResponseBody(null))
                    .build()
            }
        }

        // Reached only after an IOException was caught above. It makes the same single fallback
        // attempt as the generic catch.
        try {
            val startTime = System.currentTimeMillis()
            val builder = chain.request().newBuilder().url(getFallbackUrl(url))
            val response = chain.proceed(builder.build())

            if (ApiLogger.isEnabled()) {
                MainApplication.instance.eventTrackingManager.sendApiLoadEvent(
                    "ev2_g6_loadapi", builder.build().url, response.isSuccessful, startTime)
            }

            return if (isGzipped(response)) cacheResponse(response) else response
        } catch (e: Exception) {
            // Here the message is fixed, and the stored IOException goes into the body.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message("Server is unreachable, please try again later.")
                .body("{$exception}".toResponseBody(null))
                .build()
        }

    }

    companion object

}
