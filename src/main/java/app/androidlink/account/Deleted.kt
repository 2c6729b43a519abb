package app.androidlink.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The account was closed somewhere.
 */
@Serializable
@SerialName("app.androidlink.account.domain.AccountMessages.Deleted")
data class Deleted(val v: Int = 0)
