package app.media

/** The type of LinkController's `media` field; nothing in the program reads or sets that field, so it has no members. */
class MediaConstraints
