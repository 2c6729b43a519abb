/*
 * Lets this package use the TV remote UI's event type without writing its full package path.
 */
package remote

typealias TvRemoteEvent = app.androidlink.tvremote.ui.TvRemoteEvent
