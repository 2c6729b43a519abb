/*
 * Share phase marking that the share to to has gone through.
 */
package app.share

data class Sent(val to: String) : ShareSelection
