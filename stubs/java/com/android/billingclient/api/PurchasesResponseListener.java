/* Stand-in for Google Play Billing's PurchasesResponseListener (not served by Maven Central). */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
