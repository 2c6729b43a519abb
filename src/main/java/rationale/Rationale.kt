package rationale

/** Why the app asks for [permission]: a [title] and a [body] shown before the system dialog. */
data class Rationale(
    val permission: String,
    val title: String,
    val body: String,
)
