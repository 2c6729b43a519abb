package app.display2

/** Serializes [Brightness] as one required boolean, "full". */
object BrightnessSerializer : BooleanEventSerializer<Brightness>("Brightness", "full", { seen, value -> Brightness(seen, value) }, { it.full })
