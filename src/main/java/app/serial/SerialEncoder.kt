/*
 * Sets the operations a serializer calls to write a value: primitive writes, null, enum elements,
 * inline values, and opening structures or collections. Opening a structure or collection returns
 * a StructureEncoder for the elements inside it.
 */
package app.serial

import app.events.SerializersModule
import app.serial.descriptors.SerialDescriptor
import app.serial.strategies.SerializationStrategy

interface SerialEncoder {
    val serializersModule: SerializersModule

    fun beginStructure(descriptor: SerialDescriptor): StructureEncoder
    fun encodeBoolean(value: Boolean)
    fun encodeByte(value: Byte)
    fun encodeShort(value: Short)
    fun encodeInt(value: Int)
    fun encodeLong(value: Long)
    fun encodeFloat(value: Float)
    fun encodeDouble(value: Double)
    fun encodeChar(value: Char)
    fun encodeString(value: String)
    fun encodeNull()

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    /**
     * A nullable descriptor means the serializer handles null itself, so the value is passed
     * through as is; otherwise a null value is written with encodeNull and a non-null value goes
     * to the serializer.
     */
    fun <T : Any> encodeNullableSerializableValue(serializer: SerializationStrategy<T>, value: T?) {
        if (serializer.descriptor.isNullable) {
            @Suppress("UNCHECKED_CAST")
            encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
            return
        }
        if (value == null) encodeNull() else encodeSerializableValue(serializer, value)
    }

    fun encodeInline(descriptor: SerialDescriptor): SerialEncoder

    fun encodeEnumElement(descriptor: SerialDescriptor, index: Int)

    /**
     * The element count is passed in before any element is written.
     */
    fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): StructureEncoder
}
