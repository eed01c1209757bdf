package com.torvatix.model

/** A purchase-state report sent to the team's Slack channel. */
data class SubUpdates(
    var status: String,
    var purchaseToken: String?,
    var skuId: String?,
    var parentName: String? = null,
    var phone: String? = null,
    var deviceType: String? = null,
)
