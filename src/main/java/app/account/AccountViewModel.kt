/*
 * Builds one AccountUiState for the account screen from the session, device list, connected peers,
 * connection details, refresh and naming flags and deletion progress, and passes user events on to
 * AccountActions. The combined flow is started eagerly in the given scope, so uiState holds the
 * empty initial state until every source has emitted. A coroutine started in init watches the
 * session and loads the paired profile's avatar into mutableState, which feeds back into the
 * combine. The bitmap is shown only while its URL still matches the current profile's URL.
 */
package app.account

import accountui.AccountUiState
import accountui.DataKind
import accountui.DeletionDialog
import accountui.DeviceIcon
import app.androidlink.account2.DeviceItem
import accountui.DeviceStatus
import analytics.Analytics
import androidx.lifecycle.LifecycleCoroutineScope
import app.androidlink.account.ui.AccountEvent
import avatar.AvatarLoader
import image.AvatarBitmap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import link.ConnectedPeers
import peer.Connection
import session.DataCategory
import session.DeletionState
import session.Device
import session.DeviceRole
import app.androidlink.account.FailureReason
import session.SessionState

internal class AccountViewModel(
    account: StateFlow<SessionState>,
    devices: StateFlow<List<Device>>,
    connected: ConnectedPeers,
    scope: LifecycleCoroutineScope,
    private val actions: AccountActions,
    private val avatarLoader: AvatarLoader,
    refreshing: StateFlow<Boolean>,
    naming: StateFlow<Boolean>,
    connections: StateFlow<Map<String, Connection>>,
    deletion: StateFlow<DeletionState>,
) {
    // Last loaded avatar, keyed by the URL it was loaded from.
    private val mutableState = MutableStateFlow<Pair<String, AvatarBitmap>?>(null)

    /**
     * Nesting pairs and a triple keeps the outer call at five flows, the largest typed combine
     * overload. An emission from any source recomputes the whole state.
     */
    val uiState: StateFlow<AccountUiState> = combine(
        account,
        devices,
        combine(connected, connections, ::Pair),
        mutableState,
        combine(refreshing, naming, deletion, ::Triple),
    ) { session, deviceList, (peers, connectionMap), avatar, (isRefreshing, isNaming, deletionState) ->
        val connectedIds = peers.map { it.deviceId }.toSet()
        val paired = session as? SessionState.Paired
        // A paired session always yields a non-null email, "" when the profile or address is
        // missing or empty. Any other session yields null, so email != null later stands for
        // "paired".
        val email = paired?.profile?.email?.ifEmpty { null } ?: if (paired != null) "" else null
        val authenticating = session == SessionState.Authenticating
        val failureMessage = (session as? SessionState.Failed)?.message
        val items = if (paired == null) {
            emptyList()
        } else {
            deviceList.map { device ->
                val status = when (device.role) {
                    DeviceRole.ThisDevice -> DeviceStatus.ThisDevice
                    // A linked device counts as Connected only when its id matches a deviceId
                    // among the connected peers.
                    DeviceRole.Linked -> if (device.id in connectedIds) DeviceStatus.Connected else DeviceStatus.Linked
                }
                val icon = when (device.type) {
                    "mac" -> DeviceIcon.Mac
                    "phone" -> DeviceIcon.Phone
                    else -> DeviceIcon.Device
                }
                // Connection details are attached only to Connected devices, so a leftover map
                // entry for an offline device is ignored.
                val connection = connectionMap[device.id]?.takeIf { status == DeviceStatus.Connected }
                DeviceItem(device.id, device.name, status, icon, connection, device.details)
            }
        }
        // First word of the name, falling back to the local part of the e-mail.
        val displayName = paired?.profile?.let { profile ->
            val firstName = profile.name.trim().substringBefore(' ')
            firstName.ifEmpty { profile.email.substringBefore('@') }
        } ?: ""
        val avatarUrl = paired?.profile?.avatarUrl
        val signingOut = session == SessionState.SigningOut
        val deleted = session == SessionState.Deleted
        val thisDeviceName = if (paired != null) {
            // Empty when the list has no ThisDevice entry.
            deviceList.firstOrNull { it.role == DeviceRole.ThisDevice }?.name ?: ""
        } else {
            ""
        }
        val dialog = when (deletionState) {
            DeletionState.Idle -> null
            DeletionState.Deleting -> DeletionDialog.Deleting
            DeletionState.Pending -> DeletionDialog.Pending
            is DeletionState.Failed -> DeletionDialog.Failed(deletionState.reason == FailureReason.Unreachable)
            is DeletionState.Completed -> {
                val receipt = deletionState.receipt
                DeletionDialog.Completed(
                    receipt.id,
                    receipt.requestedAt,
                    receipt.categories.map { category ->
                        when (category) {
                            DataCategory.Analytics -> DataKind.Analytics
                            DataCategory.CrashReports -> DataKind.CrashReports
                        }
                    },
                    deletionState.retentionDays,
                    receipt.confirmed,
                )
            }
        }
        // After the profile changes or the session leaves Paired, the old bitmap is hidden until a
        // bitmap for the new URL is loaded.
        val image = avatar?.takeIf { it.first == avatarUrl }?.second
        // The refreshing and naming flags pass through only while paired, because email is
        // non-null only then.
        AccountUiState(
            email,
            authenticating,
            failureMessage,
            items,
            displayName,
            avatarUrl,
            image,
            signingOut,
            isRefreshing && email != null,
            thisDeviceName,
            isNaming && email != null,
            deleted,
            dialog,
        )
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        AccountUiState(null, false, null, emptyList(), "", null, null, false, false, "", false, false, null),
    )

    init {
        scope.launch {
            account.collect { session ->
                val url = (session as? SessionState.Paired)?.profile?.avatarUrl ?: return@collect
                // The session flow can emit again with the same URL, so an avatar that is already
                // loaded is not fetched twice.
                if (mutableState.value?.first == url) return@collect
                // A null result keeps the previous avatar. Loads run one at a time inside collect,
                // so later sessions wait for this one.
                val bitmap = avatarLoader.load(url) ?: return@collect
                mutableState.value = url to bitmap
            }
        }
    }

    fun handleEvent(event: AccountEvent) {
        // Every event is logged before dispatch, including DeleteAccount, which triggers no
        // action.
        Analytics.log(event)
        when (event) {
            AccountEvent.SignIn -> actions.start()
            AccountEvent.CancelSignIn -> actions.cancelSignIn()
            AccountEvent.SignOut -> actions.signOut()
            AccountEvent.Refresh -> actions.refresh()
            AccountEvent.DeleteAccount -> Unit
            AccountEvent.ConfirmDeleteAccount -> actions.confirmDelete()
            AccountEvent.CancelDeleteAccount, AccountEvent.DismissDeletion -> actions.dismissDeletion()
            AccountEvent.DismissDeletedNote -> actions.dismissDeletedNote()
            is AccountEvent.Remove -> actions.remove(event.id)
        }
    }
}
