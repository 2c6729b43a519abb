package app.androidlink.texts

/**
 * A text encoding as the texts code ranks it: KindComparator kinds 10 (ascending) and 11
 * (descending) order encodings by [rank]. Only the rank is read in the tree.
 */
data class Encoding(val rank: Int)
