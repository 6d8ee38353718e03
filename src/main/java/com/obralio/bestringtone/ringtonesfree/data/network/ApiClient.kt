/*
 * Declares the Retrofit endpoints the app calls for ringtone lists, search, categories,
 * collections, app listings, file downloads and profile updates. Relative paths resolve against
 * the Retrofit base URL, while @Url methods take a full address on each call. Most methods return
 * network.result.Result. Callers such as CategoryRepository branch that Result into Success,
 * ApiResultError and ApiResultException rather than catching exceptions. Nearly every listing call
 * carries the same lang, mobileId, token, appid and firstopen parameters, and the repository fills
 * appid from the session salt.
 */
package com.obralio.bestringtone.ringtonesfree.data.network

import com.obralio.bestringtone.ringtonesfree.data.model.AccessResponse
import com.obralio.bestringtone.ringtonesfree.data.model.AppResponse
import com.obralio.bestringtone.ringtonesfree.data.model.CategoryJson
import com.obralio.bestringtone.ringtonesfree.data.model.HashTagJson
import com.obralio.bestringtone.ringtonesfree.data.model.HomeRingtone
import com.obralio.bestringtone.ringtonesfree.data.model.ObjectCollection
import com.obralio.bestringtone.ringtonesfree.data.model.ObjectKeywords
import com.obralio.bestringtone.ringtonesfree.data.model.ObjectSuggestionJson
import com.obralio.bestringtone.ringtonesfree.data.model.RingtoneResponse
import com.obralio.bestringtone.ringtonesfree.data.model.UserProfileBody
import com.obralio.bestringtone.ringtonesfree.model.ObjectCateJson

import app.annotation.Cacheable as Signed

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import network.result.Result

interface ApiClient {

    /**
     * The ringtrends, ringtopnew and ringtopdown endpoints share one parameter list and one
     * response model and differ only in path.
     */
    @Signed
    @GET("ringtrends")
    suspend fun getTrendingRingtone(
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appid: String,
        @Query("firstopen") isFirstOpen: Boolean
    ): Result<RingtoneResponse>

    @Signed
    @GET("ringtopnew")
    suspend fun getTopNewRingtone(
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appid: String,
        @Query("firstopen") isFirstOpen: Boolean
    ): Result<RingtoneResponse>

    @Signed
    @GET("ringtopdown")
    suspend fun getTopDownRingtone(
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appid: String,
        @Query("firstopen") isFirstOpen: Boolean
    ): Result<RingtoneResponse>

    /**
     * isCollection is sent as coll=true or coll=false. With offset and limit, offset 40 and limit
     * 20 ask for the twenty items after the first forty.
     */
    @Signed
    @GET("search")
    suspend fun fetchSearchByKey(
        @Query("q") key: String,
        @Query("coll") isCollection: Boolean,
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") isFirstOpen: Boolean,
        @Query("appid") appid: String
    ): Result<RingtoneResponse>

    /**
     * Uses the same suggestion path as getSearchSuggestion, but sends no cat or page and decodes
     * into ObjectSuggestionJson.
     */
    @Signed
    @GET("suggestion")
    suspend fun fetchSearchBySuggestion(
        @Query("q") key: String,
        @Query("coll") isCollection: Boolean,
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") isFirstOpen: Boolean,
        @Query("appid") appid: String
    ): Result<ObjectSuggestionJson>

    /**
     * Callers that omit isTopKey send topkey=false. Because it is the first parameter, the
     * remaining arguments must then be passed by name.
     */
    @Signed
    @GET("statistic")
    suspend fun fetchKeywordsSearch(
        @Query("topkey") isTopKey: Boolean = false,
        @Query("lang") lang: String,
        @Query("type") type: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") isFirstOpen: Boolean,
        @Query("appid") appid: String
    ): Result<ObjectKeywords>

    /**
     * Three methods hit the ringtones path: this one, fetchRingtoneByCategoryId and
     * getRingtoneByKeyword. Each has its own parameters and response model.
     */
    @Signed
    @GET("ringtones")
    suspend fun fetchSearchRingByCateId(
        @Query("cat") cat: String,
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") isFirstOpen: Boolean,
        @Query("appid") appid: String
    ): Result<RingtoneResponse>

    @Signed
    @GET("collection")
    suspend fun fetchSearchRingOfCollection(
        @Query("tag") tagIds: String,
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("firstopen") isFirstOpen: Boolean,
        @Query("appid") appid: String
    ): Result<RingtoneResponse>

    /**
     * Sends the device id under the lowercase key mobileid, adds os, and sends no firstopen.
     */
    @Signed
    @GET("apps")
    suspend fun fetchMoreAppInfo(
        @Query("lang") lang: String,
        @Query("os") os: String,
        @Query("mobileid") mobileid: String,
        @Query("token") token: String,
        @Query("appid") appid: String,
    ): Result<AppResponse>


