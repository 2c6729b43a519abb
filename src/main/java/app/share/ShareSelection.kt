package app.share

/**
 * Phase of a share to a peer: Connecting, Sending, Sent or Failed.
 */
sealed interface ShareSelection
