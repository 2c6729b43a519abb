/*
 * Builds WindowMetrics2 from WindowManager's current window metrics, taking both bounds and
 * density from them rather than from resources; densityCompatHelper is unused.
 */
package app.androidlink.ui

import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import app.window.WindowMetrics2

@Suppress("NewApi")
internal object WindowMetricsCalculator : ViewFactory {
	override fun create(context: Context, densityCompatHelper: DensityHelper): WindowMetrics2 {
		val wm: WindowManager = context.getSystemService(WindowManager::class.java)
		val bounds: Rect = wm.currentWindowMetrics.bounds
		val density = wm.currentWindowMetrics.density
		return WindowMetrics2(bounds, density)
	}
}
