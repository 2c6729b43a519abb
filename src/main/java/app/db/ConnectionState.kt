package app.db

/**
 * The state of one Mac's link, as the UI shows it (a [MacLink]'s state): [Connected] with the
 * peer, [Failed] with the reason, or one of the dialling states.
 */
interface ConnectionState
