package com.torvatix

/** Where a profile picture comes from; RegisterActivity hands its type to AppUtils.setProfilePImage. */
enum class PictureType(val type: String) {
    Paintpen("paintpen")
}
