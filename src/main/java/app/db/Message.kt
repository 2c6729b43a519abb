package app.db

/**
 * A message of the USB cable hand-shake (`usb.hi`, `usb.connect`, `usb.answer`): [Hi],
 * [ConnectMessage] or [AnswerMessage]; [SignalEnvelopes] wraps each into its envelope.
 */
interface Message
