// Stand-in for Google Play Billing (com.android.billingclient:billing), not served by Maven
// Central here. Google Play is not rebuilt: the client answers unpaid (it lists the two
// subscriptions and completes no purchase unless a test calls BillingClient.testApprovesNextPurchase()).
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {}

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder enableOneTimeProducts() { return this; }

        public PendingPurchasesParams build() { return new PendingPurchasesParams(); }
    }
}
