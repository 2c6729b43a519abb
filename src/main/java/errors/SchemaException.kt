package errors

/** A descriptor that cannot be read as JSON (two elements claiming one name): kotlinx.serialization's SerializationException. */
typealias SchemaException = kotlinx.serialization.SerializationException
