// Stand-in for com.github.dhaval2404:imagepicker (not served by Maven Central): where the picker
// takes its picture from.
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider { GALLERY, CAMERA, BOTH }
