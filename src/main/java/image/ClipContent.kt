package image

/**
 * What a clipboard holds as far as the link is concerned: [ClipText] or [PngImage] (a Java class,
 * so the interface cannot be sealed; the `when`s over it end in an else for no other kind).
 */
interface ClipContent
