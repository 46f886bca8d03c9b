package de.norvoria.fdroidbuildstatus.adapter.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.norvoria.fdroidbuildstatus.adapter.db.entities.AppEntity
import de.norvoria.fdroidbuildstatus.adapter.db.entities.BuildEntity
import de.norvoria.fdroidbuildstatus.adapter.db.entities.BuildRunEntity

/**
 * The `builds` and `build_runs` tables, plus the `apps` rows that builds and app names need
 * (AppDao stays as first committed).
 */
@Dao
interface BuildDao {

    /** Existing apps keep all their stored values. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAppsIfMissing(apps: List<AppEntity>)

    @Query("UPDATE apps SET name = :name WHERE id = :id")
    suspend fun updateAppName(id: String, name: String?): Int

    @Query("DELETE FROM builds WHERE buildRunType = :buildRunType")
    suspend fun deleteBuilds(buildRunType: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBuilds(builds: List<BuildEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBuildRun(buildRun: BuildRunEntity)

    @Query("SELECT * FROM build_runs")
    suspend fun loadBuildRuns(): List<BuildRunEntity>

    @Query("SELECT * FROM build_runs WHERE buildRunType = :buildRunType")
    suspend fun loadBuildRun(buildRunType: String): BuildRunEntity?

    @Query("SELECT COUNT(*) FROM builds WHERE buildRunType = :buildRunType")
    suspend fun countBuilds(buildRunType: String): Int

    /** Replaces the run's row and all builds of its cycle; the builds' apps are inserted if missing. */
    @Transaction
    suspend fun replaceBuildRun(buildRun: BuildRunEntity, builds: List<BuildEntity>, apps: List<AppEntity>) {
        insertAppsIfMissing(apps)
        deleteBuilds(buildRun.buildRunType)
        insertBuilds(builds)
        insertBuildRun(buildRun)
    }

    /** Sets the name of stored apps and inserts the others as given. */
    @Transaction
    suspend fun saveAppNames(apps: List<AppEntity>) {
        for (app in apps) {
            if (updateAppName(app.id, app.name) == 0) insertAppsIfMissing(listOf(app))
        }
    }
}
