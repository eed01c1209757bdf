package com.torvatix.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * name has no default and must always be supplied; url and thumbUrl may be omitted.
 */
data class DrawingCategoryModel(
    @JsonName("name")
    var name: Map<String, String>,
    @JsonName("url")
    var url: String = "",
    @JsonName("thumb_url")
    var thumbUrl: String = ""
)
