/*
 * The kinds a DeviceFile entry can have: folder, symlink or plain file.
 */
package app.storage

enum class FileKind { Folder, Symlink, File }
