/*
 * Both fields default, so MediaOutputs() is empty with direct set to false.
 */
package app.audio.model

data class MediaOutputs(val outputs: List<MediaOutput> = emptyList(), val direct: Boolean = false)
