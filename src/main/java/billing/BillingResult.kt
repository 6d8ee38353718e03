package billing

/**
 * Outcomes of the subscription checks that the main screen answers with a message dialog.
 */
sealed class BillingResult {
    /** A subscription this device held is no longer confirmed. */
    object Expired : BillingResult()
    class EmailError(val email: String) : BillingResult()
    /** The purchase-check server did not confirm a purchase. */
    object GetVipError : BillingResult()
    object LoginError : BillingResult()
    object InviteLogin : BillingResult()
    object Error : BillingResult()
}
