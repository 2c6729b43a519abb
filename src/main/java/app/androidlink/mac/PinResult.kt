package app.androidlink.mac

import kotlinx.serialization.Serializable

/**
 * `remote.pinResult`: the Mac's answer to a PIN: [result] is "ok", "wrong" or "locked";
 * [triesLeft], [retryAt] and [waitMs] are set when they apply.
 */
@Serializable(with = PinResultSerializer::class)
data class PinResult(
    val result: String,
    val triesLeft: Int? = null,
    val retryAt: Long? = null,
    val waitMs: Long? = null,
) : RemoteMessage
