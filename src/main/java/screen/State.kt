package screen

/** The remote-desktop stream's phase, as handlers/ActionHandler kind 6 names it. */
internal typealias State = throttle.State
