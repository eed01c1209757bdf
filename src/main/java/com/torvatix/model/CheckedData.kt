/*
 * Holds the update and last_updated_date values read from JSON, both as strings that start empty.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class CheckedData(
    @SerializedName("update")
    var update: String = "",

    @SerializedName("last_updated_date")
    var lastUpdatedDate: String = ""
)
