package app.audio.model

/**
 * A message on the media channel, between the phone's now-playing session and the Mac:
 * [StateMessage], [Artwork], [Command], [Outputs] and [Route]. [MediaMessageCodec] gives each its
 * `media.*` type.
 */
sealed interface MediaMessage
