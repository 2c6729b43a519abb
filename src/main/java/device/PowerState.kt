package device

/**
 * What the main window's device pane is showing; [Video] is the Mac's screen. The pull pill's
 * settings are offered only over it (handlers/AppLaunchAction kind 1).
 */
enum class PowerState {
    Video,
}
