package app.disclosure;

// The fix a `Fix` status offers.
public enum PermissionActionKind {
    /**
     * Keep this order: PermissionRowComposable picks button labels by ordinal 0 to 3.
     */
    OpenSystemSettings,
    TurnOn,
    Allow,
    OnMac
}
