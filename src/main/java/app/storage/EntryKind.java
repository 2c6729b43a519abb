package app.storage;

/**
 * Kind of a storage entry: a file, a folder or a link.
 */
public enum EntryKind {
    FILE,
    FOLDER,
    LINK
}
