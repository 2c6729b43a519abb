/*
 * Runs one session task chosen by variant, each a short sequence of repository calls on the
 * AppViewModel. Variant 7 loops forever instead. Values outside 0 to 8 mark presence awake and
 * then push sync state.
 */
package app.androidlink.app

import app.androidlink.account.SignedIn
import app.sync2.AuthRepository
import kotlinx.coroutines.delay
import power.PowerState

class PollLoop(
    private val session: AppViewModel,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> session.syncRepo.updateState(false)
            1 -> session.presenceRepo.runSync()
            2 -> session.presenceRepo.deletedElsewhere2()
            3 -> {
                // The finally clears loadingFlag even when the presence update or the state push
                // throws, so the loading flag is not left set after a failure.
                try {
                    session.presenceState.updatePresence(PowerState.Awake)
                    session.syncRepo.updateState(false)
                } finally {
                    session.loadingFlag.value = false
                }
            }
            4 -> {
                session.syncRepo.syncWithServer()
                session.presenceState.updatePresence(PowerState.Awake)
                session.store.refreshToken()
            }
            5 -> {
                session.sessionRepo.clear()
                session.syncRepo.refreshDevices()
                AuthRepository.ignoredErrorCodes
                session.store.resetSession(false)
                Unit
            }
            6 -> {
                session.syncRepo.updateState(true)
                session.store.refreshToken()
            }
            7 -> {
                // Polls forever, syncing whenever the user is signed in.
                while (true) {
                    // The wait comes before the check, so the first sync happens one timeout after
                    // start. The loop ends only when the coroutine is cancelled, which delay
                    // observes.
                    delay(AppViewModel.timeout)
                    if (session.store.readOnlyState.value is SignedIn) {
                        session.syncRepo.updateState(false)
                    }
                }
            }
            8 -> session.keyPairSource.listen()
            else -> {
                session.presenceState.updatePresence(PowerState.Awake)
                session.syncRepo.updateState(false)
            }
        }
    }
}
