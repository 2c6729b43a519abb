/*
 * User actions on one TV remote, each applied by TvRemoteController.handleEvent to the device id
 * passed with it.
 */
package app.androidlink.tvremote.ui

import protocol.RemoteKey

sealed interface TvRemoteEvent {
    data class Press(val key: RemoteKey) : TvRemoteEvent
    data class Launch(val app: String) : TvRemoteEvent
    data class Type(val text: String) : TvRemoteEvent
    data class Favourite(val app: String) : TvRemoteEvent
    /**
     * by is a signed offset in the favourites list, clamped to the list bounds when applied.
     */
    data class Move(val app: String, val by: Int) : TvRemoteEvent
    data class Editing(val on: Boolean) : TvRemoteEvent
    data object Connect : TvRemoteEvent
    data object Power : TvRemoteEvent
}
