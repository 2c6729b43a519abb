/*
 * Room database base type whose single abstract accessor, getDao, supplies a MessengerDao.
 */
package app.androidlink.messages.adapters;

import app.androidlink.settings.MessengerDao;

import androidx.room.RoomDatabase;

public abstract class MessageDatabase extends RoomDatabase {
    public abstract MessengerDao getDao();
}
