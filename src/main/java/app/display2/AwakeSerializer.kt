package app.display2

/** Serializes [Awake] as one required boolean, "awake". */
object AwakeSerializer : BooleanEventSerializer<Awake>("Awake", "awake", { seen, value -> Awake(seen, value) }, { it.awake })
