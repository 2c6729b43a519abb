package app.audio.model

/** What kind of device a [MediaOutput] is, with its wire name ([Output.kind]). */
enum class AudioOutput(val wire: String) {
    Phone("phone"),
    Speaker("speaker"),
    Headphones("headphones"),
}
