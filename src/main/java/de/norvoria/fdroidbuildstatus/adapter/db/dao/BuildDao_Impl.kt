/*
 * Implements BuildDao with explicit SQL on a RoomDatabase. Three insert adapters, built once in
 * init, each pair a fixed INSERT statement with a bind that copies entity fields to the 1-based
 * placeholders in column order. The query methods prepare a statement, bind arguments, step it and
 * close it in finally. performSuspending gets read-only and transaction flags: writes pass false,
 * true and reads pass true, false. The two @Transaction methods call the interface's own bodies
 * inside performInTransactionSuspending, so their insert, delete and update calls commit together
 * or not at all.
 */
package de.norvoria.fdroidbuildstatus.adapter.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.norvoria.fdroidbuildstatus.adapter.db.entities.AppEntity
import de.norvoria.fdroidbuildstatus.adapter.db.entities.BuildEntity
import de.norvoria.fdroidbuildstatus.adapter.db.entities.BuildRunEntity
import kotlin.reflect.KClass

/**
 * Room implementation of BuildDao. versionCode is written as text, matching the TEXT column of
 * `builds`.
 */
@Suppress("ktlint:standard:max-line-length")
public class BuildDao_Impl(
    __db: RoomDatabase,
) : BuildDao {
    /**
     * Database that every call in this class runs against.
     */
    private val __db: RoomDatabase

    /**
     * Inserts apps that are not stored yet; used by insertAppsIfMissing and, through it, by both
     * transaction methods.
     */
    private val __insertAdapterOfAppEntity: EntityInsertAdapter<AppEntity>

    private val __insertAdapterOfBuildEntity: EntityInsertAdapter<BuildEntity>

    private val __insertAdapterOfBuildRunEntity: EntityInsertAdapter<BuildRunEntity>

    /**
     * Adapters are created once per instance and reused for every insert call.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfAppEntity =
            object : EntityInsertAdapter<AppEntity>() {
                // OR IGNORE leaves an existing row untouched, so an app's stored name, favourite
                // and flags survive when entities holding default values are inserted for it.
                protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `apps` (`id`,`name`,`favourite`,`disabled`,`needs_update`,`sourceCode`,`archived`,`noPackages`,`noUpdateCheck`) VALUES (?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AppEntity,
                ) {
                    // id is bound without a null check because it is a non-null String.
                    statement.bindText(1, entity.id)
                    val _tmpName: String? = entity.name
                    if (_tmpName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpName)
                    }
                    // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                    // false.
                    val _tmp: Int = if (entity.favourite) 1 else 0
                    statement.bindLong(3, _tmp.toLong())
                    val _tmp_1: Int = if (entity.disabled) 1 else 0
                    statement.bindLong(4, _tmp_1.toLong())
                    val _tmp_2: Int = if (entity.needs_update) 1 else 0
                    statement.bindLong(5, _tmp_2.toLong())
                    val _tmpSourceCode: String? = entity.sourceCode
                    if (_tmpSourceCode == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpSourceCode)
                    }
                    val _tmp_3: Int = if (entity.archived) 1 else 0
                    statement.bindLong(7, _tmp_3.toLong())
                    val _tmp_4: Int = if (entity.noPackages) 1 else 0
                    statement.bindLong(8, _tmp_4.toLong())
                    val _tmp_5: Int = if (entity.noUpdateCheck) 1 else 0
                    statement.bindLong(9, _tmp_5.toLong())
                }
            }
        this.__insertAdapterOfBuildEntity =
            object : EntityInsertAdapter<BuildEntity>() {
                // OR REPLACE deletes any row that clashes on a unique key and writes the new one,
                // so inserting the same build again overwrites it instead of failing.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `builds` (`buildRunType`,`id`,`versionCode`,`status`,`error`) VALUES (?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BuildEntity,
                ) {
                    // Positions 1 to 5 follow the column list in the statement above.
                    statement.bindText(1, entity.buildRunType)
                    statement.bindText(2, entity.id)
                    // For example, versionCode 1024 is stored as '1024'.
                    statement.bindText(3, entity.versionCode.toString())
                    // Nullable strings bind NULL explicitly, since a text bind needs a non-null
                    // value.
                    val _tmpStatus: String? = entity.status
                    if (_tmpStatus == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpStatus)
                    }
                    val _tmpError: String? = entity.error
                    if (_tmpError == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmpError)
                    }
                }
            }
        this.__insertAdapterOfBuildRunEntity =
            object : EntityInsertAdapter<BuildRunEntity>() {
                // As with builds, a clashing row is replaced instead of causing an error.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `build_runs` (`buildRunType`,`start`,`end`,`lastModified`,`lastUpdated`,`maxBuildTimeReached`,`subcommand`,`commitId`) VALUES (?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BuildRunEntity,
                ) {
                    // The time fields are nullable Longs, each written as NULL or as an integer.
                    statement.bindText(1, entity.buildRunType)
                    val _tmpStart: Long? = entity.start
                    if (_tmpStart == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, _tmpStart)
                    }
                    val _tmpEnd: Long? = entity.end
                    if (_tmpEnd == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindLong(3, _tmpEnd)
                    }
                    val _tmpLastModified: Long? = entity.lastModified
                    if (_tmpLastModified == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, _tmpLastModified)
                    }
                    val _tmpLastUpdated: Long? = entity.lastUpdated
                    if (_tmpLastUpdated == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, _tmpLastUpdated)
                    }
                    // The three states map to NULL, 1 and 0; the reader below turns them back into
                    // null, true and false.
                    val _tmp: Int? = entity.maxBuildTimeReached?.let { if (it) 1 else 0 }
                    if (_tmp == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, _tmp.toLong())
                    }
                    val _tmpSubcommand: String? = entity.subcommand
                    if (_tmpSubcommand == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpSubcommand)
                    }
                    val _tmpCommitId: String? = entity.commitId
                    if (_tmpCommitId == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpCommitId)
                    }
                }
            }
    }

    /**
     * The whole list goes in one write transaction; rows whose id already exists are skipped
     * without error.
     */
    override suspend fun insertAppsIfMissing(apps: List<AppEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAppEntity.insert(_connection, apps)
        }
    }

    /**
     * Each build in the list is inserted or replaces the row it clashes with.
     */
    override suspend fun insertBuilds(builds: List<BuildEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfBuildEntity.insert(_connection, builds)
        }
    }

    /**
     * Writes a single run row, replacing a clashing one.
     */
    override suspend fun insertBuildRun(buildRun: BuildRunEntity) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfBuildRunEntity.insert(_connection, buildRun)
        }
    }

    /**
     * Delegates to the interface body so its four steps run in one transaction; a failure in any
     * step rolls back and leaves the previous run and builds in place.
     */
    override suspend fun replaceBuildRun(
        buildRun: BuildRunEntity,
        builds: List<BuildEntity>,
        apps: List<AppEntity>,
    ) {
        performInTransactionSuspending(__db) {
            super@BuildDao_Impl.replaceBuildRun(buildRun, builds, apps)
        }
    }

    /**
     * Runs the interface body's update-or-insert loop for all apps in one transaction.
     */
    override suspend fun saveAppNames(apps: List<AppEntity>) {
        performInTransactionSuspending(__db) {
            super@BuildDao_Impl.saveAppNames(apps)
        }
    }

    override suspend fun updateAppName(
        id: String,
        name: String?,
    ): Int {
        // Placeholders are bound in SQL order, name first and id second, which differs from the
        // parameter order.
        val _sql: String = "UPDATE apps SET name = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A null name clears the stored name.
                if (name == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, name)
                }
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                _stmt.step()
                // Number of rows changed by the UPDATE just run; 0 tells saveAppNames that no app
                // has this id, so it inserts one.
                getTotalChangedRows(_connection)
            } finally {
                // Closed in finally so a failing bind or step does not leave the statement open.
                _stmt.close()
            }
        }
    }

    /**
     * Returns how many builds of the cycle were deleted, 0 when there were none.
     */
    override suspend fun deleteBuilds(buildRunType: String): Int {
        val _sql: String = "DELETE FROM builds WHERE buildRunType = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, buildRunType)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun loadBuildRuns(): List<BuildRunEntity> {
        val _sql: String = "SELECT * FROM build_runs"
        // Read-only and without a transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: MutableList<BuildRunEntity> = mutableListOf()
                // step returns true once per row, so an empty table gives an empty list.
                while (_stmt.step()) {
                    _result.add(__readBuildRunEntity(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun loadBuildRun(buildRunType: String): BuildRunEntity? {
        val _sql: String = "SELECT * FROM build_runs WHERE buildRunType = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, buildRunType)
                val _result: BuildRunEntity?
                if (_stmt.step()) {
                    _result = __readBuildRunEntity(_stmt)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun countBuilds(buildRunType: String): Int {
        val _sql: String = "SELECT COUNT(*) FROM builds WHERE buildRunType = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, buildRunType)
                val _result: Int
                // COUNT(*) always returns one row; the 0 fallback only covers a step that yields
                // none.
                if (_stmt.step()) {
                    // The count comes back as a Long and is narrowed to Int.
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

    /**
     * Reads the current row; indexes are looked up by column name, so SELECT * works whatever the
     * column order, and a missing column throws.
     */
    private fun __readBuildRunEntity(_stmt: SQLiteStatement): BuildRunEntity {
        val _columnIndexOfBuildRunType: Int = getColumnIndexOrThrow(_stmt, "buildRunType")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _columnIndexOfMaxBuildTimeReached: Int = getColumnIndexOrThrow(_stmt, "maxBuildTimeReached")
        val _columnIndexOfSubcommand: Int = getColumnIndexOrThrow(_stmt, "subcommand")
        val _columnIndexOfCommitId: Int = getColumnIndexOrThrow(_stmt, "commitId")
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false and NULL gives null.
        val _tmpMaxBuildTimeReached: Boolean? =
            if (_stmt.isNull(_columnIndexOfMaxBuildTimeReached)) null else _stmt.getLong(_columnIndexOfMaxBuildTimeReached) != 0L
        return BuildRunEntity(
            buildRunType = _stmt.getText(_columnIndexOfBuildRunType),
            start = if (_stmt.isNull(_columnIndexOfStart)) null else _stmt.getLong(_columnIndexOfStart),
            end = if (_stmt.isNull(_columnIndexOfEnd)) null else _stmt.getLong(_columnIndexOfEnd),
            lastModified = if (_stmt.isNull(_columnIndexOfLastModified)) null else _stmt.getLong(_columnIndexOfLastModified),
            lastUpdated = if (_stmt.isNull(_columnIndexOfLastUpdated)) null else _stmt.getLong(_columnIndexOfLastUpdated),
            maxBuildTimeReached = _tmpMaxBuildTimeReached,
            subcommand = if (_stmt.isNull(_columnIndexOfSubcommand)) null else _stmt.getText(_columnIndexOfSubcommand),
            commitId = if (_stmt.isNull(_columnIndexOfCommitId)) null else _stmt.getText(_columnIndexOfCommitId),
        )
    }

    /**
     * The entities use only String, Long and Boolean columns, so no type converters are needed.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
