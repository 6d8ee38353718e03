/*
 * Calls ApiClient over real HTTP against the server that StandInServer starts. The client is built
 * with the app's converter chain and WrapperCallAdapterFactory, which turns each response into a
 * Result: Success with the body, ApiResultError with an HTTP code, or ApiResultException when no
 * connection can be made. The tests cover list endpoints, downloading and download counting,
 * paging by offset and by page id, posts, and how CategoryRepository reports failures through its
 * error callback.
 */
package com.obralio.bestringtone.ringtonesfree.data

import app.util.AppConfig
import com.obralio.bestringtone.ringtonesfree.data.model.UserProfileBody
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import network.RequestFactory
import network.calladapter.WrapperCallAdapterFactory
import network.result.ApiResultError
import network.result.ApiResultException
import network.result.Result
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.preferences.RingtonePreferences
import app.util.HomeState
import com.obralio.bestringtone.ringtonesfree.AppRunner
import com.obralio.bestringtone.ringtonesfree.data.repository.CategoryRepository
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The app's API client, set up as NetworkModule sets it up, against the content server stand-in. */
@RunWith(AppRunner::class)
class ContentApiTest {
    /**
     * Reading StandInServer.url starts the server and sets the server setting. The lambda drops
     * that url and uses AppConfig.baseUrl, so the read is done only for its side effect.
     */
    private val api = client(StandInServer.url.let { AppConfig.baseUrl })
    private val lang = "en"

    /**
     * Scalars comes first so String bodies stay raw text; Gson and lenient Moshi follow and handle
     * JSON models.
     */
    private fun client(baseUrl: String): ApiClient = Retrofit.Builder()
        .client(OkHttpClient())
        .baseUrl(baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create().asLenient())
        .addCallAdapterFactory(WrapperCallAdapterFactory())
        .build()
        .create(ApiClient::class.java)

    /**
     * Casts to Success and unwraps the value. A failed call throws ClassCastException here and a
     * null value throws NullPointerException, so a test stops at the call that went wrong.
     */
    private fun <T> Result<T>.body(): T = (this as Result.Success<T>).value!!

    @Test
    fun listsDownloadAndDownloadCount() = runBlocking {
        val trends = api.getTrendingRingtone(lang, "m", "", "app", false).body().data
        assertTrue(trends.isNotEmpty() && trends.all { it.hometype == "trends" })
        val top = api.getTopDownRingtone(lang, "m", "", "app", false).body().data
        val ringtone = top.last()

        val factory = RequestFactory.getInstance().apply { reset() }
        val bytes = api.downloadFile(factory.urlBuilder().downloadUrl(ringtone.path!!).build()).body().bytes()
        // The first four bytes are compared, as text, with the RIFF tag that opens a WAV file.
        assertEquals("RIFF", String(bytes, 0, 4))

        val done = factory.urlBuilder().downloadDoneUrl(ringtone.id, "down", ringtone.datatype).build()
        // Each done call answers with the new count as text; the second answer must be one higher,
        // e.g. 7 then 8.
        val first = api.sendRequestDownloadDone(done).execute().body()!!.toInt()
        assertEquals(first + 1, api.sendRequestDownloadDone(done).execute().body()!!.toInt())
    }

