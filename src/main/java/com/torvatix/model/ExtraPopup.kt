package com.torvatix.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * referenceId is typed Any, so the JSON value may be of any type.
 */
data class ExtraPopup(
    @JsonName("image_url")
    var imageUrl: String? = null,
    @JsonName("reference_id")
    var referenceId: Any? = null,
    @JsonName("android_url")
    var androidUrl: String? = null,
    @JsonName("type")
    var type: String? = null,
)
