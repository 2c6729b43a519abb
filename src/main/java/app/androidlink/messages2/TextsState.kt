/*
 * Holds TextsState, whose six fields all have defaults, and a companion factory that maps a
 * seen-bit mask onto those fields, using each field's default when its bit is unset. The companion
 * array g holds a lazy list serializer only at index 2, for sims.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

@Serializable
data class TextsState(
    val reading: Boolean = false,
    val sending: Boolean = false,
    val sims: List<Sim> = emptyList(),
    val defaultSim: Int? = null,
    val app: String? = null,
    val appName: String? = null,
) {
    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        @JvmField
        val g: Array<kotlin.Lazy<kotlinx.serialization.KSerializer<Any?>>?> = arrayOf(null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(Sim.serializer()) as kotlinx.serialization.KSerializer<Any?> }, null, null, null)

        /**
         * The bits run 1, 2, 4, 8, 16 and 32 in field order. For example, seen 12 keeps only the
         * decoded sims and defaultSim and uses false or null everywhere else.
         */
        internal operator fun invoke(seen0: Int, reading: Boolean, sending: Boolean, sims: List<Any?>?, defaultSim: Int?, app: String?, appName: String?): TextsState =
            TextsState(
                if ((seen0 and 1) == 0) false else reading,
                if ((seen0 and 2) == 0) false else sending,
                if ((seen0 and 4) == 0) emptyList() else sims as List<Sim>,
                if ((seen0 and 8) == 0) null else defaultSim,
                if ((seen0 and 16) == 0) null else app,
                if ((seen0 and 32) == 0) null else appName,
            )
    }
}
