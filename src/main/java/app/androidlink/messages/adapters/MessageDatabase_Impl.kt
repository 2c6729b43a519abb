/*
 * Builds a Room database subclass by hand: a lazily built DAO, an open delegate, an invalidation
 * tracker over three tables, and empty lists of type converters and auto-migrations. The tracker
 * and clearAllTables name the same three tables.
 */
package app.androidlink.messages.adapters

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import app.androidlink.settings.MessagesSchemaCallback
import app.androidlink.settings.MessengerDao

class MessageDatabase_Impl : MessageDatabase() {
    /**
     * Built on the first getDao call and reused after that.
     */
    private val dao =
        lazy { MessengerDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        val mutate = MessagesSchemaCallback(this)
        return mutate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shardMap = LinkedHashMap<String, String>()
        val tableMap =
            LinkedHashMap<String, Set<String>>()
        // Both maps are empty, so the tracker watches only the three named tables, which match the
        // ones clearAllTables clears.
        return InvalidationTracker(
            this,
            shardMap,
            tableMap,
            "conversations",
            "messages",
            "sender_avatars",
        )
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val mutate =
            mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The empty list means MessengerDao asks for no type converter classes.
        mutate.put(
            MessengerDao::class,
            emptyList(),
        )
        return mutate
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val itemSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return itemSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val mutate = mutableListOf<Migration>()
        return mutate
    }

    override fun getDao(): MessengerDao = dao.value

    override fun clearAllTables() {
        super.performClear(false, "conversations", "messages", "sender_avatars")
    }
}
