package app.display2

/** Serializes [Showing] as one required boolean, "showing". */
object ShowingSerializer : BooleanEventSerializer<Showing>("Showing", "showing", { seen, value -> Showing(seen, value) }, { it.showing })
