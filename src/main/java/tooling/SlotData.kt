package tooling

import inspection.GroupCursor
import runtime.SlotTables

/** Collects what a slot-table group holds, for inspection. */
object SlotData {
    /**
     * The slots of [group] from [slot] on; with a null [slot], the group's key object followed by
     * all its slots.
     */
    fun collect(cursor: GroupCursor, group: Int, slot: Int?): List<Any?> {
        val start = SlotTables.slotStart(group, cursor.groups)
        val end = if (group + 1 < cursor.groupCount) SlotTables.slotStart(group + 1, cursor.groups) else cursor.slotCount
        val out = ArrayList<Any?>()
        if (slot == null && cursor.hasKeyObject(group)) out.add(cursor.keyObject(group))
        for (offset in (slot ?: 0) until end - start) out.add(cursor.slot(group, offset))
        return out
    }
}
