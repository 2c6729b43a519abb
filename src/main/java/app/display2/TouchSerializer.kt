package app.display2

/** Serializes [Touch] as one required boolean, "enabled". */
object TouchSerializer : BooleanEventSerializer<Touch>("Touch", "enabled", { seen, value -> Touch(seen, value) }, { it.enabled })
