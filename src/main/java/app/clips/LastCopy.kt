/*
 * Pairs the newest copied text with the clockMillis reading taken when syncClip recorded it.
 */
package app.clips

data class LastCopy(val text: String, val sentAt: Long)
