/*
 * Describes one daily popup that Gson reads from JSON. The landscape and free flags arrive as
 * strings, and an optional extra popup is nested inside. equals compares all seven fields with ==,
 * and hashCode mixes the same seven fields.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class DailyPopup(
    @SerializedName("image_name")
    var imageName: String? = null,

    @SerializedName("image_url")
    var imageUrl: String? = null,

    @SerializedName("is_landscap")
    var isLandscape: String? = null,

    @SerializedName("is_free")
    var isFree: String? = null,

    @SerializedName("reference_id")
    var referenceId: Int = 0,

    @SerializedName("types")
    var types: Int = 0,

    @SerializedName("extra_popup")
    var extraPopup: ExtraPopup? = null

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyPopup) return false

        return imageName == other.imageName &&
                imageUrl == other.imageUrl &&
                isLandscape == other.isLandscape &&
                isFree == other.isFree &&
                referenceId == other.referenceId &&
                types == other.types &&
                extraPopup == other.extraPopup
    }

    override fun hashCode(): Int {
        // hashCode on a nullable String returns 0 for null, so null text fields add 0 to the hash,
        // just as the explicit null check does for extraPopup.
        var result = imageName.hashCode()
        result = 31 * result + (imageUrl.hashCode())
        result = 31 * result + (isLandscape.hashCode())
        result = 31 * result + (isFree.hashCode())
        result = 31 * result + referenceId.hashCode()
        result = 31 * result + types.hashCode()
        return 31 * result + (extraPopup?.hashCode() ?: 0)
    }
}
