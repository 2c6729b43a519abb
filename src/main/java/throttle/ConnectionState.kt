package throttle

/** The remote-desktop stream's phase, as q9/RemoteSession names it. */
internal typealias ConnectionState = State
