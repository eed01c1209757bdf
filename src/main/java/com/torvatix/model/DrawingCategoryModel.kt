/*
 * Gson-mapped category with a string-to-string name map, plus url and thumb_url strings that
 * default to empty.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class DrawingCategoryModel(
    @SerializedName("name")
    var name: Map<String, String>,
    @SerializedName("url")
    var url: String = "",
    @SerializedName("thumb_url")
    var thumbUrl: String = ""
)
