/*
 * MatchImageDir groups MatchImage entries under one name, with an optional video path and category
 * image.
 */
package com.torvatix.model

data class MatchImageDir(
    var name : String,
    var images : List<MatchImage>,
    var videoPath : String? = null,
    var catImage : String? = null
)