    @Test
    fun searchPagingAndFilters() = runBlocking {
        // Offsets 0 and 2 with a page size of 2: both pages are full, only the first reports a
        // next page, and the four ids all differ, so the pages do not overlap.
        val page1 = api.fetchSearchByKey("piano", true, lang, 0, 2, "m", "", false, "app").body()
        val page2 = api.fetchSearchByKey("piano", true, lang, 2, 2, "m", "", false, "app").body()
        assertEquals(listOf(2, 2), listOf(page1.data.size, page2.data.size))
        assertEquals(listOf(true, false), listOf(page1.hasNext, page2.hasNext))
        assertTrue((page1.data + page2.data).map { it.id }.toSet().size == 4)

        val alarms = api.fetchRingtoneByCategoryId("107", lang, "0", 40, "downDate_desc", "m", "", "false", "app").body()
        assertTrue(alarms.data.isNotEmpty() && alarms.data.all { "107" in it.categories!!.split(",") } && alarms.hasnext == false)

        // Hashtag paging goes by page number. Page 1 answers pageId 2 and page 2 answers -1, which
        // marks the end.
        val calm1 = api.fetchRingtoneByHashTag(1, "calm", lang, "m", "", "false", "app").body()
        val calm2 = api.fetchRingtoneByHashTag(2, "calm", lang, "m", "", "false", "app").body()
        assertEquals(listOf(2, -1), listOf(calm1.pageId, calm2.pageId))
        assertTrue((calm1.data + calm2.data).all { "calm" in it.hashtag.split(",") })

        val collections = api.getCollections(lang, "m", "", "app", false, false, "home").body().data
        val retro = collections.first { it.hashtag == "retro" }
        val ofCollection = api.fetchRingtoneByCollectionId(retro.hashtag, lang, "m", "", false, "app").body().data
        assertTrue(ofCollection.isNotEmpty() && ofCollection.all { "retro" in it.hashtag })

        val suggestions = api.fetchSearchBySuggestion("pi", true, lang, 0, 3, "m", "", false, "app").body().data
        assertTrue(suggestions.isNotEmpty() && suggestions.all { it.name.lowercase().startsWith("pi") })
        val keywords = api.fetchKeywordsSearch(lang = lang, type = "keyword", mobileId = "m", token = "", isFirstOpen = false, appid = "app")
        assertTrue(keywords.body().data[0].keyword!!.split(",").contains("piano"))
    }

    @Test
    fun homePagesRunUntilPageIdZero() = runBlocking {
        // Starts at page "0" and follows each answer's pageId until the server returns "0" again;
        // the chain 0→1→2→3→0 gives the list 0, 1, 2, 3.
        val pages = mutableListOf("0")
        while (true) {
            val home = api.getHomePageResponse(ApiConfig.server().homeUrl().session("s").country("US").page(pages.last()).toString())!!
            assertTrue(home.data!!.isNotEmpty())
            if (home.pageId == "0") break else pages += home.pageId
        }
        assertEquals(listOf("0", "1", "2", "3"), pages)
    }

    @Test
    fun postsAreStoredAndAnswered() = runBlocking {
        assertEquals("submitted", api.requestRingtone(AppConfig.baseUrl + "requirering?token=&appid=app", "{\"name\":\"Bells\"}").body())
        val profile = api.updateProfile("key", "pkg", AppConfig.baseUrl, UserProfileBody(itemId = "device-1"))
        assertEquals("device-1", profile.body()!!.data.itemId)
    }

    @Test
    fun failuresArriveAsResults() = runBlocking {
        val missing = api.requestRingtone(AppConfig.baseUrl + "no-such-endpoint", "{}")
        assertEquals(404, (missing as ApiResultError).code)
        // freePort binds a port and then releases it, so nothing listens there and the call ends
        // in an exception rather than an HTTP code.
        val offline = client("http://localhost:${StandInServer.freePort()}/minringtone/rest/")
        assertTrue(offline.getCategoryList(lang, "m", "", "app", false) is ApiResultException)
    }

    @Test
    fun aRepositoryReportsEachFailureOnce() = runBlocking {
        val prefs = RingtonePreferences(RuntimeEnvironment.getApplication())
        for (base in listOf(StandInServer.url + "no-such-path/", "http://localhost:${StandInServer.freePort()}/")) {
            val errors = mutableListOf<String>()
            // The success callback fails the test if it is called. Both bases, an unknown path and
            // a closed port, must produce exactly one error message.
            CategoryRepository("m", client(base), prefs, HomeState()).fetchCategory({ error("no list expected") }, { errors += it })
            assertEquals(base, 1, errors.size)
        }
    }
}
