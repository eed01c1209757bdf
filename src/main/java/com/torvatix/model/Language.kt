/*
 * Language maps a JSON language record by its serialized field names, with id declared to default
 * to 0 and the others to null.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("language_code")
    var languageCode: String? = null,
    @SerializedName("active")
    var active: Int? = null
)
