package messages

/** The failure card's title: why linking with the Mac [name] failed. */
fun failureText(reason: String, name: String): String = "$name: $reason"
