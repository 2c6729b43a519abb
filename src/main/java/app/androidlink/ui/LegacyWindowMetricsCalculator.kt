/*
 * Builds WindowMetrics2 from the current window bounds reported by WindowManager and the density
 * in the context's resource display metrics; the passed densityCompatHelper is not consulted.
 */
package app.androidlink.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import app.window.WindowMetrics2

@SuppressLint("NewApi")
internal class LegacyWindowMetricsCalculator : DensityHelper, ViewFactory {
	override fun create(context: Context, densityCompatHelper: DensityHelper): WindowMetrics2 {
		val currentBounds: Rect
		val density: Float

		val wm = context.getSystemService(WindowManager::class.java)
		density = context.resources.displayMetrics.density
		// currentWindowMetrics exists only from API 30, hence the NewApi suppression on the class.
		val windowMetrics = wm.currentWindowMetrics
		currentBounds = windowMetrics.bounds
		return WindowMetrics2(currentBounds, density)
	}

	companion object {
		@JvmField
		val RESOURCE_DENSITY = LegacyWindowMetricsCalculator()

		@JvmField
		val WINDOW_DENSITY = LegacyWindowMetricsCalculator()

		@JvmField
		val FALLBACK = LegacyWindowMetricsCalculator()
	}
}
