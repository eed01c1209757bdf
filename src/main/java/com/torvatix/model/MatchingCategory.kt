/*
 * MatchingCategory maps a JSON category whose name is a string-to-string map, next to its url and
 * thumbnail url.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class MatchingCategory(
    @SerializedName("name") var name : Map<String, String>,
    @SerializedName("url") var url : String = "",
    @SerializedName("thumb_url") var thumbUrl : String = "",
)
