package app.androidlink.texts

/** A text message the Mac asked the phone to finish sending, shown with its person and body. */
data class TextsToFinish(val id: String, val person: String, val body: String)

/** A SIM of the phone as the texts settings show it. */
data class TextsSim(val simId: Int, val carrier: String, val label: String)

/** A draft written on the Mac for one conversation. */
data class TextsDraft(val sessionId: String, val person: String, val body: String)
