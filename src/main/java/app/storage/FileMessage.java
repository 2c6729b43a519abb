package app.storage;

/**
 * A KeyBinding that also exposes an integer id.
 */
public interface FileMessage extends KeyBinding {
    int getId();
}
