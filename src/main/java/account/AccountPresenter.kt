package account

import app.androidlink.app.PollLoop
import app.androidlink.account.DeviceLinkState
import app.androidlink.account.Done
import app.androidlink.account.Failed
import app.androidlink.account.ProtocolException
import app.androidlink.account.SignOutResult
import app.androidlink.account.SignedIn
import app.androidlink.account.SigningIn
import app.androidlink.account.PendingItem
import app.androidlink.account.ui.AccountEvent
import app.androidlink.account2.AccountModel
import app.androidlink.account2.CompletedResult
import app.androidlink.account2.DataKind
import app.androidlink.account2.DeviceItem
import app.androidlink.account2.DeviceType
import app.androidlink.account2.DialogContent
import app.androidlink.account2.FailedResult
import app.androidlink.account2.LinkState
import app.androidlink.link.LinkHost
import app.backend.RelayClient
import app.callbacks.DispatchingReference
import app.db.Fingerprint
import app.sync2.AuthRepository
import app.sync2.DeviceRepository
import app.sync2.revokeDevice
import errors.DomainException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The account dialog while the deletion request runs. */
object DeletingDialog : DialogContent

/**
 * The account screens' presenter: the signed-in account, this phone's and the account's devices
 * ([DeviceRepository]), and the account's actions: sign in and out, revoke a device, delete the
 * account (telling linked computers `account.deleted` first, then the `deleteAccount` function).
 */
class AccountPresenter(
    private val auth: AuthRepository,
    private val devices: DeviceRepository,
    private val deletion: RelayClient,
    private val linkHost: () -> LinkHost?,
    private val scope: CoroutineScope,
    private val model: () -> app.androidlink.app.AppViewModel,
) {
    private val dialog = MutableStateFlow<DialogContent?>(null)
    private val signingOut = MutableStateFlow(false)
    private val deleted = MutableStateFlow(false)

    val state: StateFlow<AccountModel> = combine(
        auth.state,
        devices.status,
        devices.lastError,
        dialog,
        combine(signingOut, deleted, ::Pair),
    ) { session, list, syncError, shown, (leaving, gone) ->
        val account = (session as? SignedIn)?.account
        val connected = runCatching { linkHost()?.peers?.value?.map { it.fingerprint }?.toSet() }.getOrNull().orEmpty()
        val items = if (account == null) emptyList() else list.map { device ->
            val linkState = when {
                device.state == DeviceLinkState.ThisDevice -> LinkState.ThisDevice
                device.fingerprint in connected -> LinkState.Connected
                else -> LinkState.Linked
            }
            val type = when (device.kind) {
                "mac" -> DeviceType.Mac
                "phone" -> DeviceType.Phone
                else -> DeviceType.Device
            }
            DeviceItem(device.fingerprint, device.name, linkState, type, null, device.seen)
        }
        AccountModel(
            email = account?.email ?: if (account != null) "" else null,
            authenticating = session == SigningIn,
            errorMessage = (session as? Failed)?.reason ?: syncError,
            devices = items,
            displayName = account?.let { a -> a.name.trim().substringBefore(' ').ifEmpty { a.email.substringBefore('@') } } ?: "",
            avatarUrl = account?.photoUrl,
            avatar = null,
            signingOut = leaving,
            refreshing = false,
            deviceSummary = list.firstOrNull { it.state == DeviceLinkState.ThisDevice }?.name ?: "",
            naming = false,
            deleted = gone,
            dialog = shown,
        )
    }.stateIn(scope, SharingStarted.Eagerly, AccountModel(null, false, null, emptyList(), "", null, null, false, false, "", false, false, null))

    fun onEvent(event: AccountEvent) {
        when (event) {
            AccountEvent.SignIn -> scope.launch { if (auth.signIn()) PollLoop(model(), 6).run() }
            AccountEvent.CancelSignIn -> Unit
            AccountEvent.SignOut -> scope.launch {
                signingOut.value = true
                // This phone takes itself out of the account before the session ends.
                PollLoop(model(), 5).run()
                signingOut.value = false
            }
            // With this phone's presence, and the Macs' read back with the device list.
            AccountEvent.Refresh -> scope.launch { PollLoop(model(), 4).run() }
            // Deletion starts on ConfirmDeleteAccount.
            AccountEvent.DeleteAccount -> Unit
            AccountEvent.ConfirmDeleteAccount -> scope.launch { deleteAccount() }
            AccountEvent.CancelDeleteAccount, AccountEvent.DismissDeletion -> dialog.value = null
            AccountEvent.DismissDeletedNote -> deleted.value = false
            is AccountEvent.Remove -> scope.launch { devices.revokeDevice(Fingerprint(event.id)) }
            AccountEvent.RevokeAllDevices -> scope.launch {
                devices.status.value.filter { it.state != DeviceLinkState.ThisDevice }
                    .forEach { devices.revokeDevice(Fingerprint(it.fingerprint)) }
            }
            AccountEvent.ClearError -> devices.lastError.value = null
        }
    }

    /**
     * The account sheet's events: an [AccountEvent] as [onEvent], through DispatchingReference kind
     * 25; the whole model asks to remove the account from this phone (its entry leaves the account,
     * then the session ends, as [AccountEvent.SignOut]); the e-mail asks to disconnect (the session
     * ends, the entry stays).
     */
    fun onAction(action: Any?) {
        when (action) {
            is AccountEvent -> DispatchingReference(1, this, AccountPresenter::class.java, "onEvent", "onEvent(Lapp/androidlink/account/ui/AccountEvent;)V", 0, 25).invoke(action)
            is AccountModel -> onEvent(AccountEvent.SignOut)
            is String -> scope.launch { auth.signOut(false) }
        }
    }

    /**
     * Tells the linked computers, asks the back end to delete the account, then signs out. The
     * dialog shows the receipt, or the failure.
     */
    suspend fun deleteAccount(): SignOutResult? {
        dialog.value = DeletingDialog
        // BootCoroutine kind 0: SuspendTask kind 16 sends account.deleted to each linked computer
        // and gives the fingerprints that took it.
        @Suppress("UNCHECKED_CAST")
        val notified = app.androidlink.app.BootCoroutine(model(), 0).invoke() as List<Fingerprint>
        val receipt = try {
            auth.callWithRetry(deletion, notified) { dialog.value = DeletingDialog }
        } catch (e: ProtocolException) {
            dialog.value = FailedResult(false)
            return null
        } catch (e: DomainException) {
            dialog.value = FailedResult(true)
            return null
        } catch (e: app.androidlink.account.SyncException) {
            dialog.value = FailedResult(true)
            return null
        }
        devices.deviceStore.clearPeers()
        auth.signOut(false)
        dialog.value = CompletedResult(
            receipt.receiptId,
            receipt.completedAtMs,
            receipt.pending.mapNotNull {
                when (it) {
                    PendingItem.Analytics -> DataKind.Analytics
                    PendingItem.CrashReports -> DataKind.CrashReports
                    else -> null
                }
            },
            receipt.pushed,
            receipt.emailed,
        )
        deleted.value = true
        return Done(receipt, notified.size)
    }
}
