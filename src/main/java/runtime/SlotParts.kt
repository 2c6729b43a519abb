package runtime

/** A state read for its current value: Compose's State. */
typealias StateReader = androidx.compose.runtime.State<*>

/** A state written and read: Compose's MutableState. */
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>

/** A slot that holds [value] under [key]; a slot-table search matches either the slot or its key. */
data class KeyedValue(val key: Any?, val value: Any?)

/** Reads of a slot table's group records: five ints per group, the fifth being where its slots start. */
object SlotTables {
    fun slotStart(group: Int, groups: IntArray): Int = groups[group * 5 + 4]
}
