/*
 * Writes lists of VersionEntity rows into the versions table through Room. The init block builds
 * one insert adapter, whose INSERT OR REPLACE statement and bind step map each entity to three
 * parameters. insertVersions runs that adapter inside a suspending write on the shared
 * RoomDatabase.
 */
package de.norvoria.fdroidbuildstatus.adapter.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.norvoria.fdroidbuildstatus.adapter.db.entities.VersionEntity
import kotlin.reflect.KClass

/**
 * Room implementation of VersionDao. versionCode is written as text, matching the TEXT column of
 * `versions` and `builds`, so the two join on equal strings.
 */
@Suppress("ktlint:standard:max-line-length")
public class VersionDao_Impl(
    __db: RoomDatabase,
) : VersionDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfVersionEntity: EntityInsertAdapter<VersionEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfVersionEntity =
            object : EntityInsertAdapter<VersionEntity>() {
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `versions` (`id`,`versionCode`,`versionName`) VALUES (?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: VersionEntity,
                ) {
                    statement.bindText(1, entity.id)
                    // The Long is bound as its decimal text, e.g. versionCode 42 is stored as
                    // "42".
                    statement.bindText(2, entity.versionCode.toString())
                    val _tmpVersionName: String? = entity.versionName
                    // A null versionName has to go through bindNull, so the row keeps a SQL NULL
                    // name.
                    if (_tmpVersionName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpVersionName)
                    }
                }
            }
    }

    override suspend fun insertVersions(versions: List<VersionEntity>) {
        // The flags ask for a writable transaction, so the rows of one list are inserted together
        // and a failure partway inserts none of them; an empty list inserts nothing.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfVersionEntity.insert(_connection, versions)
        }
    }

    public companion object {
        /**
         * No type converters are needed, since every column is bound as text or null.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
