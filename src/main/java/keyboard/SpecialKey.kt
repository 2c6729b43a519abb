package keyboard

/** The Mac keyboard's named keys (escape, lock, delete, ..., the arrows), as the key caps carry them. */
typealias SpecialKey = app.androidlink.mac.KeyCategory
