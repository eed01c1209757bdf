package com.torvatix.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile as the server's user data holds it. Every field is optional.
 */
data class UserInfo(
    @SerializedName("parent_name")
    var parentName: String? = null,
    @SerializedName("child_name")
    var childName: String? = null,
    @SerializedName("dob")
    var dob: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("is_subscribed")
    var isSubscribed: Boolean? = null
)
