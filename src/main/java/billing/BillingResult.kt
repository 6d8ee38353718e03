package billing

/**
 * Outcomes of the subscription checks that the main screen answers with a message dialog.
 */
sealed class BillingResult {
    /** A subscription this device held is no longer confirmed. */
    object Expired : BillingResult()
    /** The purchase-check server doesn't know the signed-in address. */
    class EmailError(val email: String) : BillingResult()
    /** The purchase-check server did not confirm a purchase. */
    object GetVipError : BillingResult()
    object LoginError : BillingResult()
    /** A subscription is confirmed while no account is signed in. */
    object InviteLogin : BillingResult()
    /** The purchase-check server could not be reached. */
    object Error : BillingResult()
}
