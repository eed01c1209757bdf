/*
 * Carries an error message, an integer code and optional JSON payload.
 */
package com.torvatix.model

import org.json.JSONObject

data class Error(
    var errorMessage: String,
    var code: Int,
    var errorJsonData: JSONObject? = null
)
