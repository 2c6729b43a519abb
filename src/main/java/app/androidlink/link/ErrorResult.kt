package app.androidlink.link

/** An outcome that failed, carrying the reason. */
class ErrorResult(val reason: String) : LinkOutcome
