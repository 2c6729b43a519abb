/*
 * Abstract Exception base that turns a CharSequence message into a String, with DEFAULT_CODE zero.
 */
package errors

abstract class CodedException(message: CharSequence?, type: String) : Exception(message?.toString()) {
    companion object {
        const val DEFAULT_CODE = 0
    }
}
