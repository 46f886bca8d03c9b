package de.norvoria.fdroidbuildstatus.adapter.db

import androidx.sqlite.db.SimpleSQLiteQuery
import de.norvoria.fdroidbuildstatus.adapter.db.dao.AppDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.BuildDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.NotificationDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.VersionDao
import de.norvoria.fdroidbuildstatus.adapter.db.entities.AppEntity
import de.norvoria.fdroidbuildstatus.adapter.db.entities.BuildEntity
import de.norvoria.fdroidbuildstatus.adapter.db.entities.BuildRunEntity
import de.norvoria.fdroidbuildstatus.adapter.db.entities.NotificationEntity
import de.norvoria.fdroidbuildstatus.adapter.db.entities.VersionEntity
import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.model.AppBuild
import de.norvoria.fdroidbuildstatus.model.AppListCriteria
import de.norvoria.fdroidbuildstatus.model.AppListPage
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildRun
import javax.inject.Inject

/** The app's reads and writes of its database, in model types. */
class DbAdapter @Inject constructor(
    private val appDao: AppDao,
    private val buildDao: BuildDao,
    private val versionDao: VersionDao,
    private val notificationDao: NotificationDao,
    private val appListSelection: AppListSelection,
) {

    suspend fun loadAppBuilds(criteria: AppListCriteria, cursor: String? = null): AppListPage =
        appListSelection.select(criteria, cursor) { sql, args ->
            appDao.loadAppBuildsRaw(SimpleSQLiteQuery(sql, args))
        }

    /** The app with the builds of all cycles, or null if it is not stored. */
    suspend fun loadAppBuilds(id: String): App? {
        val sql = appListSelection.selectAppBuilds("a.id") +
            "\nWHERE a.id = ?\nORDER BY b.buildRunType, CAST(b.versionCode AS INTEGER) DESC"
        val rows = appDao.loadAppBuildsRaw(SimpleSQLiteQuery(sql, arrayOf(id)))
        val app = rows.firstOrNull()?.toApp() ?: return null
        return app.copy(appBuilds = rows.mapNotNullTo(linkedSetOf()) { it.toAppBuild() })
    }

    suspend fun loadApp(id: String): App? = appDao.loadApp(id)?.toApp()

    suspend fun loadBuildRuns(): Map<BuildCycle, BuildRun> =
        buildDao.loadBuildRuns().associate { entity ->
            val cycle = BuildCycle.valueOf(entity.buildRunType)
            cycle to entity.toBuildRun(cycle)
        }

    suspend fun loadBuildRun(cycle: BuildCycle): BuildRun? = buildDao.loadBuildRun(cycle.name)?.toBuildRun(cycle)

    /**
     * Replaces the run of [run]'s cycle and all builds of that cycle with [builds] (app id to its
     * builds); apps not stored yet are inserted. Version names are stored by [saveVersions].
     */
    suspend fun saveBuildRun(run: BuildRun, builds: Map<String, List<AppBuild>>) {
        val cycle = run.buildRunType.name
        val buildEntities = builds.flatMap { (id, appBuilds) ->
            appBuilds.map { BuildEntity(cycle, id, it.versionCode, it.status.name) }
        }
        buildDao.replaceBuildRun(run.toEntity(), buildEntities, builds.keys.map { newApp(it) })
    }

    /** Stores version names by versionCode. */
    suspend fun saveVersions(id: String, versions: Map<Long, String?>) {
        versionDao.insertVersions(versions.map { (code, name) -> VersionEntity(id, code, name) })
    }

    suspend fun toggleFavourite(id: String) = appDao.toggleFavourite(id)

    suspend fun loadFavourites(): List<App> = appDao.loadFavouritesOnce().map { it.toApp() }

    /** Marks a stored app as favourite; false if no app has this id. */
    suspend fun saveFavourite(id: String): Boolean = appDao.saveFavourite(id) > 0

    /** Marks the app as favourite, inserting it if it is not stored. */
    suspend fun addFavourite(id: String) {
        appDao.insertAppIfMissing(newApp(id, favourite = true))
        appDao.saveFavourite(id)
    }

    /**
     * Marks the apps of each set; unless [running], the flag is first cleared for all other apps.
     * Apps not stored yet are inserted.
     */
    suspend fun updateFlags(
        running: Boolean,
        disabled: Set<String>,
        archived: Set<String>,
        needsUpdate: Set<String>,
        noPackages: Set<String>,
        noUpdateCheck: Set<String>,
    ) {
        appDao.updateDisabled(running, disabled)
        appDao.updateArchived(running, archived)
        appDao.updateNeedsUpdate(running, needsUpdate)
        appDao.updateNoPackages(running, noPackages)
        appDao.updateNoUpdateCheck(running, noUpdateCheck)
    }

    /** Sets name and source code of a stored app; an app not stored is left out. */
    suspend fun updateMetadata(id: String, name: String?, sourceCode: String?) {
        appDao.updateMetadata(id, name, sourceCode)
    }

    /** Sets the names of stored apps (app id to name) and inserts the others with their name. */
    suspend fun updateAppNames(names: Map<String, String>) {
        buildDao.saveAppNames(names.map { (id, name) -> newApp(id, name = name) })
    }

    suspend fun isNotified(cycle: BuildCycle, start: Long, id: String, versionCode: Long): Boolean =
        notificationDao.countNotifications(cycle.name, start, id, versionCode) > 0

    suspend fun markNotified(cycle: BuildCycle, start: Long, id: String, versionCode: Long) {
        notificationDao.insertNotification(NotificationEntity(cycle.name, start, id, versionCode))
    }

    private suspend fun BuildRunEntity.toBuildRun(cycle: BuildCycle) = BuildRun(
        buildRunType = cycle,
        start = start,
        end = end,
        lastModified = lastModified,
        lastUpdated = lastUpdated,
        maxBuildTimeReached = maxBuildTimeReached,
        subcommand = subcommand,
        commitId = commitId,
        buildsCount = buildDao.countBuilds(buildRunType),
    )

    private fun BuildRun.toEntity() = BuildRunEntity(
        buildRunType = buildRunType.name,
        start = start,
        end = end,
        lastModified = lastModified,
        lastUpdated = lastUpdated,
        maxBuildTimeReached = maxBuildTimeReached,
        subcommand = subcommand,
        commitId = commitId,
    )

    private fun AppEntity.toApp() = App(
        id = id,
        name = name,
        favourite = favourite,
        sourceCode = sourceCode,
        isDisabled = disabled,
        needsUpdate = needs_update,
        isArchived = archived,
        noPackages = noPackages,
        noUpdateCheck = noUpdateCheck,
    )

    private fun newApp(id: String, name: String? = null, favourite: Boolean = false) = AppEntity(
        id = id,
        name = name,
        favourite = favourite,
        disabled = false,
        needs_update = false,
        sourceCode = null,
        archived = false,
        noPackages = false,
        noUpdateCheck = false,
    )
}

internal const val PUBLISH_WATERMARK_START = 0L

/**
 * Declared internal, so visible across the module, not only in this package.
 */
internal const val TAG = "DbAdapter"
