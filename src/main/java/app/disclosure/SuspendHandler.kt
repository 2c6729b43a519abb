package app.disclosure

/** A row's status that [PermissionStatus.isActionable] counts (R8 name of a singleton status). */
object SuspendHandler : PermissionStatus
