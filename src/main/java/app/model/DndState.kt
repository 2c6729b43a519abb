package app.model

/**
 * Same fields as StateMessage's on, until and settable, with source typed as DndSource instead of
 * a string.
 */
internal data class DndState(
    @JvmField
    val on: Boolean,
    @JvmField
    val source: DndSource,
    /** OS epoch ms when the current timed DND ends; null = indefinite. */
    @JvmField
    val until: Long?,
    @JvmField
    val settable: Boolean,
)
