/*
 * A serializable TvRemoteMessage variant that holds one required string, text.
 */
package app.messaging.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.tvremote.domain.TvRemoteMessage.Text")
data class Text(val text: String) : TvRemoteMessage
