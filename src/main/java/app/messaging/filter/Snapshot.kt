/*
 * Notification list message with an optional more flag, serialized through SnapshotSerializer.
 */
package app.messaging.filter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = SnapshotSerializer::class)
data class Snapshot(
    val items: List<NotificationItem>,
    val more: Boolean?,
) : NotificationMessage {

    /**
     * Indexed by element position; null for more, whose serializer SnapshotSerializer supplies
     * directly.
     */
    companion object {
        // Serializer for the items list, created on first use.
        public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(kotlin.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NotificationItem.serializer()) }, null)
    }
}
