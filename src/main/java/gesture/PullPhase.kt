package gesture

/** The state of a top-edge pull: none yet, a touch that may become a pull, a pull, or not a pull. */
enum class PullPhase {
    Idle,
    Watching,
    Pulling,
    Passing,
}
