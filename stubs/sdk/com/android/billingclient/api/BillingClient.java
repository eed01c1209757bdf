// Stand-in for Google Play Billing (com.android.billingclient:billing), not served by Maven
// Central here. Google Play is not rebuilt: the client answers unpaid (it lists the two
// subscriptions and completes no purchase unless a test calls BillingClient.testApprovesNextPurchase()).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Purchases "Play" holds for this device, across clients; empty unless a test approved one. */
    private static final List<Purchase> owned = new ArrayList<>();
    private static int approvals;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    /** Connects at once; the listener hears OK on the main thread. */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() { ready = false; }

    public boolean isReady() { return ready; }

    /** Answers on the calling thread with the known subscriptions among those asked for. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>());
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            ProductDetails d = ProductDetails.catalogue(p.getProductId());
            if (d != null && d.getProductType().equals(p.getProductType())) found.add(d);
        }
        responseListener.onProductDetailsResponse(result(found.isEmpty() ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.OK, ""), found);
    }

    /** Answers on the calling thread: no purchases, unless a test approved one. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!ready) {
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<>());
            return;
        }
        List<Purchase> list = new ArrayList<>();
        synchronized (owned) {
            for (Purchase p : owned) {
                if (params.getProductType().equals(ProductDetails.typeOf(p.getProducts().get(0)))) list.add(p);
            }
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), list);
    }

    /**
     * "Shows" the purchase sheet: returns OK, then, on the main thread, the PurchasesUpdatedListener
     * hears USER_CANCELED with no purchase, or OK with a new purchase if a test approved it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        List<BillingFlowParams.ProductDetailsParams> items = params.getProductDetailsParamsList();
        if (items.isEmpty()) return result(BillingResponseCode.DEVELOPER_ERROR, "No product");
        String productId = items.get(0).getProductDetails().getProductId();
        boolean approved;
        synchronized (owned) {
            approved = approvals > 0;
            if (approved) approvals--;
        }
        if (approved) {
            Purchase purchase = newPurchase(productId, params.getObfuscatedAccountId(), params.getObfuscatedProfileId());
            synchronized (owned) { owned.add(purchase); }
            main(() -> { if (listener != null) listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)); });
        } else {
            main(() -> { if (listener != null) listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null); });
        }
        return result(BillingResponseCode.OK, "");
    }

    private Purchase newPurchase(String productId, String accountId, String profileId) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.0000-0000-0000-" + (10000 + owned.size()))
                    .put("packageName", context.getPackageName())
                    .put("productId", productId)
                    .put("productIds", new JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "test-token-" + UUID.randomUUID())
                    .put("acknowledged", false)
                    .put("autoRenewing", true);
            if (accountId != null) json.put("obfuscatedAccountId", accountId);
            if (profileId != null) json.put("obfuscatedProfileId", profileId);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static void main(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    // ---- Test hooks: only tests call these; nothing in the app or a start command may. ----

    /** The next launchBillingFlow completes a purchase (OK, with a Purchase) instead of USER_CANCELED. */
    public static void testApprovesNextPurchase() {
        synchronized (owned) { approvals++; }
    }

    /** Forgets approvals and purchases, between tests. */
    public static void testResetPurchases() {
        synchronized (owned) { approvals = 0; owned.clear(); }
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) { this.context = context; }

        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            return new BillingClient(context, listener);
        }
    }
}
