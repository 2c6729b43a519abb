package app.camera;

/**
 * Why the view is blocked.
 */
public enum BlockReason {
    Camera,
    Microphone,
    /**
     * Both is a separate value, so a check for Camera alone does not match it.
     */
    Both,
    Permission,
    Busy
}
