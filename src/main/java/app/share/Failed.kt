/*
 * Share phase for a share to to that failed, keeping the reason text.
 */
package app.share

data class Failed(val to: String, val reason: String) : ShareSelection
