package app.androidlink.link

/** An item queued for an RTC attempt's negotiation loop: a signal from the peer, or one to send. */
interface SignalSource
