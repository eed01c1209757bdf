package com.torvatix.model

/** One tap-fill step on the paint screen's undo stack: the colour under the tap before the fill. */
data class UndoEvent(val color: Int, val posx: Int, val posy: Int)
