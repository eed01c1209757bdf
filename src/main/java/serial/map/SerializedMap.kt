/*
 * Stands in for a FlatMap during Java serialization. writeExternal writes a flags byte of 0, the
 * entry count, then each key followed by its value. readExternal reads the same layout back into a
 * FlatMap sized to that count and builds it. readResolve then returns the built map in place of
 * this holder.
 */
package serial.map

import java.io.Externalizable
import java.io.IOException
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

internal class SerializedMap : Externalizable {
    lateinit var map: FlatMap

    private fun readResolve(): Any {
        return map
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte().toInt()
        // Only flags 0 is accepted, which is the value writeExternal writes.
        if (flags != 0) throw InvalidObjectException("Unsupported flags value: $flags")
        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")
        val builder = FlatMap(size)
        for (i in 0 until size) {
            val key = input.readObject()
            val value = input.readObject()
            builder[key] = value
        }
        map = builder.build()
    }

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
