package outcome

/** The stream link answered and a connection is up: the link runs over [app.transport.DelegatedChoice.delegate]. */
typealias LinkConnected = app.transport.DelegatedChoice

/** The Mac answered no (`usb.answer` with go false). */
typealias LinkRefused = app.transport.ByHandChoice

/** No Mac on the stream, no answer in time, or the stream ended. */
typealias LinkUnavailable = app.transport.SessionResult
