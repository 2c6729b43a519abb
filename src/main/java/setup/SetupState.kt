package setup

import access.message.Feature
import access.message.Permission
import app.androidlink.coroutine.SettingsUpdater
import app.androidlink.dispatch.FeatureSettings
import app.androidlink.dispatch.FeatureToggle
import app.androidlink.dispatch.NotificationPermissionState
import app.androidlink.dispatch.PermissionRow
import app.androidlink.dispatch.SetupStep
import app.linksettings.LinkSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import prefs.SettingsStore

/**
 * The onboarding's feature setup step for the computer [macName] (coroutine/DeviceInfoState's info,
 * whose events coroutine/SetupEventHandler applies): first the features to use and the link's own
 * choices (open at login, relay), kept in the link [settings]; then the Android permissions the
 * enabled features need, each asked for through [requester] or skipped. [leave] moves the onboarding
 * past this step.
 */
class SetupState(
    private val settings: SettingsStore,
    requester: PermissionRequester,
    private val granted: (Permission) -> Boolean,
    macName: String,
    private val leave: () -> Unit,
) {
    /** The permissions the user skipped; Allow takes one out again. */
    val skipped: MutableSet<Permission> = linkedSetOf()

    val setupState: MutableStateFlow<FeatureSettings> = settings.current.value.let { now ->
        MutableStateFlow(
            FeatureSettings(
                SetupStep.Choose,
                macName,
                features = FEATURES.keys.map { FeatureToggle(it, isOn(now, it)) },
                openAtLogin = now.autoConnect,
                useRelay = now.useRelay,
            ),
        )
    }

    val stateFlow: StateFlow<FeatureSettings> = setupState.asStateFlow()

    /** Asks for a permission; it stays the pending one until the user continues. */
    val permissionRequester = PermissionRequester { permission ->
        setupState.update { it.copy(pendingPermission = permission) }
        requester.request(permission)
    }

    /** Whether the link starts with the phone (kept as the link settings' autoConnect); returns what is stored. */
    fun setOpenAtLogin(enabled: Boolean): Boolean {
        settings.update(SettingsUpdater(3, enabled))
        return settings.current.value.autoConnect
    }

    fun setUseRelay(enabled: Boolean) {
        settings.update(SettingsUpdater(0, enabled))
    }

    /**
     * Keeps the chosen [features] in the link settings. Continuing past the permissions leaves the
     * ones still unasked skipped.
     */
    fun onContinue(features: List<Feature>) {
        settings.update { (it as LinkSettings).withFeatures(features) }
        val current = setupState.value
        if (current.phase == SetupStep.Permissions) {
            current.rows.filter { it.status == NotificationPermissionState.Ask }.forEach { skipped += it.permission }
        }
    }

    /**
     * From the features, on to the permissions they need; from the permissions, the list is read
     * again, and the onboarding moves on once none is waiting to be asked (nor was just asked for).
     */
    fun showNextStep() {
        val current = setupState.value
        val rows = rowsFor(current.enabledFeatures())
        setupState.value = current.copy(phase = SetupStep.Permissions, rows = rows)
        val waiting = current.phase == SetupStep.Permissions && current.pendingPermission != null
        if (!waiting && rows.none { it.status == NotificationPermissionState.Ask }) leave()
    }

    fun onDone() = leave()

    private fun rowsFor(features: List<Feature>): List<PermissionRow> =
        features.mapNotNull { feature -> FEATURES[feature]?.let { it to feature } }
            .groupBy({ it.first }, { it.second.wire })
            .map { (permission, names) ->
                val status = when {
                    granted(permission) -> NotificationPermissionState.Granted
                    permission in skipped -> NotificationPermissionState.Skipped
                    else -> NotificationPermissionState.Ask
                }
                PermissionRow(permission, status, names)
            }

    companion object {
        /** The features the step offers, with the Android permission each needs (null: none). */
        val FEATURES: Map<Feature, Permission?> = linkedMapOf(
            Feature.Notifications to Permission.NotificationAccess,
            Feature.Clipboard to null,
            Feature.Mirror to null,
            Feature.Files to Permission.AllFiles,
        )

        private fun isOn(settings: LinkSettings, feature: Feature): Boolean = when (feature) {
            Feature.Notifications -> settings.notificationsOnMac
            Feature.Clipboard -> settings.syncClipboard
            Feature.Mirror -> settings.shareScreen
            else -> settings.receiveShares
        }

        private fun LinkSettings.withFeatures(features: List<Feature>) = copy(
            notificationsOnMac = Feature.Notifications in features,
            syncClipboard = Feature.Clipboard in features,
            shareScreen = Feature.Mirror in features,
            receiveShares = Feature.Files in features,
        )
    }
}
