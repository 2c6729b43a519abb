package session

import app.db.LinkPeer

/** A sync of one [device]'s session, as session.SessionRepository is handed it (handlers/ActionHandler kind 3). */
class DeviceSyncTask(val device: LinkPeer)
