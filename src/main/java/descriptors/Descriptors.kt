package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/** A serial descriptor: kotlinx.serialization's SerialDescriptor under its R8 name. */
typealias Descriptor = SerialDescriptor

/** The kind an enum's descriptor has (kotlinx.serialization's SerialKind.ENUM). */
val EnumKind: SerialKind = SerialKind.ENUM
