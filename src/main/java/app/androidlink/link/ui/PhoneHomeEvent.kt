/*
 * Defines a closed set of events: most are plain objects, some carry a String naming a target, and
 * three carry a Boolean.
 */
package app.androidlink.link.ui

/**
 * Because this is sealed, a when over it can be exhaustive without an else, so a new case must be
 * handled in every such when.
 */
sealed interface PhoneHomeEvent {
    data object Settings : PhoneHomeEvent
    data object Connect : PhoneHomeEvent
    data object Cameras : PhoneHomeEvent
    /**
     * Any String is accepted for mac; nothing here checks its form.
     */
    data class ConnectMac(val mac: String) : PhoneHomeEvent
    data class ControlOtherMac(val mac: String) : PhoneHomeEvent
    data object SendClipboard : PhoneHomeEvent
    data object ControlMac : PhoneHomeEvent
    data object ChooseKeyboard : PhoneHomeEvent
    data object ForgetPin : PhoneHomeEvent
    data class OpenTv(val tv: String) : PhoneHomeEvent
    data object OpenTexts : PhoneHomeEvent
    data object MacSound : PhoneHomeEvent
    data class ShareScreenChanged(val enabled: Boolean) : PhoneHomeEvent
    data class SyncClipboardChanged(val enabled: Boolean) : PhoneHomeEvent
    data class NotificationsChanged(val enabled: Boolean) : PhoneHomeEvent
    data object OpenNotificationAccess : PhoneHomeEvent
    data object TurnOnPointer : PhoneHomeEvent
    data object CancelConnect : PhoneHomeEvent
}
