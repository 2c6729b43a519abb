package app.androidlink.link.api

/** A connection a peer opened to this device; the link handshake runs over it. */
typealias IncomingConnection = app.transport.Transport
