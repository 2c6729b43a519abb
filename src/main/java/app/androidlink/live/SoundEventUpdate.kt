/*
 * Turns one sound-panel event into a LinkSettings transform for one mac, editing only that mac's
 * membership in keysOnPhone or bubbleOff.
 */
package app.androidlink.live

import app.androidlink.sound.ui.MacSoundEvent
import app.linksettings.LinkSettings
import qa.KeySet

/** The settings change a sound-panel event asks for, applied to one mac. */
class SoundEventUpdate(
    private val event: MacSoundEvent,
    private val mac: String,
) : (LinkSettings) -> LinkSettings {
    /**
     * KeysPicked with KeySet.Phone adds the mac to keysOnPhone and any other choice removes it.
     */
    override fun invoke(old: LinkSettings): LinkSettings = when (event) {
        is MacSoundEvent.KeysPicked -> old.copy(
            keysOnPhone = when (event.keys) {
                KeySet.Phone -> old.keysOnPhone + mac
                else -> old.keysOnPhone - mac
            })

        else -> old.copy(
            bubbleOff = if ((event as MacSoundEvent.BubbleChanged).on) old.bubbleOff - mac else old.bubbleOff + mac)
    }
}
