package request

/** The body of the purchase-check server's sign-in and purchase queries. */
data class UserRequest(
    val clientId: String?,
    val sig: String?,
    val inApp: String?,
    val pkg: String?,
    val xJWT: String?,
    val orderId: String?
)
