package focus

/** Where focus is relative to a node. */
enum class FocusStatus { Active, ActiveParent, Captured, Inactive }
