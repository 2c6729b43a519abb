package app.androidlink.handlers

/** One connect target for the TV-remote destination list. */
data class TvTarget(
    val id: String,
    val name: String,
    val up: Boolean,
    val unreachable: Boolean,
)
