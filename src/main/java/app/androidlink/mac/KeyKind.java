/*
 * Three key kinds. Caps built in KeyboardLayout use Key, and modifierKey uses Modifier.
 */
package app.androidlink.mac;

public enum KeyKind {
    Key, Modifier, CapsLock
}
