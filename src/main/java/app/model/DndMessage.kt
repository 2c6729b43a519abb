package app.model

/**
 * A `dnd.*` control message between phone and Mac: [StateMessage] (`dnd.state`) or [SetMessage]
 * (`dnd.set`). DndMessageCodec's encode has no else branch, so these are the only two.
 */
sealed interface DndMessage
