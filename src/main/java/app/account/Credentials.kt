package app.account

/**
 * Who asks the purchase-check server about an account.
 */
data class Credentials(val email: String, val sessionId: String?, val androidId: String?)
