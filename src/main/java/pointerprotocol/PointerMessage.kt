package pointerprotocol

import app.input.Crossing
import kotlinx.serialization.Serializable

/**
 * The pointer hand-over between a Mac and the phone on the control channel (`pointer.*`, encoded
 * by [PointerMessageSerializer]): a Mac hands the cursor over at a screen-edge [Crossing] (Enter),
 * the phone or Mac gives it back at the edge where it left (Leave), the Mac takes it back (Return).
 */
sealed interface PointerMessage {
    /** `pointer.enter`: the cursor enters the phone at [crossing]. */
    @Serializable
    data class Enter(val crossing: Crossing) : PointerMessage

    /** `pointer.leave`: the cursor leaves the phone at [crossing]. */
    @Serializable
    data class Leave(val crossing: Crossing) : PointerMessage

    /** `pointer.moved`: the cursor moved on the side that holds it, as fractions of its screen. */
    @Serializable
    data class Moved(val x: Double, val y: Double) : PointerMessage

    /** `pointer.status`: whether the phone can take a Mac's cursor now (its accessibility service is on); a Mac that links is sent it. */
    @Serializable
    data class Status(val pointer: Boolean) : PointerMessage

    /** `pointer.return`: the Mac takes the cursor back. */
    object Return : PointerMessage {
        override fun toString(): String = "Return"
    }
}
