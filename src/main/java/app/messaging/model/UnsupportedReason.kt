package app.messaging.model

/**
 * Why a TV running this app cannot take the remote's keys, as its `tv.status` names it in
 * `blocked`: Android before 13 has no d-pad global actions, and without the pointer accessibility
 * service no key reaches the screen.
 */
enum class UnsupportedReason(val wire: String) {
    OldAndroid("oldAndroid"),
    PointerOff("pointerOff");

    companion object {
        fun of(wire: String?): UnsupportedReason? = entries.firstOrNull { it.wire == wire }
    }
}
