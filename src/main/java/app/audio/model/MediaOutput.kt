/*
 * Describes one audio output with its kind and device state.
 */
package app.audio.model

data class MediaOutput(val id: String, val name: String, val kind: AudioOutput, val state: DeviceState)
