/*
 * Holds a nonce, a MessageStatus and an optional reason, read and written by SentSerializer. That
 * serializer decodes into a seen-bit mask and passes it to the companion factory.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SentSerializer::class)
data class SentMessage(
    val nonce: String,
    val status: MessageStatus,
    val reason: String?
) : Message {
    override fun toString(): String =
        "Sent(nonce=$nonce, status=$status, reason=$reason)"

    companion object {
        /**
         * Slot 1 lazily holds the MessageStatus serializer that SentSerializer uses for the status
         * element.
         */
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { MessageStatus.Companion.serializer() }, null)

        // Builds from decoded fields; a reason absent from the input stays null
        internal operator fun invoke(seen0: Int, nonce: String?, status: MessageStatus?, reason: String?): SentMessage {
            // Mask 3 is nonce plus status; seen0 = 5 gives 5 and 3 = 1, so status is reported
            // missing.
            if (3 != (seen0 and 3)) {
                throwMissingFieldException(seen0, 3, SentSerializer.descriptor)
            }
            return SentMessage(
                nonce as String,
                status as MessageStatus,
                if ((seen0 and 4) == 0) null else reason
            )
        }
    }
}
