/*
 * Four permission or setting kinds; FixNoteTask wraps one of them in a DndEvent.FixNote.
 */
package dnd;

public enum DndPermission {
    AddShortcuts,
    AllowFocus,
    FocusDenied,
    AllowAccess
}
