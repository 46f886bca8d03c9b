/*
 * Stores and queries per-app rows in the apps table through Room, covering the favourite mark,
 * display metadata and five status flags (archived, disabled, needs_update, noPackages,
 * noUpdateCheck). Each flag has a per-id setter, a reset that writes every row, and a
 * transactional update that combines them. In those updates, set-by-id runs first, and an id that
 * matched no row is then inserted via createEmptyApp with just that flag true. The favourite
 * toggle follows the same read-then-write or insert pattern.
 */
package de.norvoria.fdroidbuildstatus.adapter.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import de.norvoria.fdroidbuildstatus.adapter.db.entities.AppBuildQueryResult
import de.norvoria.fdroidbuildstatus.adapter.db.entities.AppEntity
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("TooManyFunctions")
interface AppDao {

    /**
     * Returns null when no row has this id, which toggleFavourite uses to choose between update
     * and insert.
     */
    @Query("SELECT * FROM apps WHERE id = :id LIMIT 1")
    suspend fun loadApp(id: String): AppEntity?

    @Transaction
    @RawQuery
    suspend fun loadAppBuildsRaw(query: SupportSQLiteQuery): List<AppBuildQueryResult>

    /**
     * With IGNORE, an existing row with the same id is left untouched and Room returns -1 instead
     * of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAppIfMissing(app: AppEntity): Long

    /**
     * The returned Int is the count of changed rows, so 0 means the id is not stored yet.
     */
    @Query("UPDATE apps SET favourite = :favourite WHERE id = :id")
    suspend fun updateFavourite(id: String, favourite: Boolean): Int

    @Query("UPDATE apps SET name = :name, sourceCode = :sourceCode WHERE id = :id")
    suspend fun updateMetadata(id: String, name: String?, sourceCode: String?): Int

    @Query("UPDATE apps SET archived = :value WHERE id = :id")
    suspend fun setArchived(id: String, value: Boolean): Int

    @Query("UPDATE apps SET disabled = :value WHERE id = :id")
    suspend fun setDisabled(id: String, value: Boolean): Int

    @Query("UPDATE apps SET needs_update = :value WHERE id = :id")
    suspend fun setNeedsUpdate(id: String,value: Boolean): Int

    @Query("UPDATE apps SET noPackages = :value WHERE id = :id")
    suspend fun setNoPackages(id: String,value: Boolean): Int

    @Query("UPDATE apps SET noUpdateCheck = :value WHERE id = :id")
    suspend fun setNoUpdateCheck(id: String,value: Boolean): Int

    /**
     * No WHERE clause, so this writes every row in apps. Callers pass false to clear the flag
     * before re-marking a fresh set of ids.
     */
    @Query("UPDATE apps SET archived = :value")
    suspend fun resetArchived(value: Boolean = false): Int

    @Query("UPDATE apps SET disabled = :value")
    suspend fun resetDisabled(value: Boolean = false): Int

    @Query("UPDATE apps SET needs_update = :value")
    suspend fun resetNeedsUpdate(value: Boolean = false): Int

    @Query("UPDATE apps SET noPackages = :value")
    suspend fun resetNoPackages(value: Boolean = false): Int

    @Query("UPDATE apps SET noUpdateCheck = :value")
    suspend fun resetNoUpdateCheck(value: Boolean = false): Int

    /**
     * Only sets the mark to true and never inserts. An unknown id changes nothing and returns 0.
     */
    @Query("UPDATE apps SET favourite = 1 WHERE id = :id")
    suspend fun saveFavourite(id: String): Int

    /**
     * REPLACE removes a conflicting row and writes the given entity whole, so favourite and every
     * flag take the values carried in the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(apps: List<AppEntity>)

    /**
     * Room re-emits the list whenever the apps table changes. loadFavouritesOnce below gives a
     * single snapshot instead.
     */
    @Query("SELECT * FROM apps WHERE favourite = 1")
    fun loadFavourites(): Flow<List<AppEntity>>

    @Query("SELECT * FROM apps WHERE favourite = 1")
    suspend fun loadFavouritesOnce(): List<AppEntity>

    @Transaction
    suspend fun toggleFavourite(id: String) {
        // Read and write share one transaction, so the toggle sees the value it flips.
        val app = loadApp(id)
        if (app != null) {
            // Example: a stored row with favourite = true becomes false, while an unknown id is
            // inserted below with favourite = true.
            updateFavourite(id, !app.favourite)
        } else {
            insertAppIfMissing(
                AppEntity(
                    id = id,
                    name = null,
                    sourceCode = null,
                    favourite = true,
                    archived = false,
                    disabled = false,
                    needs_update = false,
                    noPackages = false,
                    noUpdateCheck = false,
                )
            )
        }
    }

    // Unless running is set, the flag is cleared for all apps first; apps not stored yet are inserted with the flag set.
    @Transaction
    suspend fun updateArchived(running: Boolean, appIds: Set<String>) {
        // With running = true, earlier marks are kept. Marking {a} and then {b} leaves both
        // archived, whereas running = false would leave only b.
        if (!running) resetArchived(false)
        for (id in appIds) {
            val updatedRows = setArchived(id, true)
            // Zero updated rows means no row for this id, so a blank row carrying only the
            // archived flag is inserted.
            if (updatedRows == 0) insertAppIfMissing(createEmptyApp(id).copy(archived = true))
        }
    }

    @Transaction
    suspend fun updateDisabled(running: Boolean, appIds: Set<String>) {
        // Same reset, mark and insert sequence as updateArchived, applied to the disabled flag.
        if (!running) resetDisabled(false)
        for (id in appIds) {
            val updatedRows = setDisabled(id, true)
            if (updatedRows == 0) insertAppIfMissing(createEmptyApp(id).copy(disabled = true))
        }
    }

    @Transaction
    suspend fun updateNeedsUpdate(running: Boolean, appIds: Set<String>) {
        // Same sequence for needs_update.
        if (!running) resetNeedsUpdate(false)
        for (id in appIds) {
            val updatedRows = setNeedsUpdate(id, true)
            if (updatedRows == 0) insertAppIfMissing(createEmptyApp(id).copy(needs_update = true))
        }
    }

    @Transaction
    suspend fun updateNoPackages(running: Boolean, appIds: Set<String>) {
        // Same sequence for noPackages.
        if (!running) resetNoPackages(false)
        for (id in appIds) {
            val updatedRows = setNoPackages(id, true)
            if (updatedRows == 0) insertAppIfMissing(createEmptyApp(id).copy(noPackages = true))
        }
    }

    @Transaction
    suspend fun updateNoUpdateCheck(running: Boolean, appIds: Set<String>) {
        // Same sequence for noUpdateCheck.
        if (!running) resetNoUpdateCheck(false)
        for (id in appIds) {
            val updatedRows = setNoUpdateCheck(id, true)
            if (updatedRows == 0) insertAppIfMissing(createEmptyApp(id).copy(noUpdateCheck = true))
        }
    }

    /**
     * Builds a row with null metadata and every flag false. The update methods copy it with
     * exactly one flag set to true.
     */
    private fun createEmptyApp(id: String): AppEntity {
        return AppEntity(
            id = id,
            name = null,
            sourceCode = null,
            favourite = false,
            archived = false,
            disabled = false,
            needs_update = false,
            noPackages = false,
            noUpdateCheck = false,
        )
    }

}
