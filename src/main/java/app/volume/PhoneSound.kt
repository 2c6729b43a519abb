/*
 * Like PhoneState, but ringMode is an audio.RingerMode rather than a string.
 */
package app.volume

import audio.RingerMode as ViewState

data class PhoneSound(val volumes: List<Volume>, val ringMode: ViewState, val silentAllowed: Boolean)
