package app.input

/**
 * An input message exchanged with the Mac: the pointer crossing in ([EnterEvent]) or out
 * ([LeaveEvent]) of this screen, or the input [Status2].
 */
interface Input
