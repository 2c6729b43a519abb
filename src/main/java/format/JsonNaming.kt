package format

/** The alternative names a property or enum value is also read by (kotlinx.serialization.json's JsonNames). */
typealias AlternativeNames = kotlinx.serialization.json.JsonNames

/** The JSON format whose configuration names are built under (kotlinx.serialization.json's Json). */
typealias WireFormat = kotlinx.serialization.json.Json
