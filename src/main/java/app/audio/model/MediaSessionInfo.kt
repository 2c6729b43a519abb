/*
 * Holds one media session's key, playing flag and last-activity time.
 */
package app.audio.model

data class MediaSessionInfo(val key: String, val playing: Boolean, val lastActiveMs: Long)
