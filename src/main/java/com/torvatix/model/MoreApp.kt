package com.torvatix.model

import com.google.gson.annotations.SerializedName

/** Another app of the publisher, listed by the more-apps screens. */
data class MoreApp(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("app_url")
    var appUrl: String? = null,
    @SerializedName("app_icon")
    var appIcon: String? = null,
    @SerializedName("type")
    var type: MoreAppItemType? = null,
) {
    /** How a list shows an app. */
    enum class MoreAppItemType { NEW_APP, FEATURED, LINK_APP }
}
