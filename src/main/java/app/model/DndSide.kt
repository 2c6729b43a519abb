package app.model

/** The device whose Do Not Disturb state is changed. */
enum class DndSide {
    Phone,
    Mac,
}
