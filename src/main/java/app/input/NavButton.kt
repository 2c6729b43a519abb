package app.input

/**
 * The keys of the navigation pill, left to right (the order sets each key's place): UP is
 * back (drawn as an arrow), OK is home (a dot), DOWN is recents (a square).
 */
enum class NavButton {
    UP,
    OK,
    DOWN,
}
