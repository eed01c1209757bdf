package com.torvatix.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * name has no default, unlike url and thumbUrl, which default to empty.
 */
data class MatchingCategory(
    @b_2("name") var name : Map<String, String>,
    @b_2("url") var url : String = "",
    @b_2("thumb_url") var thumbUrl : String = "",
)
