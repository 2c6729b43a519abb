/*
 * Actions the stats panel reports upward: select a device, copy text, open settings.
 */
package app.androidlink.stats.ui

sealed interface StatsPanelEvent {
    data class SelectDevice(val id: String) : StatsPanelEvent
    data class CopyStats(val text: String) : StatsPanelEvent
    data object OpenSettings : StatsPanelEvent
}
