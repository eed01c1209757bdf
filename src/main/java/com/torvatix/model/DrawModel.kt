/*
 * Mutable record of a drawing's name, source path, and saved state and location.
 */
package com.torvatix.model

data class DrawModel(
    var name: String = "",
    var originalPath: String = "",
    var isSaved: Boolean = false,
    var savedPath: String = ""
)
