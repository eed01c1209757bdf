/*
 * Persisted usage total, stored as JSON in AppPrefs; defaults to 0.
 */
package com.torvatix.model

data class AppUsage(
    var totalUsedTime: Long = 0
)
