package app.androidlink.access.ui

import app.androidlink.strings.AccessStringProvider
import org.jetbrains.compose.resources.StringResource

/** The name of a feature a permission serves, by its wire name (access_feature_*). */
fun featureName(feature: String): StringResource = AccessStringProvider(
    when (feature) {
        "calls" -> 3
        "camera" -> 4
        "clipboard" -> 5
        "extend" -> 6
        "files" -> 7
        "input" -> 8
        "media" -> 10
        "media_outputs" -> 11
        "mirror" -> 12
        "notifications" -> 14
        else -> throw IllegalArgumentException(feature)
    },
).invoke() as StringResource

/** The non-empty parts of a subtitle, joined into one line. */
fun joinParts(parts: List<String>): String = parts.filter { it.isNotEmpty() }.joinToString(" · ")
