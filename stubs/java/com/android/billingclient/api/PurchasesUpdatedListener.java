/* Stand-in for Google Play Billing's PurchasesUpdatedListener (not served by Maven Central). */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
