/*
 * Gson-mapped popup fields, all optional: image URL, reference id, Android URL and type.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class ExtraPopup(
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("reference_id")
    var referenceId: Any? = null,
    @SerializedName("android_url")
    var androidUrl: String? = null,
    @SerializedName("type")
    var type: String? = null,
)
