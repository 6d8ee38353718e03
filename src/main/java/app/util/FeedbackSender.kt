/*
 * Sends a JSON string as an HTTP POST with OkHttp and reports the outcome through ResultCallback.
 * The request is enqueued rather than executed in place, so postJson returns at once. Later, on an
 * OkHttp worker thread, exactly one of onSuccess or onFail is called: onFail for a transport error
 * or a non-2xx status, onSuccess otherwise.
 */
package app.util

import app.iap.AppLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

object FeedbackSender {
    /**
     * A single client is shared by every call, so its connection pool and dispatcher threads are
     * reused across requests.
     */
    private val client = OkHttpClient()

    interface ResultCallback {
        fun onSuccess(message: String)
        fun onFail(message: String)
    }

    fun postJson(url: String, jsonPayload: String, callback: ResultCallback) {
        val requestBody = jsonPayload.toRequestBody("application/json; charset=utf-8".toMediaType())

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // The callback below does not run on the thread that called postJson, so ResultCallback
        // implementations receive results from a background thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLogger.log("MainViewModel send feedback failed ${e.message}")
                callback.onFail("Fail")
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response, which frees its body and connection, on both branches.
                response.use {
                    // isSuccessful covers codes 200 to 299; a 404, for example, reaches onFail as
                    // "Failed with response code: 404".
                    if (!response.isSuccessful) {
                        callback.onFail("Failed with response code: ${response.code}")
                    } else {
                        callback.onSuccess("Success")
                    }
                }
            }
        })
    }
}
