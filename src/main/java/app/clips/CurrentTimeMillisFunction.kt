/*
 * Supplies the millisecond wall clock that ClipboardSync stamps onto each recorded text copy.
 */
package app.clips

internal val CurrentTimeMillisFunction = System::currentTimeMillis
