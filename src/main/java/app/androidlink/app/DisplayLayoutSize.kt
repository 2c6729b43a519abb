package app.androidlink.app

import app.display2.DisplaySize

/** Offers the Mac displays [size], the window's size for them. */
fun DisplayLayout.updateSize(size: DisplaySize) {
    updateSize(size.width, size.height)
}
