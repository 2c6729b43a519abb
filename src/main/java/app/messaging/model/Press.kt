/*
 * A serializable TvRemoteMessage variant that holds one required string, key.
 */
package app.messaging.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.tvremote.domain.TvRemoteMessage.Press")
data class Press(val key: String) : TvRemoteMessage
