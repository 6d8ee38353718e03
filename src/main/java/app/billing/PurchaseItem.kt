package app.billing

/**
 * One subscription as the purchase-check server reports it: the product bought (packageName),
 * its start and end in epoch milliseconds, and the store's order id.
 */
data class PurchaseItem(
    val packageName: String = "",
    val registerTime: Long = 0L,
    val endTime: Long = 0L,
    val orderId: String = ""
)
