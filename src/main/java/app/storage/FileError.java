package app.storage;

public enum FileError {
    Missing("missing"),
    Denied("denied"),
    Access("access"),
    Exists("exists"),
    Failed("failed");
    
    /**
     * Lowercase text form of the error, separate from the constant name.
     */
    public final String label;

    FileError(String label) {
        this.label = label;
    }
}
