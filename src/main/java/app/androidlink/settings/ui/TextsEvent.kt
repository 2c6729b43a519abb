/*
 * A sealed set of events that the texts settings UI sends to one handler, so a `when` over them
 * can be exhaustive without an else branch.
 */
package app.androidlink.settings.ui

/** Events raised by the texts settings screens. */
sealed interface TextsEvent {
    data object OpenAppInfo : TextsEvent
    data class Keep(val id: String) : TextsEvent
    data class Finish(val id: String) : TextsEvent
    data class ReadingChanged(val on: Boolean) : TextsEvent
    data class DiscardDraft(val id: String) : TextsEvent
    data class SimSelected(val id: Int) : TextsEvent
    data class SendingChanged(val on: Boolean) : TextsEvent
}
