package app.display2

/**
 * A change of the viewer's display settings (Awake, Brightness, Orientation, Showing, Touch),
 * each serialized as its own `app.androidlink.display.domain.DisplayEvent.*` object.
 */
interface DisplayEvent
