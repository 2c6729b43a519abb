package app.androidlink.messages2

import kotlinx.serialization.Serializable

@Serializable
data class SendMessage(
    val nonce: String,
    val address: String,
    val text: String,
    val sim: Int? = null
) : Message {
    /**
     * Printed under the label Send rather than the class name.
     */
    override fun toString(): String =
        "Send(nonce=$nonce, address=$address, text=$text, sim=$sim)"
}
