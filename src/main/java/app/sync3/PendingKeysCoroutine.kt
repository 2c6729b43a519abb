package app.sync3

import com.google.android.gms.internal.measurement.qf_2

/**
 * Looks up each key in [pendingMessageKeys] and resends the record found for it.
 *
 * @param pendingMessageKeys Keys to look up and resend.
 * @param context The sync context.
 */
internal suspend fun pendingKeys(
    pendingMessageKeys: Set<String>,
    context: qf_2,
) {
    for (messageKey in pendingMessageKeys) {
        // Keys with no record are skipped; an empty set sends nothing.
        val message = context.m(messageKey) ?: continue
        context.k(messageKey, emptyList(), message)
    }
}
