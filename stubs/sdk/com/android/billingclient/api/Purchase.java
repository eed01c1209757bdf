// Stand-in for Google Play Billing (com.android.billingclient:billing), not served by Maven
// Central here. Google Play is not rebuilt: the client answers unpaid (it lists the two
// subscriptions and completes no purchase unless a test calls BillingClient.testApprovesNextPurchase()).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson, signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getPurchaseToken() { return json.optString("token", json.optString("purchaseToken")); }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    @Override public String toString() { return "Purchase. Json: " + originalJson; }
}
