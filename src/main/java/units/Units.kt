/*
 * Shorter local names for Compose's layout direction and density types.
 */
package units

typealias Direction = androidx.compose.ui.unit.LayoutDirection

typealias ScreenDensity = androidx.compose.ui.unit.Density
