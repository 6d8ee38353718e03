package app.tracking

/**
 * What one paywall visit did, handed to BillingManager.eventCallback: the screen and where it was
 * opened from, the plan tapped, the buy step (1 once Buy was tapped), the result (1 bought,
 * 0 failed or left), the sale/VIP and A/B flags the screen showed, and the product bought.
 */
class PurchaseRecord(
    var screen: String? = null,
    var source: String? = null,
    var plan: String? = null,
    var status: Int = 0,
    var result: Int = 0,
    var vip: Int = 0,
    var abTest: Int = 0,
    var sku: String? = null
)
