package app.model

/**
 * App-local DND sync configuration.
 *
 * [sync] is the sync mode; the two direction switches gate changes to each side.
 */
data class DndSettings(
    val sync: DndSyncMode = DndSyncMode.Both,
    /** May the mac change the phone's DND. */
    val macControlsPhone: Boolean = true,
    /** May the phone change the mac's DND. */
    val phoneControlsMac: Boolean = true,
    /** Settings version (OS epoch ms). */
    val at: Long = 0L,
) {
    /** [at] under its `dnd.state` name. */
    val settingsAt: Long get() = at

    /** [sync] under the name the mode screens read. */
    val mode: DndSyncMode get() = sync

    /** Whether the direction allowed to change [side] is enabled. */
    fun isEnabledFor(side: DndSide): Boolean =
        when (side) {
            // Every side other than Phone is gated by phoneControlsMac.
            DndSide.Phone -> macControlsPhone
            else -> phoneControlsMac
        }
}
