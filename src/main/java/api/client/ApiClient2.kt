package api.client

import android.app.Application
import app.account.Credentials
import app.billing.PurchaseItem
import app.billing2.BillingPrefs
import app.iap.AppLogger
import app.iap.SkuInfo
import app.util.AppConfig
import com.tp.inappbilling.network.ApiService
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import model.ApiResult
import model.PurchasesResponse
import model.SubscriptionRequest
import model.UserPurchases
import model.UserResponse
import okhttp3.OkHttpClient
import request.UserRequest
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 *
 * ApiClient
 *
 */
class ApiClient2(private val apiService: ApiService) {

    /**
     * Holds a single shared client. createClient overwrites it, so every later getInstance caller
     * gets the most recently built client.
     */
    companion object {
        private var instance: ApiClient2? = null

        @Synchronized
        fun getInstance(app: Application): ApiClient2 {
            // Only the first call builds the client. After that, a changed iapServer has no effect
            // until createClient is called again.
            if (instance == null) {
                createClient(app)
            }
            return instance!!
        }

        @Synchronized
        fun createClient(app: Application): ApiClient2 {
            // This default, on the server the setting names, is used when the app is not a SkuInfo
            // or when iapServer is null. Retrofit requires a base URL that ends in "/".
            var baseUrl = AppConfig.server + "iap-subcription/rest/"
            if (app is SkuInfo) {
                app.displayName
                baseUrl = BillingPrefs.get(app).iAPServer ?: baseUrl
            }

            AppLogger.logInfo("Iap: hihi baseUrl: $baseUrl")

            val build = Retrofit.Builder()
            val httpClient = OkHttpClient.Builder()

            // Cấu hình timeout (thời gian chờ kết nối) cho OkHttpClient
            val timeout = 30
            // Connect, write and read are each limited to 30 s. The call timeout is 2 * 30 = 60 s
            // and covers the whole call, including redirects and retries.
            httpClient.connectTimeout(timeout.toLong(), TimeUnit.SECONDS) // Thời gian chờ kết nối
                .writeTimeout(timeout.toLong(), TimeUnit.SECONDS) // Thời gian chờ ghi dữ liệu
                .readTimeout(timeout.toLong(), TimeUnit.SECONDS) // Thời gian chờ đọc dữ liệu
                .callTimeout(2 * timeout.toLong(), TimeUnit.SECONDS) // Thời gian chờ cho toàn bộ yêu cầu
                .retryOnConnectionFailure(true) //Tự động thử lại nếu kết nối thất bại
                .followRedirects(true) // Tự động theo các chuyển hướng HTTP
                .followSslRedirects(true)

            // Thêm interceptor vào httpClient
            httpClient.addInterceptor(ApiInterceptor(app.packageName))

            // Tạo Retrofit instance với các cài đặt cần thiết
            val retrofit = build.client(httpClient.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            // Tạo đối tượng ApiService từ Retrofit
            val service = retrofit.create(ApiService::class.java)
            // The instance is replaced on every call, not only when it is still null.
            instance = ApiClient2(service)
            return instance!!
        }
    }

    //Begin function
    suspend fun  signIn(
        method: String?,
        uri: String?,
        ifMatch: String?,
        ifNoneMatch: String?,
        xJWT: String?
    ): ApiResult<UserPurchases> {
        // Each PurchaseItem returned by signIn is mapped through UserPurchases.fromItem. The
        // request body carries empty strings in its last two fields.
        return executeList(
            call = { apiService.signIn(method, uri, UserRequest(uri, ifMatch, ifNoneMatch, xJWT, "", "")) },
            transform = { item: PurchaseItem -> UserPurchases.fromItem(item) })
    }

    suspend fun fetchUserPurchases(
        method: String?,
        clientId: String?,
        sig: String?,
        pkg: String?,
        inApp: String?,
        orderId: String?,
        xJWT: String?
    ): ApiResult<UserPurchases> {
        // The raw PurchasesResponse is logged before it is converted.
        return execute(
            call = {
                apiService.fetchPurchases(
                    method,
                    clientId,
                    UserRequest(clientId, sig, inApp, pkg, xJWT, orderId)
                )
            },
            transform = { item: PurchasesResponse ->
                AppLogger.logInfo("Iap: fetchUserPurchases: $item")
                UserPurchases.fromPurchases(item)
            })
    }


    /**
     * The e-mail and Android id of credentials are passed as the first two arguments, ahead of
     * clientId and packageName.
     */
    suspend fun checkUser(clientId: String, packageName: String, credentials: Credentials): ApiResult<UserResponse> {
        return execute(
            call = {
                apiService.checkUser(
                    credentials.email,
                    credentials.androidId,
                    clientId,
                    packageName
                )
            },
            transform = { response: UserResponse -> response }
        )
    }


    suspend fun  deleteUser(clientId: String, packageName: String, credentials: Credentials): ApiResult<UserResponse> {
        return execute(
            call = {
                apiService.deleteUser(
                    credentials.email,
                    credentials.androidId,
                    clientId,
                    packageName
                )
            },
            transform = { response: UserResponse -> response }
        )
    }

    // Đăng ký hội viên mới
    suspend fun registerSubscription(xJWT: String?, subs: SubscriptionRequest): ApiResult<UserPurchases> {
        // This logs the whole SubscriptionRequest. Its packageName is also sent as a separate argument.
        AppLogger.logInfo("Iap: =====> RegisterSubsRequest: $subs")
        return executeList(
            call = { apiService.postSubscription(xJWT, subs.packageName, subs) },
            transform = { item: PurchaseItem -> UserPurchases.fromItem(item) })
    }

    suspend fun getPurchaseHistory(
            clientId:String?,
        packageName: String?,
        startTime: String?,
        endTime: String?
    ): ApiResult<PurchaseItem> {
        // Items are returned unchanged.
        return executeList(
            call = {
                apiService.getPurchaseHistory(clientId, packageName, endTime, startTime)
            },
            transform = { response: PurchaseItem -> response }
        )

    }

    //End function

    private suspend fun <T, R> execute(call: suspend () -> Response<T>, transform: (T) -> R): ApiResult<R> =
        request(call) { listOf(transform(it)) }

    private suspend fun <T, R> executeList(call: suspend () -> Response<List<T>>, transform: (T) -> R): ApiResult<R> =
        request(call) { it.map(transform) }

    /**
     * A 2xx answer with a body is a success; any other answer, including ApiInterceptor's 999 for
     * an unreachable server, is an error carrying the server's code and text.
     */
    private suspend fun <T, R> request(call: suspend () -> Response<T>, items: (T) -> List<R>): ApiResult<R> = try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) ApiResult.Success(items(body))
        else ApiResult.Error(response.code(), response.errorBody()?.string() ?: response.message())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.logError("Iap: request failed", e)
        ApiResult.Error(999, e.toString())
    }
}
