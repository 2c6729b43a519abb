package codec

/** The PIN a pairing label carries: its digits when there are 4 to 8 of them and nothing else; else null. */
fun decodeOrNull(label: String): String? = label.trim().takeIf { it.length in 4..8 && it.all(Char::isDigit) }
