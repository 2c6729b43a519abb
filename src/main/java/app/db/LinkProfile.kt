/*
 * Groups the profile fields for a link; model defaults to Build.MODEL unless it is passed.
 */
package app.db

import android.os.Build

data class LinkProfile(
    val name: String,
    val kind: String,
    val android: Int?,
    val features: List<String>,
    val model: String? = Build.MODEL,
    val device: String?,
    val peerFeatures: List<String>,
    val install: String,
)
