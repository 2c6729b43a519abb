package naming

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json

/** Checks run on a descriptor before its JSON names map is built (DispatchLambda kind 21). */
object NamingChecks {
    /**
     * Fails when two elements of [descriptor] carry the same name, as [json] would read them
     * (lower-cased for an enum when the format decodes enums case-insensitively).
     */
    fun check(descriptor: SerialDescriptor, json: Json) {
        val lower = descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM && json.configuration.decodeEnumsCaseInsensitive
        val seen = HashSet<String>()
        for (i in 0 until descriptor.elementsCount) {
            val name = descriptor.getElementName(i).let { if (lower) it.lowercase() else it }
            if (!seen.add(name)) throw SerializationException("Element name '$name' appears twice in $descriptor")
        }
    }
}
