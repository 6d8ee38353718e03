/* Stand-in for Google Play Billing's ProductDetails (not served by Maven Central): the shape the
   paywalls read. The stand-in store knows no products, so none is ever made. */
package com.android.billingclient.api;

import java.util.List;

public abstract class ProductDetails {
    public abstract String getProductId();

    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public abstract static class SubscriptionOfferDetails {
        public abstract String getOfferId();

        public abstract String getOfferToken();

        public abstract PricingPhases getPricingPhases();
    }

    public abstract static class PricingPhases {
        public abstract List<PricingPhase> getPricingPhaseList();
    }

    public abstract static class PricingPhase {
        public abstract String getFormattedPrice();

        public abstract long getPriceAmountMicros();

        public abstract String getPriceCurrencyCode();
    }
}
