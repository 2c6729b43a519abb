/*
 * A SignOutResult pairing a DeletionReceipt with an integer signedOutNow.
 */
package app.androidlink.account

data class Done(val receipt: DeletionReceipt, val signedOutNow: Int) : SignOutResult
