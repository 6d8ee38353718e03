/*
 * Adds headers to each outgoing request, sends it down the chain and, when the server answers with
 * gzip, swaps in an unzipped body. Any exception thrown while proceeding is turned into a made-up
 * response with code 999, the request as sent, a short message and a JSON body holding the
 * exception text, so the Retrofit caller gets an unsuccessful answer instead of an exception.
 */
package api.client

import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.GzipSource
import okio.buffer
import retrofit2.HttpException
import okhttp3.internal.http2.ConnectionShutdownException

/**
 * Interceptor để xử lý các request API
 */
class ApiInterceptor(private val packageName: String) : Interceptor {
    // Kiểm tra response có được encode gzip hay không
    private fun isGzipEncoded(response: Response): Boolean {
        // The match is exact and case-sensitive, so a missing header or any other value leaves the
        // body untouched.
        return "gzip" == response.header("Content-Encoding")
    }

    // Giải nén body nếu được encode gzip
    private fun decompressBody(response: Response): Response {
        // A response with no body is passed on as it is.
        val originalBody = response.body ?: return response

        // The whole unzipped body is read into memory as one UTF-8 string before it is wrapped
        // again.
        val decompressedBody = GzipSource(originalBody.source()).buffer().readUtf8()

        val responseBody = decompressedBody.toResponseBody(originalBody.contentType())
        // Both headers describe the compressed bytes, so keeping them would misstate the new plain
        // body.
        val headers = response.headers.newBuilder()
            .removeAll("Content-Encoding")
            .removeAll("Content-Length") // Xóa header content-length
            .build()



        return response.newBuilder()
            .headers(headers)
            .body(responseBody)
            .message(response.message)
                .build()

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Kept so the error responses below can carry a request even though the changed one is
        // built inside the try.
        val original: Request = chain.request()

        // The User-Agent ends with the package name with dots turned into underscores, so "a.b.c"
        // becomes "TPcom/3.0 a_b_c".
        try {
            // Thêm các header cần thiết vào request
            val request: Request = chain.request().newBuilder()
                .addHeader("Accept-Encoding", "zip, deflate, sdch")
                .addHeader("User-Agent", "TPcom/3.0 " + packageName.replace(".", "_"))
                .addHeader("Content-Encoding", "gzip")
                .build()

            // Tiến hành gửi request và lấy response
            val response = chain.proceed(request)

            return if (isGzipEncoded(response)) {
                decompressBody(response)
            } else response

            } catch (e: IOException) {
                e.printStackTrace()
                val msg = "Server is unreachable, please try again later."
                // Trả về response lỗi nếu có lỗi IO
                val message = "{\"error\": \"" + e.message + "\"}"
                return Response.Builder()
                    .request(original)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999)
                    .message(msg)
                    .body(message.toResponseBody())
                    .build()
            }
            catch (e : Exception){
                // Here the status text is chosen by the exception's type, with the bare message of
                // the exception as the last fallback.
                var msg = "Server is unreachable, please try again later."

                if (e is SocketTimeoutException) {
                    msg = "Timeout - Please check your internet connection"
                } else if (e is UnknownHostException) {
                    msg = "Unable to make a connection. Please check your internet"
                } else if (e is ConnectionShutdownException) {
                    msg = "Connection shutdown. Please check your internet"
                } else if (e is IOException || e is HttpException) {
                    msg = msg
                } else if (e is JsonSyntaxException) {
                    msg = "JsonSyntaxException " + e.message
                } else {
                    msg = e.message.toString()
                }

                e.printStackTrace()

                // Trả về response lỗi
                val message = "{\"error\": \"" + e.message + "\"}"
                // Because 999 is not a 2xx code, ApiClient2.request reports it as
                // ApiResult.Error(999, ...) with this JSON as the error body text.
                return Response.Builder()
                    .request(original)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999)
                    .message(msg)
                    .body(message.toResponseBody())
                    .build()
            }




    }
}
