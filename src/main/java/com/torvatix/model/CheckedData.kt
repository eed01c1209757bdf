package com.torvatix.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields default to empty strings rather than null.
 */
data class CheckedData(
    @JsonKey("update")
    var update: String = "",

    @JsonKey("last_updated_date")
    var lastUpdatedDate: String = ""
)
