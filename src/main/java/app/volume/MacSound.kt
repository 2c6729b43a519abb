/*
 * Holds one snapshot of output volume, alert volume, their mute flags, the selected output id and
 * the available outputs. applyChange returns a copy with one ChangeInfo applied.
 */
package app.volume

import kotlin.math.roundToInt

data class MacSound(
    val level: Int,
    val muted: Boolean,
    val alertLevel: Int,
    val alertMuted: Boolean,
    val output: String?,
    val outputs: List<SoundOutput>,
) {
    fun findOutput(): SoundOutput? = outputs.find { output -> output.id == this.output }

    fun applyChange(change: ChangeInfo): MacSound = when (change) {
        is Level2 -> copy(
            level = change.level.coerceIn(0, 100),
            muted = muted && change.level.coerceIn(0, 100) == 0
        )

        is Step -> {
            // Step moves the level on a 0 to 16 scale. Level 50 maps to 8, one step up gives 9,
            // and 9 × 100 / 16 = 56.25 rounds to level 56.
            val coerceToInt = ((level * 16 / 100f).roundToInt() + change.steps).coerceIn(0, 16)
            val fastRoundToInt = (coerceToInt * 100 / 16f).roundToInt()
            copy(
                level = fastRoundToInt,
                muted = muted && fastRoundToInt == 0
            )
        }

        is Muted -> copy(muted = change.muted)
        is Alert -> copy(
            alertLevel = change.level.coerceIn(0, 100),
            alertMuted = false
        )

        is AlertMuted -> copy(alertMuted = change.muted)
        is OutputId -> copy(output = change.id)
        else -> throw NoWhenBranchMatchedException()
    }
}
