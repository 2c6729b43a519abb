package gesture

/** Marks a display opened because the user asked for it (not by the Mac). */
object UserTrigger
