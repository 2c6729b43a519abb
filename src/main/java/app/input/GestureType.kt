package app.input

/** A trackpad gesture sent to the Mac; [wireName] is its name on the input wire (`G` lines). */
enum class GestureType(val wireName: String) {
    Pinch("pinch"),
    SwipeUp("swipeUp"),
    SwipeDown("swipeDown"),
}
