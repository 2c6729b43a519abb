package access

/** Whether the app may ask for an access again (false once the system blocks the request). */
fun interface AccessCheck {
    operator fun invoke(): Boolean
}
