/*
 * Wraps one ClipContent, such as ClipText or a PngImage.
 */
package image

data class Done(val clip: ClipContent)
