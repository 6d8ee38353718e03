package com.tp.inappbilling.network

import app.billing.PurchaseItem
import model.PurchasesResponse
import model.SubscriptionRequest
import model.UserResponse
import request.UserRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The purchase-check server's endpoints, under its base URL ".../iap-subcription/rest/".
 */
interface ApiService {
    @POST("signin")
    suspend fun signIn(@Query("method") method: String?, @Query("uri") uri: String?, @Body request: UserRequest): Response<List<PurchaseItem>>

    @POST("purchases")
    suspend fun fetchPurchases(@Query("method") method: String?, @Query("clientId") clientId: String?, @Body request: UserRequest): Response<PurchasesResponse>

    @GET("user")
    suspend fun checkUser(
        @Query("email") email: String?,
        @Query("androidId") androidId: String?,
        @Query("clientId") clientId: String,
        @Query("packageName") packageName: String
    ): Response<UserResponse>

    @DELETE("user")
    suspend fun deleteUser(
        @Query("email") email: String?,
        @Query("androidId") androidId: String?,
        @Query("clientId") clientId: String,
        @Query("packageName") packageName: String
    ): Response<UserResponse>

    @POST("subscriptions")
    suspend fun postSubscription(
        @Header("X-JWT") xJWT: String?,
        @Query("packageName") packageName: String,
        @Body subscription: SubscriptionRequest
    ): Response<List<PurchaseItem>>

    @GET("history")
    suspend fun getPurchaseHistory(
        @Query("clientId") clientId: String?,
        @Query("packageName") packageName: String?,
        @Query("endTime") endTime: String?,
        @Query("startTime") startTime: String?
    ): Response<List<PurchaseItem>>
}
