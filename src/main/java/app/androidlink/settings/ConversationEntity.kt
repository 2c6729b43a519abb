package app.androidlink.settings

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored conversation. */
@Entity(tableName = "conversations")
data class ConversationEntity(
    @PrimaryKey val id: String,
    val app: String,
    val appName: String,
    val title: String,
    val group: Boolean,
    val avatar: String?,
    val lastTime: Long,
)