    /**
     * Called by CategoryRepository.fetchRingtoneByCategory. Here offset and firstopen are Strings,
     * and Retrofit leaves a null lang, offset or order out of the query.
     */
    @Signed
    @GET("ringtones")
    suspend fun fetchRingtoneByCategoryId(
        @Query("cat") cat: String,
        @Query("lang") lang: String?,
        @Query("offset") offset: String?,
        @Query("limit") limit: Int,
        @Query("order") order: String?,
        @Query("mobileId") mobileid: String,
        @Query("token") token: String,
        @Query("firstopen") firstopen: String,
        @Query("appid") appid: String
    ): Result<CategoryJson>

    /**
     * pageid is a page number, not an offset. CategoryRepository treats a returned pageId of -1 as
     * the last page.
     */
    @Signed
    @GET("home/data/hashtag")
    suspend fun fetchRingtoneByHashTag(
        @Query("pageid") pageid: Int,
        @Query("hashtag") hashtag: String,
        @Query("lang") lang: String,
        @Query("mobileId") mobileid: String,
        @Query("token") token: String,
        @Query("firstopen") firstopen: String,
        @Query("appid") appid: String
    ): Result<HashTagJson>

    /**
     * Uses the same suggestion path as fetchSearchBySuggestion, adds a cat filter and a page, and
     * decodes into RingtoneResponse.
     */
    @Signed
    @GET("suggestion")
    suspend fun getSearchSuggestion(
        @Query("q") keyword: String,
        @Query("cat") cateId: String,
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("mobileId") mobileid: String,
        @Query("token") token: String,
        @Query("appid") appid: String,
        @Query("firstopen") firstopen: Boolean,
        @Query("page") page: Int
    ): Result<RingtoneResponse>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun requestRingtone(
        @Url url: String,
        @Body data: String
    ): Result<String>

    @Signed
    @GET("categories")
    suspend fun getCategoryList(
        @Query("lang") lang: String,
        @Query("mobileId") mobileid: String,
        @Query("token") token: String,
        @Query("appid") appid: String,
        @Query("firstopen") firstopen: Boolean
    ): Result<ObjectCateJson>

    /**
     * Returns the model directly instead of a Result, so a failed call surfaces as a thrown
     * exception that the caller has to catch.
     */
    @Signed
    @GET("ringtones")
    suspend fun getRingtoneByKeyword(
        @Query("q") keyword: String,
        @Query("coll") isCollection: Boolean,
        @Query("lang") lang: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("mobileId") mobileid: String,
        @Query("token") token: String,
        @Query("appid") appid: String,
        @Query("firstopen") firstopen: Boolean
    ): RingtoneResponse

    /**
     * Sends offline and type flags. fetchRingtoneByCollectionId and fetchSearchRingOfCollection
     * hit the same collection path with a tag instead.
     */
    @Signed
    @GET("collection")
    suspend fun getCollections(
        @Query("lang") lang: String,
        @Query("mobileId") mobileId: String,
        @Query("token") token: String,
        @Query("appid") appid: String,
        @Query("offline") offline: Boolean,
        @Query("firstopen") firstopen: Boolean,
        @Query("type") type: String
    ): Result<ObjectCollection>

    @Signed
    @GET("collection")
    suspend fun fetchRingtoneByCollectionId(
        @Query("tag") tag: String,
        @Query("lang") lang: String,
        @Query("mobileId") mobileid: String,
        @Query("token") token: String,
        @Query("firstopen") firstopen: Boolean,
        @Query("appid") appid: String
    ): Result<RingtoneResponse>


    @GET("java-storage/storage/rest/getoriginstorage")
    suspend fun fetchOriginStorage(
        @Query("country") country: String,
        @Query("token") token: String,
        @Query("appid") appid: String
    ): String


    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): Result<ResponseBody>

    /**
     * Performs the same download as downloadFile but returns an unexecuted Call. Nothing is sent
     * until the caller runs execute or enqueue, and the Call can be cancelled.
     */
    @GET
    @Streaming
    fun downloadFileRetrofit(@Url fileUrl: String): Call<ResponseBody>

    /**
     * The nullable return type lets a reply with no body yield null instead of throwing.
     */
    @GET
    suspend fun getHomePageResponse(
        @Url fileUrl: String
    ): HomeRingtone?

    @GET
    suspend fun getStringResponse(
        @Url fileUrl: String
    ): String

    /**
     * Returns the raw Response, so HTTP error codes do not throw, and the caller must check
     * isSuccessful before reading the body. The API key and package name are sent as headers on
     * each call.
     */
    @POST
    suspend fun updateProfile(
        @Header("X-API-Key") xApiKey: String,
        @Header("X-Package-Name") packageName: String,
        @Url fileUrl: String,
        @Body data: UserProfileBody
    ): Response<AccessResponse>

    /**
     * Returns an unexecuted Call<String>, so the request is only sent once the caller executes or
     * enqueues it.
     */
    @GET
    fun sendRequestDownloadDone(
        @Url fileUrl: String, ): Call<String>
}
