package emojifont

/** What loads the emoji font's metadata for EmojiCompat (emoji2's MetadataRepoLoader). */
typealias MetadataLoader = androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
