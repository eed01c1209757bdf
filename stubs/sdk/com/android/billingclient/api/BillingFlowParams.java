// Stand-in for Google Play Billing (com.android.billingclient:billing), not served by Maven
// Central here. Google Play is not rebuilt: the client answers unpaid (it lists the two
// subscriptions and completes no purchase unless a test calls BillingClient.testApprovesNextPurchase()).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the parameters launchBillingFlow reads; build() accepts an empty product list, which the
 * real builder rejects with an exception, and the stub BillingClient answers DEVELOPER_ERROR for
 * it.
 */
public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;
    private final String obfuscatedAccountId, obfuscatedProfileId;

    private BillingFlowParams(Builder b) {
        productDetailsParamsList = new ArrayList<>(b.productDetailsParamsList);
        obfuscatedAccountId = b.obfuscatedAccountId;
        obfuscatedProfileId = b.obfuscatedProfileId;
    }

    public static Builder newBuilder() { return new Builder(); }

    List<ProductDetailsParams> getProductDetailsParamsList() { return productDetailsParamsList; }

    String getObfuscatedAccountId() { return obfuscatedAccountId; }

    String getObfuscatedProfileId() { return obfuscatedProfileId; }

    public static class Builder {
        private List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        private String obfuscatedAccountId, obfuscatedProfileId;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { productDetailsParamsList = list; return this; }

        public Builder setObfuscatedAccountId(String id) { obfuscatedAccountId = id; return this; }

        public Builder setObfuscatedProfileId(String id) { obfuscatedProfileId = id; return this; }

        public BillingFlowParams build() { return new BillingFlowParams(this); }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() { return new Builder(); }

        ProductDetails getProductDetails() { return productDetails; }

        String getOfferToken() { return offerToken; }

        public static class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) { this.productDetails = productDetails; return this; }

            public Builder setOfferToken(String offerToken) { this.offerToken = offerToken; return this; }

            /**
             * The real builder also refuses a subscription product without an offer token.
             */
            public ProductDetailsParams build() {
                if (productDetails == null) throw new NullPointerException("ProductDetails is required");
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
