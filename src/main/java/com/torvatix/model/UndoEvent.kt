package com.torvatix.model

/** One fill on the paint screen, kept so undo can paint the previous colour back at the point. */
class UndoEvent(@JvmField val color: Int, @JvmField val posx: Int, @JvmField val posy: Int)
