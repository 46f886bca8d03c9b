/*
 * Moves rows of the `apps` table to and from AppEntity objects, and maps the result of a
 * caller-supplied raw query into AppBuildQueryResult rows. The class holds one RoomDatabase and
 * two insert adapters that share the same column order, one that skips conflicting rows and one
 * that replaces them. Reads prepare a statement on a connection that Room lends out, look up
 * column positions by name, copy each row into an entity, and close the statement in a finally
 * block. Writes bind arguments by position and report the affected row count. Any method that
 * combines several steps runs the interface's own body inside a single transaction.
 */
package de.norvoria.fdroidbuildstatus.adapter.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import de.norvoria.fdroidbuildstatus.adapter.db.entities.AppBuildQueryResult
import de.norvoria.fdroidbuildstatus.adapter.db.entities.AppEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements AppDao against one RoomDatabase. Every call borrows a connection through
 * performSuspending, performInTransactionSuspending or createFlow instead of holding a connection
 * itself, so an instance keeps no per-call state beyond the two insert adapters built in init.
 */
@Suppress("ktlint:standard:max-line-length")
public class AppDao_Impl(
    __db: RoomDatabase,
) : AppDao {
    /**
     * The database that every query and transaction in this class runs against. It is assigned
     * once in init and never replaced.
     */
    private val __db: RoomDatabase

    /**
     * Insert adapter whose SQL skips a row whose key already exists. Only insertAppIfMissing uses
     * it.
     */
    private val __insertAdapterOfAppEntity: EntityInsertAdapter<AppEntity>

    /**
     * Insert adapter with the same column list as the one above, but a conflicting row is replaced
     * rather than skipped. Only insertOrUpdate uses it.
     */
    private val __insertAdapterOfAppEntity_1: EntityInsertAdapter<AppEntity>

    /**
     * The vals are declared without initialisers and assigned here, so each must be set exactly
     * once before the constructor returns; Kotlin rejects the class if one is missed.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfAppEntity =
            object : EntityInsertAdapter<AppEntity>() {
                // With OR IGNORE, SQLite leaves an existing row with the same key untouched and
                // raises no error. Every column of that row, favourite included, keeps its stored
                // value.
                protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `apps` (`id`,`name`,`favourite`,`disabled`,`needs_update`,`sourceCode`,`archived`,`noPackages`,`noUpdateCheck`) VALUES (?,?,?,?,?,?,?,?,?)"

                // Fills the nine placeholders in the order the column list names them, with index
                // 1 for id through index 9 for noUpdateCheck. Reordering the columns in
                // createQuery without reordering these binds would write values into the wrong
                // columns.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AppEntity,
                ) {
                    // The id is bound as text with no null check, because the entity's id is a
                    // non-null String.
                    statement.bindText(1, entity.id)
                    // The name is nullable, so a null name is written as SQL NULL rather than as
                    // text.
                    val _tmpName: String? = entity.name
                    if (_tmpName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpName)
                    }
                    // SQLite has no boolean type, so each flag is stored as an integer. For
                    // example, favourite = true is bound as 1 and false as 0. The read paths turn
                    // any non-zero value back into true.
                    val _tmp: Int = if (entity.favourite) 1 else 0
                    statement.bindLong(3, _tmp.toLong())
                    val _tmp_1: Int = if (entity.disabled) 1 else 0
                    statement.bindLong(4, _tmp_1.toLong())
                    val _tmp_2: Int = if (entity.needs_update) 1 else 0
                    statement.bindLong(5, _tmp_2.toLong())
                    // sourceCode follows the same nullable pattern as name: null becomes SQL NULL
                    // at position 6.
                    val _tmpSourceCode: String? = entity.sourceCode
                    if (_tmpSourceCode == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpSourceCode)
                    }
                    // The last three flags take positions 7 to 9, using the same true-to-1,
                    // false-to-0 encoding.
                    val _tmp_3: Int = if (entity.archived) 1 else 0
                    statement.bindLong(7, _tmp_3.toLong())
                    val _tmp_4: Int = if (entity.noPackages) 1 else 0
                    statement.bindLong(8, _tmp_4.toLong())
                    val _tmp_5: Int = if (entity.noUpdateCheck) 1 else 0
                    statement.bindLong(9, _tmp_5.toLong())
                }
            }
        this.__insertAdapterOfAppEntity_1 =
            object : EntityInsertAdapter<AppEntity>() {
                // OR REPLACE makes SQLite delete the row that conflicts and insert the new one.
                // The stored row therefore takes every value from the entity, so a favourite =
                // false in the entity clears an existing favourite mark.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `apps` (`id`,`name`,`favourite`,`disabled`,`needs_update`,`sourceCode`,`archived`,`noPackages`,`noUpdateCheck`) VALUES (?,?,?,?,?,?,?,?,?)"

                // The binding is the same as in the first adapter, position for position. The two
                // SQL strings list the columns in the same order, and both must stay in step with
                // these indexes.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AppEntity,
                ) {
                    statement.bindText(1, entity.id)
                    val _tmpName: String? = entity.name
                    if (_tmpName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpName)
                    }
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
    }

    /**
     * The two flags passed to performSuspending are read-only = false and in-transaction = true,
     * so the insert runs on a writable connection inside a transaction. The Long that
     * insertAndReturnId reports is handed back to the caller unchanged.
     */
    override suspend fun insertAppIfMissing(app: AppEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAppEntity.insertAndReturnId(_connection, app)
        }

    /**
     * The whole list is written inside one transaction through the replacing adapter, so either
     * every row lands or, if the block throws, none do. An empty list writes nothing.
     */
    override suspend fun insertOrUpdate(apps: List<AppEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAppEntity_1.insert(_connection, apps)
        }
    }

    /**
     * Runs the body that AppDao itself provides, here reached through super, inside one
     * transaction. Any reads and writes it makes then commit or roll back together.
     */
    override suspend fun toggleFavourite(id: String) {
        performInTransactionSuspending(__db) {
            super@AppDao_Impl.toggleFavourite(id)
        }
    }

    /**
     * Delegates to AppDao's own body inside a transaction, so whatever combination of steps it
     * performs over appIds, with the running flag, is applied atomically.
     */
    override suspend fun updateDisabled(
        running: Boolean,
        appIds: Set<String>,
    ) {
        performInTransactionSuspending(__db) {
            super@AppDao_Impl.updateDisabled(running, appIds)
        }
    }

    /**
     * Transaction wrapper around AppDao's own body, like updateDisabled above.
     */
    override suspend fun updateNeedsUpdate(
        running: Boolean,
        appIds: Set<String>,
    ) {
        performInTransactionSuspending(__db) {
            super@AppDao_Impl.updateNeedsUpdate(running, appIds)
        }
    }

    /**
     * Transaction wrapper around AppDao's own body, like updateDisabled above.
     */
    override suspend fun updateArchived(
        running: Boolean,
        appIds: Set<String>,
    ) {
        performInTransactionSuspending(__db) {
            super@AppDao_Impl.updateArchived(running, appIds)
        }
    }

    /**
     * Transaction wrapper around AppDao's own body, like updateDisabled above.
     */
    override suspend fun updateNoPackages(
        running: Boolean,
        appIds: Set<String>,
    ) {
        performInTransactionSuspending(__db) {
            super@AppDao_Impl.updateNoPackages(running, appIds)
        }
    }

    /**
     * Transaction wrapper around AppDao's own body, like updateDisabled above.
     */
    override suspend fun updateNoUpdateCheck(
        running: Boolean,
        appIds: Set<String>,
    ) {
        performInTransactionSuspending(__db) {
            super@AppDao_Impl.updateNoUpdateCheck(running, appIds)
        }
    }

    /**
     * Returns a Flow instead of a list. Collecting it runs the query, and createFlow runs it again
     * whenever Room sees the `apps` table change, so collectors receive a fresh list of favourites
     * after each write to that table.
     */
    override fun loadFavourites(): Flow<List<AppEntity>> {
        // The query uses SELECT *, so the code below finds each column by name rather than by
        // position. Adding a column to the table does not shift the mapping.
        val _sql: String = "SELECT * FROM apps WHERE favourite = 1"
        // The arguments to createFlow are: no transaction for the read, and `apps` as the only
        // table whose changes trigger a re-run. A change made only to another table does not
        // refresh this Flow.
        return createFlow(__db, false, arrayOf("apps")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Throws if the result lacks a named column, so a renamed column fails at the
                // first query instead of silently yielding defaults.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
                val _columnIndexOfDisabled: Int = getColumnIndexOrThrow(_stmt, "disabled")
                val _columnIndexOfNeedsUpdate: Int = getColumnIndexOrThrow(_stmt, "needs_update")
                val _columnIndexOfSourceCode: Int = getColumnIndexOrThrow(_stmt, "sourceCode")
                val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
                val _columnIndexOfNoPackages: Int = getColumnIndexOrThrow(_stmt, "noPackages")
                val _columnIndexOfNoUpdateCheck: Int = getColumnIndexOrThrow(_stmt, "noUpdateCheck")
                val _result: MutableList<AppEntity> = mutableListOf()
                // Each step advances to the next matching row and returns false after the last
                // one. When no app is marked favourite, the loop never runs and an empty list is
                // emitted.
                while (_stmt.step()) {
                    val _item: AppEntity
                    val _tmpId: String
                    // The id is read with no null check, matching the non-null id in AppEntity.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    // Checking isNull before getText keeps a stored NULL as a Kotlin null instead
                    // of reading it as text.
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpFavourite: Boolean
                    val _tmp: Int
                    // The integer flag becomes a Boolean by testing for non-zero. A stored 1 gives
                    // true, 0 gives false, and any other non-zero value such as 2 also gives true.
                    _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
                    _tmpFavourite = _tmp != 0
                    val _tmpDisabled: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfDisabled).toInt()
                    _tmpDisabled = _tmp_1 != 0
                    val _tmpNeedsUpdate: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfNeedsUpdate).toInt()
                    _tmpNeedsUpdate = _tmp_2 != 0
                    val _tmpSourceCode: String?
                    if (_stmt.isNull(_columnIndexOfSourceCode)) {
                        _tmpSourceCode = null
                    } else {
                        _tmpSourceCode = _stmt.getText(_columnIndexOfSourceCode)
                    }
                    val _tmpArchived: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfArchived).toInt()
                    _tmpArchived = _tmp_3 != 0
                    val _tmpNoPackages: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfNoPackages).toInt()
                    _tmpNoPackages = _tmp_4 != 0
                    val _tmpNoUpdateCheck: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfNoUpdateCheck).toInt()
                    _tmpNoUpdateCheck = _tmp_5 != 0
                    // Each row becomes a new AppEntity built from the values read above, using
                    // named arguments, so the order of the columns in the result does not matter
                    // here.
                    _item =
                        AppEntity(
                            id = _tmpId,
                            name = _tmpName,
                            favourite = _tmpFavourite,
                            disabled = _tmpDisabled,
                            needs_update = _tmpNeedsUpdate,
                            sourceCode = _tmpSourceCode,
                            archived = _tmpArchived,
                            noPackages = _tmpNoPackages,
                            noUpdateCheck = _tmpNoUpdateCheck,
                        )
                    _result.add(_item)
                }
                // The list is the value of the try expression, so it becomes the lambda's result
                // after the finally block has run.
                _result
            } finally {
                // Closing in finally releases the prepared statement even when a getter or the
                // entity constructor throws partway through the rows.
                _stmt.close()
            }
        }
    }

    /**
     * Gives the same rows and mapping as loadFavourites, but as a single snapshot. Later changes
     * to the table are not reflected in the returned list.
     */
    override suspend fun loadFavouritesOnce(): List<AppEntity> {
        val _sql: String = "SELECT * FROM apps WHERE favourite = 1"
        // The flags passed to performSuspending are read-only = true and in-transaction = false,
        // so Room may serve this query from a read connection.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
                val _columnIndexOfDisabled: Int = getColumnIndexOrThrow(_stmt, "disabled")
                val _columnIndexOfNeedsUpdate: Int = getColumnIndexOrThrow(_stmt, "needs_update")
                val _columnIndexOfSourceCode: Int = getColumnIndexOrThrow(_stmt, "sourceCode")
                val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
                val _columnIndexOfNoPackages: Int = getColumnIndexOrThrow(_stmt, "noPackages")
                val _columnIndexOfNoUpdateCheck: Int = getColumnIndexOrThrow(_stmt, "noUpdateCheck")
                val _result: MutableList<AppEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AppEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpFavourite: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
                    _tmpFavourite = _tmp != 0
                    val _tmpDisabled: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfDisabled).toInt()
                    _tmpDisabled = _tmp_1 != 0
                    val _tmpNeedsUpdate: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfNeedsUpdate).toInt()
                    _tmpNeedsUpdate = _tmp_2 != 0
                    val _tmpSourceCode: String?
                    if (_stmt.isNull(_columnIndexOfSourceCode)) {
                        _tmpSourceCode = null
                    } else {
                        _tmpSourceCode = _stmt.getText(_columnIndexOfSourceCode)
                    }
                    val _tmpArchived: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfArchived).toInt()
                    _tmpArchived = _tmp_3 != 0
                    val _tmpNoPackages: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfNoPackages).toInt()
                    _tmpNoPackages = _tmp_4 != 0
                    val _tmpNoUpdateCheck: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfNoUpdateCheck).toInt()
                    _tmpNoUpdateCheck = _tmp_5 != 0
                    _item =
                        AppEntity(
                            id = _tmpId,
                            name = _tmpName,
                            favourite = _tmpFavourite,
                            disabled = _tmpDisabled,
                            needs_update = _tmpNeedsUpdate,
                            sourceCode = _tmpSourceCode,
                            archived = _tmpArchived,
                            noPackages = _tmpNoPackages,
                            noUpdateCheck = _tmpNoUpdateCheck,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one app by id and returns null when no row matches.
     */
    override suspend fun loadApp(id: String): AppEntity? {
        val _sql: String = "SELECT * FROM apps WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id fills the single placeholder at position 1, bound as text, so the value
                // is never spliced into the SQL string.
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
                val _columnIndexOfDisabled: Int = getColumnIndexOrThrow(_stmt, "disabled")
                val _columnIndexOfNeedsUpdate: Int = getColumnIndexOrThrow(_stmt, "needs_update")
                val _columnIndexOfSourceCode: Int = getColumnIndexOrThrow(_stmt, "sourceCode")
                val _columnIndexOfArchived: Int = getColumnIndexOrThrow(_stmt, "archived")
                val _columnIndexOfNoPackages: Int = getColumnIndexOrThrow(_stmt, "noPackages")
                val _columnIndexOfNoUpdateCheck: Int = getColumnIndexOrThrow(_stmt, "noUpdateCheck")
                // Only one step is taken, so at most the first matching row is mapped. Any further
                // rows the query returns are ignored.
                val _result: AppEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpFavourite: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
                    _tmpFavourite = _tmp != 0
                    val _tmpDisabled: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfDisabled).toInt()
                    _tmpDisabled = _tmp_1 != 0
                    val _tmpNeedsUpdate: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfNeedsUpdate).toInt()
                    _tmpNeedsUpdate = _tmp_2 != 0
                    val _tmpSourceCode: String?
                    if (_stmt.isNull(_columnIndexOfSourceCode)) {
                        _tmpSourceCode = null
                    } else {
                        _tmpSourceCode = _stmt.getText(_columnIndexOfSourceCode)
                    }
                    val _tmpArchived: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfArchived).toInt()
                    _tmpArchived = _tmp_3 != 0
                    val _tmpNoPackages: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfNoPackages).toInt()
                    _tmpNoPackages = _tmp_4 != 0
                    val _tmpNoUpdateCheck: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfNoUpdateCheck).toInt()
                    _tmpNoUpdateCheck = _tmp_5 != 0
                    _result =
                        AppEntity(
                            id = _tmpId,
                            name = _tmpName,
                            favourite = _tmpFavourite,
                            disabled = _tmpDisabled,
                            needs_update = _tmpNeedsUpdate,
                            sourceCode = _tmpSourceCode,
                            archived = _tmpArchived,
                            noPackages = _tmpNoPackages,
                            noUpdateCheck = _tmpNoUpdateCheck,
                        )
                } else {
                    // No row means the statement had nothing to step to, for example an id that
                    // was never inserted, so the caller gets null instead of an exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Only ever sets favourite to 1. Clearing the flag needs updateFavourite or a replacing
     * insert.
     */
    override suspend fun saveFavourite(id: String): Int {
        val _sql: String = "UPDATE apps SET favourite = 1 WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // A single step executes the UPDATE. An UPDATE produces no result rows, so there
                // is nothing to loop over.
                _stmt.step()
                // Returns SQLite's change count for the UPDATE just run, which is 1 if a row has
                // this id and 0 if none does. Callers can therefore tell whether the id existed.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes either value of the favourite flag for one id and returns the number of rows the
     * UPDATE matched.
     */
    override suspend fun updateFavourite(
        id: String,
        favourite: Boolean,
    ): Int {
        val _sql: String = "UPDATE apps SET favourite = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Uses the same encoding as the insert adapters, for example favourite = false
                // binds 0.
                val _tmp: Int = if (favourite) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                // Placeholders are numbered by their place in the SQL, so the SET value is 1 and
                // the WHERE id is 2. Changing the order of the clauses in the SQL requires
                // swapping these indexes.
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Overwrites both name and sourceCode for one id in a single statement. A null argument stores
     * NULL, which erases any value that was there.
     */
    override suspend fun updateMetadata(
        id: String,
        name: String?,
        sourceCode: String?,
    ): Int {
        val _sql: String = "UPDATE apps SET name = ?, sourceCode = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binding NULL explicitly is needed because bindText takes a non-null String.
                if (name == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, name)
                }
                _argIndex = 2
                if (sourceCode == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, sourceCode)
                }
                _argIndex = 3
                _stmt.bindText(_argIndex, id)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets disabled to the same value on every row of the table.
     */
    override suspend fun resetDisabled(value: Boolean): Int {
        // The statement has no WHERE clause, so the UPDATE touches all rows.
        val _sql: String = "UPDATE apps SET disabled = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _stmt.step()
                // The count includes rows whose value was already equal. For example, with 5 apps
                // all already disabled, resetDisabled(true) still returns 5.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Applies one needs_update value to every row and returns the count of rows it matched, in the
     * same way as resetDisabled.
     */
    override suspend fun resetNeedsUpdate(value: Boolean): Int {
        val _sql: String = "UPDATE apps SET needs_update = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Applies one archived value to every row, in the same way as resetDisabled.
     */
    override suspend fun resetArchived(value: Boolean): Int {
        val _sql: String = "UPDATE apps SET archived = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Applies one noPackages value to every row, in the same way as resetDisabled.
     */
    override suspend fun resetNoPackages(value: Boolean): Int {
        val _sql: String = "UPDATE apps SET noPackages = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Applies one noUpdateCheck value to every row, in the same way as resetDisabled.
     */
    override suspend fun resetNoUpdateCheck(value: Boolean): Int {
        val _sql: String = "UPDATE apps SET noUpdateCheck = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets disabled for a single id and returns 1 or 0 depending on whether that id exists.
     * Binding order is value first, then id, as in updateFavourite.
     */
    override suspend fun setDisabled(
        id: String,
        value: Boolean,
    ): Int {
        val _sql: String = "UPDATE apps SET disabled = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Single-id form of resetNeedsUpdate. It returns 0 when the id has no row.
     */
    override suspend fun setNeedsUpdate(
        id: String,
        value: Boolean,
    ): Int {
        val _sql: String = "UPDATE apps SET needs_update = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Single-id form of resetArchived. It returns 0 when the id has no row.
     */
    override suspend fun setArchived(
        id: String,
        value: Boolean,
    ): Int {
        val _sql: String = "UPDATE apps SET archived = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Single-id form of resetNoPackages. It returns 0 when the id has no row.
     */
    override suspend fun setNoPackages(
        id: String,
        value: Boolean,
    ): Int {
        val _sql: String = "UPDATE apps SET noPackages = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Single-id form of resetNoUpdateCheck. It returns 0 when the id has no row.
     */
    override suspend fun setNoUpdateCheck(
        id: String,
        value: Boolean,
    ): Int {
        val _sql: String = "UPDATE apps SET noUpdateCheck = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (value) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs SQL supplied by the caller and maps every result row into AppBuildQueryResult. The
     * query text is not fixed, so unlike the methods above this one tolerates columns that are
     * absent from the result.
     */
    override suspend fun loadAppBuildsRaw(query: SupportSQLiteQuery): List<AppBuildQueryResult> {
        // Copies the caller's query and its arguments into Room's own query form, so the SQL text
        // and the code that binds its arguments can be used on the borrowed connection.
        val _internalQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
        val _sql: String = _internalQuery.sql
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Applies the caller's arguments to the prepared statement before the first step,
                // because a statement cannot be stepped meaningfully until its placeholders are
                // filled.
                _internalQuery.getBindingFunction().invoke(_stmt)
                // getColumnIndex returns -1 for a column that is absent instead of throwing, and
                // each read below checks for -1 before touching the statement.
                val _columnIndexOfBuildRunType: Int = getColumnIndex(_stmt, "buildRunType")
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "status")
                val _columnIndexOfVersionName: Int = getColumnIndex(_stmt, "versionName")
                val _columnIndexOfVersionCode: Int = getColumnIndex(_stmt, "versionCode")
                val _columnIndexOfSourceCode: Int = getColumnIndex(_stmt, "sourceCode")
                // The result column called name is read into the appName property, so a query must
                // select it under the name `name` for it to arrive.
                val _columnIndexOfAppName: Int = getColumnIndex(_stmt, "name")
                val _columnIndexOfFavourite: Int = getColumnIndex(_stmt, "favourite")
                val _columnIndexOfCommitId: Int = getColumnIndex(_stmt, "commitId")
                val _columnIndexOfDisabled: Int = getColumnIndex(_stmt, "disabled")
                val _columnIndexOfNeedsUpdate: Int = getColumnIndex(_stmt, "needs_update")
                val _columnIndexOfArchived: Int = getColumnIndex(_stmt, "archived")
                val _columnIndexOfNoPackages: Int = getColumnIndex(_stmt, "noPackages")
                val _columnIndexOfNoUpdateCheck: Int = getColumnIndex(_stmt, "noUpdateCheck")
                val _result: MutableList<AppBuildQueryResult> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AppBuildQueryResult
                    // A nullable text column falls back to null in either case, when the column is
                    // absent (index -1) or when its value is NULL.
                    val _tmpBuildRunType: String?
                    if (_columnIndexOfBuildRunType == -1 || _stmt.isNull(_columnIndexOfBuildRunType)) {
                        _tmpBuildRunType = null
                    } else {
                        _tmpBuildRunType = _stmt.getText(_columnIndexOfBuildRunType)
                    }
                    val _tmpId: String
                    // id is the only column whose absence is an error, because
                    // AppBuildQueryResult.id is non-null. A query that omits it fails on the first
                    // row, while a query that returns no rows never reaches this check.
                    if (_columnIndexOfId == -1) {
                        error("Missing column 'id' for a NON-NULL value, column not found in result.")
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId)
                    }
                    val _tmpStatus: String?
                    if (_columnIndexOfStatus == -1 || _stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    }
                    val _tmpVersionName: String?
                    if (_columnIndexOfVersionName == -1 || _stmt.isNull(_columnIndexOfVersionName)) {
                        _tmpVersionName = null
                    } else {
                        _tmpVersionName = _stmt.getText(_columnIndexOfVersionName)
                    }
                    // versionCode is read as a Long, and an absent column or a NULL becomes null
                    // rather than 0.
                    val _tmpVersionCode: Long?
                    if (_columnIndexOfVersionCode == -1 || _stmt.isNull(_columnIndexOfVersionCode)) {
                        _tmpVersionCode = null
                    } else {
                        _tmpVersionCode = _stmt.getLong(_columnIndexOfVersionCode)
                    }
                    val _tmpSourceCode: String?
                    if (_columnIndexOfSourceCode == -1 || _stmt.isNull(_columnIndexOfSourceCode)) {
                        _tmpSourceCode = null
                    } else {
                        _tmpSourceCode = _stmt.getText(_columnIndexOfSourceCode)
                    }
                    val _tmpAppName: String?
                    if (_columnIndexOfAppName == -1 || _stmt.isNull(_columnIndexOfAppName)) {
                        _tmpAppName = null
                    } else {
                        _tmpAppName = _stmt.getText(_columnIndexOfAppName)
                    }
                    val _tmpFavourite: Boolean
                    // When a flag column is absent, the flag falls back to false. When the column
                    // is present, the value is decoded as non-zero means true; a NULL is not
                    // checked for.
                    if (_columnIndexOfFavourite == -1) {
                        _tmpFavourite = false
                    } else {
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
                        _tmpFavourite = _tmp != 0
                    }
                    val _tmpCommitId: String?
                    if (_columnIndexOfCommitId == -1 || _stmt.isNull(_columnIndexOfCommitId)) {
                        _tmpCommitId = null
                    } else {
                        _tmpCommitId = _stmt.getText(_columnIndexOfCommitId)
                    }
                    val _tmpDisabled: Boolean
                    if (_columnIndexOfDisabled == -1) {
                        _tmpDisabled = false
                    } else {
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfDisabled).toInt()
                        _tmpDisabled = _tmp_1 != 0
                    }
                    val _tmpNeedsUpdate: Boolean
                    if (_columnIndexOfNeedsUpdate == -1) {
                        _tmpNeedsUpdate = false
                    } else {
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfNeedsUpdate).toInt()
                        _tmpNeedsUpdate = _tmp_2 != 0
                    }
                    val _tmpArchived: Boolean
                    if (_columnIndexOfArchived == -1) {
                        _tmpArchived = false
                    } else {
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfArchived).toInt()
                        _tmpArchived = _tmp_3 != 0
                    }
                    val _tmpNoPackages: Boolean
                    if (_columnIndexOfNoPackages == -1) {
                        _tmpNoPackages = false
                    } else {
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfNoPackages).toInt()
                        _tmpNoPackages = _tmp_4 != 0
                    }
                    val _tmpNoUpdateCheck: Boolean
                    if (_columnIndexOfNoUpdateCheck == -1) {
                        _tmpNoUpdateCheck = false
                    } else {
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfNoUpdateCheck).toInt()
                        _tmpNoUpdateCheck = _tmp_5 != 0
                    }
                    // Every field comes from the values computed above, so each row produces one
                    // result object and the list keeps the order in which the query returned the
                    // rows.
                    _item =
                        AppBuildQueryResult(
                            buildRunType = _tmpBuildRunType,
                            id = _tmpId,
                            status = _tmpStatus,
                            versionName = _tmpVersionName,
                            versionCode = _tmpVersionCode,
                            sourceCode = _tmpSourceCode,
                            appName = _tmpAppName,
                            favourite = _tmpFavourite,
                            commitId = _tmpCommitId,
                            disabled = _tmpDisabled,
                            needs_update = _tmpNeedsUpdate,
                            archived = _tmpArchived,
                            noPackages = _tmpNoPackages,
                            noUpdateCheck = _tmpNoUpdateCheck,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Room queries this companion for the type converter classes this DAO depends on.
     */
    public companion object {
        /**
         * The list is empty because every column here maps directly to text, integer or null, with
         * no custom conversion.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
