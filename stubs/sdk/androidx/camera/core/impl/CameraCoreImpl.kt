// Stand-in for CameraX core's restricted config API (androidx.camera:camera-core,
// androidx.camera.core.impl; Maven Central does not serve CameraX). Only the members the app
// calls: an option bundle that keeps options in a map, and the quirk base type. No camera.
package androidx.camera.core.impl

interface Config {
    enum class OptionPriority { ALWAYS_OVERRIDE, REQUIRED, OPTIONAL }

    class Option<T>(val id: String, val valueClass: Class<*>, val token: Any?)
}

interface MutableConfig : Config {
    fun <T> insertOption(option: Config.Option<T>, priority: Config.OptionPriority, value: T?)
}

class MutableOptionsBundle private constructor() : MutableConfig {
    private val options = LinkedHashMap<String, Any?>()

    override fun <T> insertOption(option: Config.Option<T>, priority: Config.OptionPriority, value: T?) {
        options[option.id] = value
    }

    companion object {
        @JvmStatic
        fun create(): MutableOptionsBundle = MutableOptionsBundle()
    }
}

/** A device quirk. */
interface Quirk
