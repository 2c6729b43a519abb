package app.volume

/**
 * The kind of one of the Mac's sound outputs ([SoundOutput.kind]), with its wire name
 * ([Output.kind]). A kind this version does not know (USB among them) reads as [Other]. Six
 * kinds, in this order: qa.SoundPanelUi.statusColor picks the icon by ordinal.
 */
enum class UiItem(val wire: String) {
    BuiltIn("builtIn"),
    Headphones("headphones"),
    Bluetooth("bluetooth"),
    AirPlay("airplay"),
    Display("display"),
    Other("other");

    companion object {
        fun of(wire: String): UiItem = entries.firstOrNull { it.wire == wire } ?: Other
    }
}

/** The output's kind, under the name the sound screens read. */
val SoundOutput.type: UiItem get() = kind
