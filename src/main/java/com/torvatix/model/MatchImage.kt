/*
 * MatchImage pairs an image's name with its file path.
 */
package com.torvatix.model

data class MatchImage(
    var name : String,
    var path : String,
)
