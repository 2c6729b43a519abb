package about;

// The kind of host the about screen reports.
public enum DeviceKind {
    Mac,
    /**
     * AboutUiState always reports this constant as the host.
     */
    Device
}
