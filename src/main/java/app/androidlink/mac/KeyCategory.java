/*
 * Categories of special keys; ModifierKey uses the Control, Option, Shift, Command and Fn entries.
 */
package app.androidlink.mac;

public enum KeyCategory {
    Escape, Lock, Delete, Tab, Return, CapsLock, Shift,
    Control, Option, Command, Fn, Space, Up, Down, Left, Right
}
