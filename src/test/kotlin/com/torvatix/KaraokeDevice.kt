package com.torvatix

import android.media.audiofx.Equalizer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEqualizer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

/**
 * The device's equalizer for the karaoke tests (Robolectric's has no presets): presets Normal, Pop
 * and Rock; preset p sets band b (of 5) to p * (b - 2) dB.
 */
@Implements(Equalizer::class)
class DeviceEqualizer : ShadowEqualizer() {
    private var preset = 0
    private fun buf(n: Int) = ByteBuffer.allocate(n).order(ByteOrder.nativeOrder())

    @Implementation
    override fun native_setParameter(psize: Int, param: ByteArray, vsize: Int, value: ByteArray): Int {
        if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).int == 6) preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).short.toInt()
        return super.native_setParameter(psize, param, vsize, value)
    }

    override fun getDefaultParameter(param: ByteBuffer): Optional<ByteBuffer> {
        val p = param.duplicate().order(ByteOrder.nativeOrder())
        val key = p.int
        val arg = if (p.remaining() >= 4) p.int else 0
        return when (key) {
            7 -> Optional.of(buf(2).putShort(0, 3))   // number of presets
            8 -> Optional.of(ByteBuffer.wrap((listOf("Normal", "Pop", "Rock")[arg] + "\u0000").toByteArray()))   // preset name, NUL-ended
            2 -> Optional.of(buf(2).putShort(0, (preset * (arg - 2) * 100).toShort()))   // band level, mB
            else -> super.getDefaultParameter(param)
        }
    }
}
