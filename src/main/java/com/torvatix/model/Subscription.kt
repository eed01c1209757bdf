/*
 * Holds one subscription record as Gson reads it from JSON or writes it back, with each property
 * bound to its snake_case key by @SerializedName. Every property is nullable and defaults to null,
 * so a key absent from the JSON leaves its property null rather than failing. Dates and timestamps
 * stay raw strings with no parsing here. Properties typed Any? take whatever Gson builds for that
 * value, such as a Double for a number or a map for an object.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor. The JSON key
 * comes from the annotation, not the property name, so renaming planeType or planeName leaves the
 * wire format unchanged.
 */
data class Subscription(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("device_type")
    var deviceType: Int? = null,
    @SerializedName("plan_type")
    var planeType: Int? = null,
    @SerializedName("user_id")
    var userId: Int? = null,
    @SerializedName("payment_token")
    var paymentToken: String? = null,
    @SerializedName("start_date")
    var startDate: String? = null,
    @SerializedName("end_date")
    var endDate: String? = null,
    @SerializedName("plan_id")
    var planId: Int? = null,
    @SerializedName("plan_name")
    var planeName: String? = null,
    @SerializedName("price")
    var price: Int? = null,
    @SerializedName("currency_code")
    var currencyCode: Any? = null,
    @SerializedName("coupon_id")
    var couponId: Int? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("at_notification_type")
    var atNotificationType: Any? = null,
    @SerializedName("at_subtype")
    var atSubtype: Any? = null,
    @SerializedName("at_notification_uuid")
    var atNotificationUuid: Any? = null,
    @SerializedName("at_transaction_id")
    var atTransactionId: Any? = null,
    @SerializedName("at_product_id")
    var atProductId: Any? = null,
    @SerializedName("at_purchase_date")
    var atPurchaseDate: String? = null,
    @SerializedName("at_original_purchase_date")
    var atOriginalPurchaseDate: String? = null,
    @SerializedName("at_expires_date")
    var atExpiresDate: String? = null,
    @SerializedName("at_signed_date")
    var atSignedDate: String? = null,
    @SerializedName("at_transaction_info")
    var atTransactionInfo: Any? = null,
    @SerializedName("at_renewal_info")
    var atRenewalInfo: Any? = null,
    @SerializedName("user_subscription_log_id")
    var userSubscriptionLogId: Any? = null,
    @SerializedName("created")
    var created: String? = null,
    @SerializedName("updated")
    var updated: String? = null,
    @SerializedName("active_plan")
    var activePlan: Boolean? = null,
    @SerializedName("discount_price")
    var discountPrice: Int? = null,
    @SerializedName("days")
    var days: Int? = null
)
