/*
 * Abstract Exception base that passes a CharSequence message on as a String, or as null.
 */
package errors

abstract class TypedException(message: CharSequence?, type: String) : Exception(message?.toString())
