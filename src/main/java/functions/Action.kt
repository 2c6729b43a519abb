package functions

/** A no-argument function, under the name the R8 build gave kotlin's Function0. */
typealias Action = () -> Any?
