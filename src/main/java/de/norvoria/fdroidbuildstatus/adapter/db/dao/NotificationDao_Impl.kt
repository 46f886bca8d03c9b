/*
 * Implements NotificationDao: one insert adapter, built in init, writes a notification with OR
 * IGNORE, and countNotifications prepares, binds, steps and closes a COUNT query. The insert runs
 * as a write transaction and the count as a read-only call.
 */
package de.norvoria.fdroidbuildstatus.adapter.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.norvoria.fdroidbuildstatus.adapter.db.entities.NotificationEntity
import kotlin.reflect.KClass

/**
 * Room implementation of NotificationDao. versionCode is written and compared as text, matching
 * the TEXT column of `notifications`.
 */
@Suppress("ktlint:standard:max-line-length")
public class NotificationDao_Impl(
    __db: RoomDatabase,
) : NotificationDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfNotificationEntity: EntityInsertAdapter<NotificationEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfNotificationEntity =
            object : EntityInsertAdapter<NotificationEntity>() {
                // OR IGNORE skips a row that clashes on a unique key instead of failing, so
                // marking the same notification twice has no further effect.
                protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `notifications` (`buildRunType`,`start`,`id`,`versionCode`) VALUES (?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: NotificationEntity,
                ) {
                    statement.bindText(1, entity.buildRunType)
                    // start binds as an integer, while versionCode at position 4 binds as text.
                    statement.bindLong(2, entity.start)
                    statement.bindText(3, entity.id)
                    statement.bindText(4, entity.versionCode.toString())
                }
            }
    }

    /**
     * Returns the row id from insertAndReturnId; DbAdapter.markNotified does not use it.
     */
    override suspend fun insertNotification(notification: NotificationEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNotificationEntity.insertAndReturnId(_connection, notification)
        }

    override suspend fun countNotifications(
        buildRunType: String,
        start: Long,
        id: String,
        versionCode: Long,
    ): Int {
        // Bind positions 1 to 4 follow the order of the placeholders in this SQL.
        val _sql: String = "SELECT COUNT(*) FROM notifications WHERE buildRunType = ? AND start = ? AND id = ? AND versionCode = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, buildRunType)
                _argIndex = 2
                _stmt.bindLong(_argIndex, start)
                _argIndex = 3
                _stmt.bindText(_argIndex, id)
                _argIndex = 4
                // For example, versionCode 42 binds as '42', so it equals the value stored by the
                // insert above.
                _stmt.bindText(_argIndex, versionCode.toString())
                val _result: Int
                // COUNT(*) yields one row, and its Long count is narrowed to Int.
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
