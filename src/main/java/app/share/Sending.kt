/*
 * Share phase while sending to to; a null progress means no figure is known.
 */
package app.share

data class Sending(
    val to: String,
    val progress: Float?,
) : ShareSelection
