/*
 * Backs the abstract database with Room's runtime hooks: an open delegate that creates, drops and
 * checks five tables, an invalidation tracker over the same tables, a clear routine, converter and
 * migration metadata, and one lazily built DAO per accessor. When Room opens the file it asks
 * createOpenDelegate for the delegate. A new database goes through createAllTables. Then
 * onValidateSchema compares each table's expected shape with what SQLite reports and stops at the
 * first mismatch, and onOpen starts change tracking. Each DAO receives this database as its
 * constructor argument, so every DAO works through the same instance.
 */
package de.norvoria.fdroidbuildstatus.adapter.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import de.norvoria.fdroidbuildstatus.adapter.db.dao.AppDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.AppDao_Impl
import de.norvoria.fdroidbuildstatus.adapter.db.dao.BuildDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.BuildDao_Impl
import de.norvoria.fdroidbuildstatus.adapter.db.dao.NotificationDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.NotificationDao_Impl
import de.norvoria.fdroidbuildstatus.adapter.db.dao.VersionDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.VersionDao_Impl
import kotlin.reflect.KClass

/**
 * The five table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables. A table added to only some of these lists would be
 * created but not tracked, cleared or checked, or the other way round.
 */
@Suppress("ktlint:standard:property-naming")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Wrapping the DAO in lazy means its constructor runs on the first accessor call, and later
     * calls return the same instance. Kotlin's default lazy mode is synchronized, so two threads
     * making the first call at once still get one DAO.
     */
    private val _appDao = lazy { AppDao_Impl(this) }

    private val _buildDao = lazy { BuildDao_Impl(this) }

    private val _versionDao = lazy { VersionDao_Impl(this) }

    /**
     * The order of these four fields has no effect, because no DAO is built until its accessor is
     * called.
     */
    private val _notificationDao = lazy { NotificationDao_Impl(this) }

    /**
     * Room calls this when it opens the database. The returned delegate carries the schema version
     * and the identity hash, which Room compares with the hash stored in room_master_table to
     * decide whether the stored schema matches these tables.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The schema version is 15. A database stored at a different version needs a migration,
        // and createAutoMigrations supplies none.
        val _openDelegate =
            object : RoomOpenDelegate(
                version = 15,
                identityHash = "1eece9faffd1e2bf0316a8730b6981b7",
                legacyIdentityHash = "c1bed9a3fb34f1213a741345f1d7ee03",
            ) {
                // This runs on a new, empty database. Every statement uses IF NOT EXISTS, so
                // running it over tables that already exist raises no error and leaves their rows
                // alone.
                override fun createAllTables(connection: SQLiteConnection) {
                    // apps is keyed on id alone, so a second row with an existing id collides on
                    // that key. Only name and sourceCode may be NULL.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT NOT NULL, `name` TEXT, `favourite` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `needs_update` INTEGER NOT NULL, `sourceCode` TEXT, `archived` INTEGER NOT NULL, `noPackages` INTEGER NOT NULL, `noUpdateCheck` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    // builds uses a three-part key (buildRunType, id, versionCode), so one id and
                    // versionCode pair can have one row per buildRunType. status and error may be
                    // NULL.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `builds` (`buildRunType` TEXT NOT NULL, `id` TEXT NOT NULL, `versionCode` TEXT NOT NULL, `status` TEXT, `error` TEXT, PRIMARY KEY(`buildRunType`, `id`, `versionCode`))",
                    )
                    // build_runs holds at most one row per buildRunType, since that is its only
                    // key column. Every other column may be NULL, including start and end.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `build_runs` (`buildRunType` TEXT NOT NULL, `start` INTEGER, `end` INTEGER, `lastModified` INTEGER, `lastUpdated` INTEGER, `maxBuildTimeReached` INTEGER, `subcommand` TEXT, `commitId` TEXT, PRIMARY KEY(`buildRunType`))",
                    )
                    // Unlike builds, notifications adds start to its key, so the same id and
                    // versionCode can have one row per buildRunType and start pair. start is NOT
                    // NULL here although it is nullable in build_runs.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `notifications` (`buildRunType` TEXT NOT NULL, `start` INTEGER NOT NULL, `id` TEXT NOT NULL, `versionCode` TEXT NOT NULL, PRIMARY KEY(`buildRunType`, `start`, `id`, `versionCode`))",
                    )
                    // versions keys on (id, versionCode) and keeps an optional versionName for
                    // each pair.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS `versions` (`id` TEXT NOT NULL, `versionCode` TEXT NOT NULL, `versionName` TEXT, PRIMARY KEY(`id`, `versionCode`))",
                    )
                    // room_master_table is Room's bookkeeping table. It is not one of the five
                    // entity tables, so dropAllTables and clearAllTables leave it alone.
                    connection.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                    )
                    // The hash written here must be the same string as the identityHash given to
                    // the delegate, or the next open would see a schema mismatch. INSERT OR
                    // REPLACE overwrites any existing row with id 42, so at most one hash row
                    // remains.
                    connection.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1eece9faffd1e2bf0316a8730b6981b7')",
                    )
                }

                // Drops only the five entity tables and leaves room_master_table in place. IF
                // EXISTS lets this run even when some of the tables are already gone.
                override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `apps`")
                    connection.execSQL("DROP TABLE IF EXISTS `builds`")
                    connection.execSQL("DROP TABLE IF EXISTS `build_runs`")
                    connection.execSQL("DROP TABLE IF EXISTS `notifications`")
                    connection.execSQL("DROP TABLE IF EXISTS `versions`")
                }

                // Left empty, so a new database gets its tables from createAllTables and no seed
                // rows.
                override fun onCreate(connection: SQLiteConnection) {}

                // Runs when the database is opened.
                override fun onOpen(connection: SQLiteConnection) {
                    // Sets up the invalidation tracker on this connection, which makes change
                    // notifications for the five tracked tables work from then on.
                    internalInitInvalidationTracker(connection)
                }

                // Runs before any migration.
                override fun onPreMigrate(connection: SQLiteConnection) {
                    // Removes Room's FTS sync triggers from the connection before migrating. None
                    // of the five tables here is an FTS table.
                    dropFtsSyncTriggers(connection)
                }

                // Nothing is done after a migration. The migrated schema is still checked by
                // onValidateSchema.
                override fun onPostMigrate(connection: SQLiteConnection) {}

                // Builds the expected TableInfo for each table in turn, reads the real one with
                // TableInfo.read and compares the two with ==. The first unequal table returns a
                // failed result that names the table and its entity class and gives both
                // descriptions. Success is returned only when all five match. Example: if apps
                // lacked noUpdateCheck, the result is false, Expected lists nine columns, Found
                // lists eight, and builds is never checked.
                override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                    // The map is keyed by column name. Map equality ignores insertion order, so
                    // only the names and each column's attributes count.
                    val _columnsApps =
                        mutableMapOf<String, TableInfo.Column>()
                    // primaryKeyPosition 1 marks id as the first and only key column of apps. A
                    // value of 0 on the other columns means they are not part of the key.
                    _columnsApps.put(
                        "id",
                        TableInfo.Column(
                            name = "id",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 1,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // notNull false matches the nullable TEXT column declared in createAllTables.
                    // If this flag and the real table disagreed, validation would fail.
                    _columnsApps.put(
                        "name",
                        TableInfo.Column(
                            name = "name",
                            type = "TEXT",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsApps.put(
                        "favourite",
                        TableInfo.Column(
                            name = "favourite",
                            type = "INTEGER",
                            notNull = true,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsApps.put(
                        "disabled",
                        TableInfo.Column(
                            name = "disabled",
                            type = "INTEGER",
                            notNull = true,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // needs_update is spelled with an underscore, unlike the camel-case names
                    // around it. It must match createAllTables exactly for the comparison to
                    // succeed.
                    _columnsApps.put(
                        "needs_update",
                        TableInfo.Column(
                            name = "needs_update",
                            type = "INTEGER",
                            notNull = true,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsApps.put(
                        "sourceCode",
                        TableInfo.Column(
                            name = "sourceCode",
                            type = "TEXT",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsApps.put(
                        "archived",
                        TableInfo.Column(
                            name = "archived",
                            type = "INTEGER",
                            notNull = true,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsApps.put(
                        "noPackages",
                        TableInfo.Column(
                            name = "noPackages",
                            type = "INTEGER",
                            notNull = true,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // This is the last apps column. The nine entries here match the nine columns
                    // created for apps.
                    _columnsApps.put(
                        "noUpdateCheck",
                        TableInfo.Column(
                            name = "noUpdateCheck",
                            type = "INTEGER",
                            notNull = true,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // The empty sets state that apps is expected to have no foreign keys and no
                    // indices.
                    val _foreignKeysApps = mutableSetOf<TableInfo.ForeignKey>()
                    val _indicesApps = mutableSetOf<TableInfo.Index>()
                    val _infoApps = TableInfo(name = "apps", columns = _columnsApps, foreignKeys = _foreignKeysApps, indices = _indicesApps)
                    // Reads the table's columns, foreign keys and indices as SQLite reports them
                    // on this connection.
                    val _existingApps = TableInfo.read(connection, "apps")
                    // On a mismatch this returns at once, so the tables after apps are not
                    // checked.
                    if (!(_infoApps == _existingApps)) {
                        // The message gives the table name, the entity class in parentheses, then
                        // the expected and found descriptions on separate lines, so both shapes
                        // can be compared.
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "apps(de.norvoria.fdroidbuildstatus.adapter.db.entities.AppEntity).\n" +
                                " Expected:\n" + _infoApps + "\n" +
                                " Found:\n" + _existingApps,
                        )
                    }
                    // builds follows the same pattern. Its key columns carry positions 1, 2 and 3
                    // in the order they appear in PRIMARY KEY(...).
                    val _columnsBuilds =
                        mutableMapOf<String, TableInfo.Column>()
                    _columnsBuilds.put(
                        "buildRunType",
                        TableInfo.Column(
                            name = "buildRunType",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 1,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // Position 2: id is the second key column, after buildRunType.
                    _columnsBuilds.put(
                        "id",
                        TableInfo.Column(
                            name = "id",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 2,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsBuilds.put(
                        "versionCode",
                        TableInfo.Column(
                            name = "versionCode",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 3,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // status and error are outside the key (position 0) and nullable.
                    _columnsBuilds.put(
                        "status",
                        TableInfo.Column(
                            name = "status",
                            type = "TEXT",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsBuilds.put(
                        "error",
                        TableInfo.Column(
                            name = "error",
                            type = "TEXT",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    val _foreignKeysBuilds = mutableSetOf<TableInfo.ForeignKey>()
                    val _indicesBuilds = mutableSetOf<TableInfo.Index>()
                    // Expected description of builds, with no foreign keys and no indices.
                    val _infoBuilds =
                        TableInfo(
                            name = "builds",
                            columns = _columnsBuilds,
                            foreignKeys = _foreignKeysBuilds,
                            indices = _indicesBuilds,
                        )
                    val _existingBuilds = TableInfo.read(connection, "builds")
                    // Reaching this check means apps already matched, since a mismatch there
                    // returned earlier.
                    if (!(_infoBuilds == _existingBuilds)) {
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "builds(de.norvoria.fdroidbuildstatus.adapter.db.entities.BuildEntity).\n" +
                                " Expected:\n" + _infoBuilds + "\n" +
                                " Found:\n" + _existingBuilds,
                        )
                    }
                    // build_runs has buildRunType as its only key column. The other seven columns
                    // are nullable INTEGER or TEXT.
                    val _columnsBuildRuns =
                        mutableMapOf<String, TableInfo.Column>()
                    _columnsBuildRuns.put(
                        "buildRunType",
                        TableInfo.Column(
                            name = "buildRunType",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 1,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // start is nullable here, while notifications declares its start column NOT
                    // NULL. Each table is checked only against its own declaration.
                    _columnsBuildRuns.put(
                        "start",
                        TableInfo.Column(
                            name = "start",
                            type = "INTEGER",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // end is backtick-quoted in the CREATE statement because it is an SQL keyword.
                    // Here it is described by its bare name.
                    _columnsBuildRuns.put(
                        "end",
                        TableInfo.Column(
                            name = "end",
                            type = "INTEGER",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsBuildRuns.put(
                        "lastModified",
                        TableInfo.Column(
                            name = "lastModified",
                            type = "INTEGER",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsBuildRuns.put(
                        "lastUpdated",
                        TableInfo.Column(
                            name = "lastUpdated",
                            type = "INTEGER",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsBuildRuns.put(
                        "maxBuildTimeReached",
                        TableInfo.Column(
                            name = "maxBuildTimeReached",
                            type = "INTEGER",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsBuildRuns.put(
                        "subcommand",
                        TableInfo.Column(
                            name = "subcommand",
                            type = "TEXT",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsBuildRuns.put(
                        "commitId",
                        TableInfo.Column(
                            name = "commitId",
                            type = "TEXT",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    val _foreignKeysBuildRuns = mutableSetOf<TableInfo.ForeignKey>()
                    val _indicesBuildRuns = mutableSetOf<TableInfo.Index>()
                    val _infoBuildRuns =
                        TableInfo(
                            name = "build_runs",
                            columns = _columnsBuildRuns,
                            foreignKeys = _foreignKeysBuildRuns,
                            indices = _indicesBuildRuns,
                        )
                    val _existingBuildRuns = TableInfo.read(connection, "build_runs")
                    // A failure here means apps and builds both matched.
                    if (!(_infoBuildRuns == _existingBuildRuns)) {
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "build_runs(de.norvoria.fdroidbuildstatus.adapter.db.entities.BuildRunEntity).\n" +
                                " Expected:\n" + _infoBuildRuns + "\n" +
                                " Found:\n" + _existingBuildRuns,
                        )
                    }
                    // notifications has a four-part key: buildRunType, start, id and versionCode
                    // at positions 1 to 4, all NOT NULL.
                    val _columnsNotifications =
                        mutableMapOf<String, TableInfo.Column>()
                    _columnsNotifications.put(
                        "buildRunType",
                        TableInfo.Column(
                            name = "buildRunType",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 1,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // start is the second key column here, so notNull is true, as in the CREATE
                    // statement.
                    _columnsNotifications.put(
                        "start",
                        TableInfo.Column(
                            name = "start",
                            type = "INTEGER",
                            notNull = true,
                            primaryKeyPosition = 2,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsNotifications.put(
                        "id",
                        TableInfo.Column(
                            name = "id",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 3,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsNotifications.put(
                        "versionCode",
                        TableInfo.Column(
                            name = "versionCode",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 4,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    val _foreignKeysNotifications = mutableSetOf<TableInfo.ForeignKey>()
                    val _indicesNotifications = mutableSetOf<TableInfo.Index>()
                    val _infoNotifications =
                        TableInfo(
                            name = "notifications",
                            columns = _columnsNotifications,
                            foreignKeys = _foreignKeysNotifications,
                            indices = _indicesNotifications,
                        )
                    val _existingNotifications = TableInfo.read(connection, "notifications")
                    // A failure here means the three tables checked before it all matched.
                    if (!(_infoNotifications == _existingNotifications)) {
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "notifications(de.norvoria.fdroidbuildstatus.adapter.db.entities.NotificationEntity).\n" +
                                " Expected:\n" + _infoNotifications + "\n" +
                                " Found:\n" + _existingNotifications,
                        )
                    }
                    // versions is checked last. Its key is id, then versionCode.
                    val _columnsVersions =
                        mutableMapOf<String, TableInfo.Column>()
                    _columnsVersions.put(
                        "id",
                        TableInfo.Column(
                            name = "id",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 1,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    _columnsVersions.put(
                        "versionCode",
                        TableInfo.Column(
                            name = "versionCode",
                            type = "TEXT",
                            notNull = true,
                            primaryKeyPosition = 2,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    // versionName is the only non-key column of versions and may be NULL.
                    _columnsVersions.put(
                        "versionName",
                        TableInfo.Column(
                            name = "versionName",
                            type = "TEXT",
                            notNull = false,
                            primaryKeyPosition = 0,
                            defaultValue = null,
                            createdFrom = TableInfo.CREATED_FROM_ENTITY,
                        ),
                    )
                    val _foreignKeysVersions = mutableSetOf<TableInfo.ForeignKey>()
                    val _indicesVersions = mutableSetOf<TableInfo.Index>()
                    val _infoVersions =
                        TableInfo(
                            name = "versions",
                            columns = _columnsVersions,
                            foreignKeys = _foreignKeysVersions,
                            indices = _indicesVersions,
                        )
                    val _existingVersions = TableInfo.read(connection, "versions")
                    if (!(_infoVersions == _existingVersions)) {
                        return RoomOpenDelegate.ValidationResult(
                            false,
                            "versions(de.norvoria.fdroidbuildstatus.adapter.db.entities.VersionEntity).\n" +
                                " Expected:\n" + _infoVersions + "\n" +
                                " Found:\n" + _existingVersions,
                        )
                    }
                    // Reached only when all five tables matched their expected descriptions. A
                    // successful result carries no message.
                    return RoomOpenDelegate.ValidationResult(
                        true,
                        null,
                    )
                }
            }
        return _openDelegate
    }

    /**
     * The tracker watches the five entity tables by name. Both maps are empty because no FTS
     * shadow tables or views are declared.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        // The tracker receives this database together with the table names. A table left off this
        // list would not trigger change notifications.
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "apps",
            "builds",
            "build_runs",
            "notifications",
            "versions",
        )
    }

    /**
     * Deletes the rows of all five tables through performClear. The false argument says the schema
     * has no foreign keys, which matches the empty foreign-key sets in onValidateSchema.
     */
    override fun clearAllTables() {
        super.performClear(false, "apps", "builds", "build_runs", "notifications", "versions")
    }

    /**
     * Maps each DAO interface to the converter classes that its implementation reports as
     * required. Room uses this to check that the needed converters have been provided.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(AppDao::class to AppDao_Impl.getRequiredConverters(),
            BuildDao::class to BuildDao_Impl.getRequiredConverters(),
            VersionDao::class to VersionDao_Impl.getRequiredConverters(),
            NotificationDao::class to NotificationDao_Impl.getRequiredConverters())

    /**
     * Returns an empty set, so no AutoMigrationSpec has to be provided.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        mutableSetOf()

    /**
     * Always returns an empty list, so no automatic migrations come from this class, whatever
     * specs are passed in.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * Each accessor returns its lazy instance. The first call builds the DAO, and every later call
     * returns the same object.
     */
    override fun appDao(): AppDao = _appDao.value

    override fun buildDao(): BuildDao = _buildDao.value

    override fun versionDao(): VersionDao = _versionDao.value

    override fun notificationDao(): NotificationDao = _notificationDao.value
}
