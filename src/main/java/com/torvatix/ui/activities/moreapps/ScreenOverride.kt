package com.torvatix.ui.activities.moreapps

/** What MoreAppsActivity.openScreen hands the opened screen: a [type] and its [value]. */
data class ScreenOverride(val type: ScreenOverrideTypes, val value: String)

enum class ScreenOverrideTypes { LOAD_LANGUAGE_ID }
