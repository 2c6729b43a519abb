/*
 * Pairs a fingerprint string with a kind string, compared by value.
 */
package app.androidlink.link

data class UsbPeer(val fingerprint: String, val kind: String)
