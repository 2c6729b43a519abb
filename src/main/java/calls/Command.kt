/*
 * Wraps a CallCommand so it can be passed as a CallMessage.
 */
package calls

data class Command(val command: CallCommand) : CallMessage
