/*
 * Turns the account's published power states into sleep reasons per node, keeping only nodes that
 * are not active.
 */
package app.sync2

import auth.AuthCredentials as CredentialsProvider
import app.db.Fingerprint
import app.db.SleepReason
import power.PowerState
import app.sync2.AccountPeers as LinkManager

class PresenceLoader(
    val client: LinkManager,
    credentials: AuthRepository,
    val repository: PresenceRepository?
) {
    private val credentials: CredentialsProvider = credentials

    /** Nodes of the signed-in account that are asleep or have quit. */
    suspend fun loadPresences(): Map<Fingerprint, SleepReason> {
        // A null repository, or one that returns no presences, yields an empty map.
        val fromAccount: Map<Fingerprint, PowerState> = repository?.fetchPresences() ?: emptyMap()

        return fromAccount.mapNotNull { (fp, state) ->
            when (state) {
                // Active nodes map to null so that mapNotNull drops them.
                PowerState.ACTIVE -> null
                PowerState.QUIT   -> fp to SleepReason.Quit
                PowerState.ASLEEP -> fp to SleepReason.Asleep
            }
        }.toMap()
    }
}
