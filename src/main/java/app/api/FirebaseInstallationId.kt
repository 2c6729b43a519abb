/*
 * Pairs two nullable strings, fid and authToken, with data-class equality.
 */
package app.api

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
