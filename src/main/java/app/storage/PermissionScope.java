package app.storage;

/**
 * Only two scopes exist; code switching on this must handle both.
 */
public enum PermissionScope {
    FOLDERS,
    STORAGE
}
