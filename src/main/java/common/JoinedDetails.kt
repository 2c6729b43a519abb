package common

/** Short details shown on one line, joined with a middle dot ("60 fps · 12 ms"); empty when there are none. */
fun joinedDetails(parts: List<String>): String = parts.joinToString(" \u00b7 ")
