package app.model

/**
 * Same fields as StateMessage's on, until and settable, with source typed as DndSource instead of
 * a string.
 */
internal data class DndState(
    val on: Boolean,
    val source: DndSource,
    /** OS epoch ms when the current timed DND ends; null = indefinite. */
    val until: Long?,
    val settable: Boolean,
)
