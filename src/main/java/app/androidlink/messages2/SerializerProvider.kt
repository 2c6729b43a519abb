// EnumSerializer is internal to the serialization library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.androidlink.messages2

import app.storage.EntrySerializer
import app.storage.PermissionScope
import app.storage.StorageDirectory
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.EnumSerializer

// Builds the value that kind selects, mostly serializers for lazy fields.
class SerializerProvider(@JvmField val kind: Int) : () -> Any? {
    /**
     * Kinds 1, 4, 8, 10 and 16 all give a list-of-strings serializer, and kinds 0 and 6 both give
     * a list of HelloMessage. Any kind outside 0 to 16, negatives included, falls to else and gets
     * a list serializer of EntrySerializer.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ListSerializer(HelloMessage)
        1 -> ListSerializer(String.serializer())
        2 -> ListSerializer(TextDraftSerializer)
        3 -> ListSerializer(Message)
        4 -> ListSerializer(String.serializer())
        5 -> MessageStatus.serializer()
        6 -> ListSerializer(HelloMessage)
        // Uses the same MessageStatus constants as kind 5, but under its own serial name.
        7 -> EnumSerializer(
            "app.androidlink.messages.domain.TextStatus",
            MessageStatus.values()
        )
        8 -> ListSerializer(String.serializer())
        9 -> ListSerializer(SimSerializer)
        10 -> ListSerializer(String.serializer())
        11 -> x0.s_2.d("Unexpected call to default provider")
        // Kind 12 never returns; it always throws IllegalStateException.
        12 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        13 -> y.b0_2(0)
        // Kinds 14 and 15 wrap the StorageDirectory and PermissionScope constants under the given
        // serial names.
        14 -> EnumSerializer(
            "app.androidlink.files.domain.DevicePlace.Icon",
            StorageDirectory.values()
        )
        15 -> EnumSerializer(
            "app.androidlink.files.domain.DevicePlace.Group",
            PermissionScope.values()
        )
        16 -> ListSerializer(String.serializer())
        else -> ListSerializer(EntrySerializer)
    }
}
