package app.androidlink.messages.adapters;

import app.androidlink.settings.MessengerDao;

import app.util.r_2;

/**
 * Subclasses supply getDao; callers reach messenger storage only through it.
 */
public abstract class MessageDatabase extends r_2 {
    public abstract MessengerDao getDao();
}
