package app.androidlink.mac;

public enum KeyCategory {
    Escape, Lock, Delete, Tab, CapsLock, Return, Shift,
    Fn, Control, Option, Command, Space, Left, Right, Up, Down
}
