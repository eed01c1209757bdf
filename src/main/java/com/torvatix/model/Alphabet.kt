/*
 * Data holder for an alphabet item: type, image path and Lottie URL, each defaulting to empty.
 */
package com.torvatix.model

data class Alphabet(
    var type: String = "",
    var imgPath: String = "",
    var lottieUrl: String = ""
)
