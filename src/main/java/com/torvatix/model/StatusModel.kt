/*
 * Gson-mapped holder for one status entry: a type, background colour, URL and text, all optional.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class StatusModel(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("text")
    var text: String? = null
)
