package com.torvatix.model

import com.google.gson.annotations.SerializedName

/**
 * The status feed: its items in order.
 */
data class Status(
    @SerializedName("arrStatusModel")
    var arrStatusModel: Array<StatusModel>? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null
)
