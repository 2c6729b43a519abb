/*
 * A serializable TvRemoteMessage variant with an optional blocked string and a TvApp list, both
 * defaulted.
 */
package app.messaging.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.tvremote.domain.TvRemoteMessage.Status")
data class Status(
    val blocked: String? = null,
    val apps: List<TvApp> = emptyList()
) : TvRemoteMessage
