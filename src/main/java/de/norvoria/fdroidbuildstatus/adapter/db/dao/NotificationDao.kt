/*
 * Stores which build notifications were already sent, keyed by cycle, run start, app id and
 * versionCode, and counts the rows matching such a key.
 */
package de.norvoria.fdroidbuildstatus.adapter.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.norvoria.fdroidbuildstatus.adapter.db.entities.NotificationEntity

@Dao
interface NotificationDao {

    /** Returns -1 when the notification is already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertNotification(notification: NotificationEntity): Long

    /**
     * All four values must match; DbAdapter treats any count above 0 as already notified.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE buildRunType = :buildRunType AND start = :start AND id = :id AND versionCode = :versionCode")
    suspend fun countNotifications(buildRunType: String, start: Long, id: String, versionCode: Long): Int
}
