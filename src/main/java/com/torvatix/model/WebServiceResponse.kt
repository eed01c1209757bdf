package com.torvatix.model

import org.json.JSONObject

/**
 * A backend answer as postRequest builds it: success, the error when it failed, and the JSON
 * body when it succeeded.
 */
data class WebServiceResponse(
    var success: Boolean,
    var error: Error?,
    var jsonObject: JSONObject?
) {
    val isSuccess: Boolean
        get() = success
}
