package screens

/** The screens of the main window; [Video] (the home screen with the Mac display) is the start. */
enum class Screen {
    Video,
    DisplayPicker,
    MacSound,
    Settings,
    About,
    Cameras,
    Remote,
    TvRemote,
    Stats,
    Texts,
    Permissions,
    Account,
    Dnd,
    /** The access steps (app/ScreenContent kind 2): allow restricted settings, then turn the pointer's access on. */
    AccessSteps,
    /** The system's notification-listener page (Navigator.open launches it; the window draws nothing for it). */
    NotificationAccess,
}
