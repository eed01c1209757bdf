package com.torvatix.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so an absent key leaves 0 or null.
 */
data class Language(
    @b_2("id")
    var id: Int = 0,
    @b_2("name")
    var name: String? = null,
    @b_2("language_code")
    var languageCode: String? = null,
    @b_2("active")
    var active: Int? = null
)
