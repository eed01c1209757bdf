// Stand-in for Google Play Billing (com.android.billingclient:billing), not served by Maven
// Central here. Google Play is not rebuilt: the client answers unpaid (it lists the two
// subscriptions and completes no purchase unless a test calls BillingClient.testApprovesNextPurchase()).
// The catalogue: monthly_subscription and annual_subscription, each with one offer of one
// infinite-recurring pricing phase, with different prices.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Serves a fixed two-product catalogue with fixed INR prices instead of details loaded from Play;
 * getProductType always gives SUBS and each product has exactly one offer of one phase, whereas
 * the real class reports each product's own type and configured offers.
 */
public final class ProductDetails {
    private static final ProductDetails MONTHLY = new ProductDetails("monthly_subscription", "Monthly subscription",
            new PricingPhase("₹149.00", 149_000_000L, "INR", "P1M"));
    private static final ProductDetails ANNUAL = new ProductDetails("annual_subscription", "Annual subscription",
            new PricingPhase("₹999.00", 999_000_000L, "INR", "P1Y"));

    private final String productId, name;
    private final List<SubscriptionOfferDetails> offers;

    private ProductDetails(String productId, String name, PricingPhase phase) {
        this.productId = productId;
        this.name = name;
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(productId, phase));
    }

    static ProductDetails catalogue(String productId) {
        if (MONTHLY.productId.equals(productId)) return MONTHLY;
        if (ANNUAL.productId.equals(productId)) return ANNUAL;
        return null;
    }

    static String typeOf(String productId) {
        return catalogue(productId) != null ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return BillingClient.ProductType.SUBS; }

    public String getName() { return name; }

    /**
     * The title is the bare name here, while the real title carries the app name in parentheses.
     */
    public String getTitle() { return name; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    @Override public String toString() { return "ProductDetails{productId='" + productId + "'}"; }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId, offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String productId, PricingPhase phase) {
            this.basePlanId = productId.replace('_', '-');
            this.offerToken = "offer-token-" + basePlanId;
            this.pricingPhases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getBasePlanId() { return basePlanId; }

        public String getOfferToken() { return offerToken; }

        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final String formattedPrice, currencyCode, billingPeriod;
        private final long priceAmountMicros;

        PricingPhase(String formattedPrice, long priceAmountMicros, String currencyCode, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.currencyCode = currencyCode;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() { return formattedPrice; }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return currencyCode; }

        public String getBillingPeriod() { return billingPeriod; }
    }
}
