package model

import app.billing.PurchaseItem

// The bodies exchanged with the purchase-check server (api.client.ApiClient2).

/** What the server answered: the items, or the refusal with its HTTP code (999: unreachable). */
sealed class ApiResult<out T> {
    class Success<T>(val data: List<T>) : ApiResult<T>()
    class Error(val code: Int, val message: String) : ApiResult<Nothing>()
}

/** A purchase handed to the server to be checked and registered. */
data class SubscriptionRequest(
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
    val email: String?
)

data class PurchasesResponse(val items: List<PurchaseItem> = emptyList())

data class UserResponse(val status: Int = 0, val message: String? = null)

/** The subscriptions the server confirms for a user; expiryTime is the latest end, 0 for none. */
data class UserPurchases(val items: List<PurchaseItem>) {
    val expiryTime: Long
        get() = items.maxOfOrNull { it.endTime } ?: 0L

    companion object {
        fun fromItem(item: PurchaseItem) = UserPurchases(listOf(item))
        fun fromPurchases(response: PurchasesResponse) = UserPurchases(response.items)
    }
}
