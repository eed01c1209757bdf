/*
 * Gson model for a banner. SerializedName maps the JSON keys type, image_url and
 * subscription_story_detail, and each field may be null.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class BannerSubscription(
        @SerializedName("type") var type: String? = null,
        @SerializedName("image_url") var imageUrl: String? = null,
        @SerializedName("subscription_story_detail") var subscriptionStoryDetail: Story? = null
)
