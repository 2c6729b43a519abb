package input

import focus.FocusTarget

/** An element that can be focused through its [focusTarget]. */
class FocusableElement(val focusTarget: FocusTarget)
