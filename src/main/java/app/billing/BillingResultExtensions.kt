/*
 * Adds a success check to Play Billing results.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/**
 * Only the OK code counts as success; any other response code counts as failure.
 */
fun BillingResult.isSuccess(): Boolean = responseCode == BillingClient.BillingResponseCode.OK
