/*
 * Gson-mapped explore payload with an optional banner story, subscription banner, category array
 * and S3 base URL. Kotlin's generated data-class equality would compare the array by reference, so
 * equals and hashCode are overridden to compare it element by element.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName
import java.util.Arrays

data class ExploreDataModel(
    @SerializedName("banner")
    var bannerStory: Story? = null,
    @SerializedName("banner_subscription")
    var bannerSubscription: BannerSubscription? = null,
    @SerializedName("category")
    var categoryArray: Array<Category>? = null,
    @SerializedName("aws_s3_url")
    var awsBaseUrl: String? = null
) {
    // Equality compares the category contents, banner story and banner subscription; awsBaseUrl is not part of it.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExploreDataModel

        // Both arrays null counts as equal; exactly one null means unequal before contents are
        // checked.
        if (categoryArray != null) {
            if (other.categoryArray == null) return false
            if (!Arrays.equals(categoryArray, other.categoryArray)) return false
        } else if (other.categoryArray != null) return false
        if (bannerStory != other.bannerStory) return false
        return bannerSubscription == other.bannerSubscription
    }

    override fun hashCode(): Int {
        // Hashes only the fields equals compares, so equal objects always share a hash code.
        var result = categoryArray?.let { Arrays.hashCode(it) } ?: 0
        result = 31 * result + (bannerStory?.hashCode() ?: 0)
        result = 31 * result + (bannerSubscription?.hashCode() ?: 0)
        return result
    }
}
