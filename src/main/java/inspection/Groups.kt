package inspection

import runtime.SlotTables

/** Where an item was found in a slot table: its [group], and the [slot] within it (null for the group's key object). */
data class GroupMatch(val group: Int, val slot: Int?)

/** The composition an inspector searches (DispatchLambda kind 19). */
class GroupSource(val composer: GroupComposer)

/**
 * A composition's recorded groups: [table] with its slots, whether it records data for inspection
 * ([collectsData]), and the slots kept outside the table ([extraSlots]).
 */
class GroupComposer(val table: GroupTable, val collectsData: Boolean, private val extras: List<Any?> = emptyList()) {
    fun extraSlots(): List<Any?> = extras
}

/**
 * A slot table: five ints per group in [groups] (key, flags, parent, size, first slot), each
 * group's key object in [keys] (null when it has none), and the slots in [slots].
 */
class GroupTable(val groups: IntArray, val keys: Array<Any?>, val slots: Array<Any?>) {
    val groupCount: Int get() = groups.size / 5
    var readers = 0
        private set

    fun openCursor(): GroupCursor {
        readers++
        return GroupCursor(this)
    }

    internal fun closed() {
        readers--
    }
}

/** A reader over a [GroupTable]; [close] gives it back. */
class GroupCursor(private val table: GroupTable) {
    val groups: IntArray get() = table.groups
    val groupCount: Int get() = table.groupCount
    val slotCount: Int get() = table.slots.size
    private var open = true

    fun hasKeyObject(group: Int): Boolean = table.keys[group] != null
    fun keyObject(group: Int): Any? = table.keys[group]
    fun slot(group: Int, offset: Int): Any? = table.slots[SlotTables.slotStart(group, table.groups) + offset]

    fun close() {
        if (open) {
            open = false
            table.closed()
        }
    }
}
