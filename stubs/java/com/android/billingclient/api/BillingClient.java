/* Stand-in for Google Play Billing's BillingClient (not served by Maven Central). The client
   connects, but the stand-in store knows no products and holds no purchases: every answer is
   "unpaid", and a purchase flow fails. Only a test's own call, setPurchaseForTest, can put a
   purchase in the store. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Purchase testPurchase;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    /** Test-only: the one way a purchase exists in the stand-in store (null takes it away). */
    public static void setPurchaseForTest(Purchase purchase) {
        testPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        MAIN.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    /** The stand-in store sells nothing: the answer is OK with no product details. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        MAIN.post(() -> listener.onProductDetailsResponse(
                new BillingResult(BillingResponseCode.OK), Collections.emptyList()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        MAIN.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases()));
    }

    /** No product can be bought: the flow reports ITEM_UNAVAILABLE, unless a test set a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = testPurchase == null ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.OK;
        List<Purchase> purchases = testPurchase == null ? null : purchases();
        MAIN.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(code), purchases));
        return new BillingResult(code);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = testPurchase;
        boolean known = purchase != null && purchase.getPurchaseToken().equals(params.getPurchaseToken());
        if (known) purchase.acknowledge();
        int code = known ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        MAIN.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code)));
    }

    private static List<Purchase> purchases() {
        return testPurchase == null ? Collections.emptyList() : Collections.singletonList(testPurchase);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }
}
