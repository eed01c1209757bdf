package app.status.viewer

/** A text status is shared as the PNG TextStatusSaver drew, the same way as an image status. */
typealias TextStatusSharer = ImageStatusSharer
