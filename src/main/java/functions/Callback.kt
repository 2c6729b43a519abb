package functions

/** A one-argument function, under the name the R8 build gave kotlin's Function1. */
typealias Callback = (Any?) -> Any?
