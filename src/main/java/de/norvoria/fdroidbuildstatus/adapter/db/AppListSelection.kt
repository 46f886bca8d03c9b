package de.norvoria.fdroidbuildstatus.adapter.db

import de.norvoria.fdroidbuildstatus.adapter.db.entities.AppBuildQueryResult
import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.model.AppBuild
import de.norvoria.fdroidbuildstatus.model.AppListCriteria
import de.norvoria.fdroidbuildstatus.model.AppListPage
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildStatus
import de.norvoria.fdroidbuildstatus.model.StatusFilter
import javax.inject.Inject

/**
 * Builds one page of the app list: it composes SQL, runs it through the caller's fetch function
 * and folds the joined rows into App objects, with page size counting apps rather than rows.
 */
class AppListSelection @Inject constructor() {

    companion object {
        const val DEFAULT_PAGE_SIZE = 100
        private const val APP_LIST_ID_COLUMN = "a.id"
    }

    suspend fun select(
        criteria: AppListCriteria,
        cursor: String? = null,
        pageSize: Int = DEFAULT_PAGE_SIZE,
        fetch: suspend (sql: String, args: Array<Any>) -> List<AppBuildQueryResult>
    ): AppListPage {
        // Favourites are fetched only for the first page (null cursor), unpaged and ahead of the
        // rest, so later pages never repeat them.
        val favourites = if (cursor == null) {
            group(rows(criteria, favourites = true, cursor = null, appLimit = null, fetch), criteria, Int.MAX_VALUE)
        } else {
            emptyList()
        }

        // With the favourites filter the page ends after the favourites, so no cursor is returned.
        if (criteria.favouritesFilter) {
            return AppListPage(favourites, nextCursor = null)
        }

        val rest = group(rows(criteria, favourites = false, cursor, pageSize, fetch), criteria, pageSize)
        // A full page hands out its last app id as the cursor, e.g. pageSize 100 and 100 grouped
        // apps give the 100th id; fewer apps end paging with null.
        val nextCursor = if (rest.size >= pageSize) rest.lastOrNull()?.id else null
        return AppListPage(favourites + rest, nextCursor)
    }

    private suspend fun rows(
        criteria: AppListCriteria,
        favourites: Boolean,
        cursor: String?,
        appLimit: Int?,
        fetch: suspend (sql: String, args: Array<Any>) -> List<AppBuildQueryResult>,
    ): List<AppBuildQueryResult> {
        val (sql, args) = query(criteria, favourites, cursor, appLimit)
        return fetch(sql, args)
    }

    /**
     * Only enum names and constant predicates are interpolated; cursor, search pattern and limit
     * are bound through args, whose order must follow the ? placeholders.
     */
    @Suppress("SqlSourceToSinkFlow")
    private fun query(
        criteria: AppListCriteria,
        favourites: Boolean,
        cursor: String?,
        appLimit: Int?,
    ): Pair<String, Array<Any>> {
        val args = mutableListOf<Any>()
        // For UPDATE an app also passes when any app-status predicate holds, e.g. a disabled app
        // without update builds; a WHERE test on b.buildRunType drops apps whose LEFT JOIN found
        // no build.
        val cyclePredicate = if (criteria.buildCycle == BuildCycle.UPDATE) {
            appStatusPredicates.values.joinToString(
                separator = "",
                prefix = " AND ( b.buildRunType = '${criteria.buildCycle.name}'",
                postfix = " )",
            ) { predicate ->
                " OR  $predicate"
            }
        } else if (filtersBuildsByCycle(criteria.buildCycle)) {
            " AND b.buildRunType = '${criteria.buildCycle.name}'"
        } else {
            ""
        }

        // Build-status filters add nothing here; admissionHaving and keepsBuild enforce them.
        val statusPredicate = appStatusPredicates[criteria.statusFilter]
            ?.let { " AND $it" }
            .orEmpty()

        val favouritePredicate = if (favourites) {
            " AND a.favourite = 1"
        } else {
            " AND (a.favourite = 0 OR a.favourite IS NULL)"
        }

        val cursorPredicate = cursor?.let {
            args += it
            " AND a.id > ?"
        }.orEmpty()

        val searchPredicate = if (criteria.search.isNullOrBlank()) {
            ""
        } else {
            // The same pattern is bound twice, once for the name and once for the id placeholder.
            args += "%${criteria.search}%"
            args += "%${criteria.search}%"
            " AND (a.name LIKE ? OR a.id LIKE ?)"
        }

        val predicates = "WHERE 1 = 1 $cyclePredicate$statusPredicate$favouritePredicate$cursorPredicate$searchPredicate"

        // Without a limit every matching row comes back, ordered by id so group can merge each
        // app's consecutive rows.
        if (appLimit == null) {
            return selectAppBuilds(APP_LIST_ID_COLUMN) + "\n$predicates\nORDER BY a.id" to args.toTypedArray()
        }

        val having = admissionHaving(criteria)?.let { "HAVING $it" }.orEmpty()
        // The CTE picks up to appLimit app ids first, so LIMIT counts apps and an app's builds are
        // never split across pages; the outer query repeats the predicates to fetch those apps'
        // rows.
        val sql = "WITH selected_apps AS (\n" + """
            SELECT a.id
            FROM apps a
                LEFT JOIN builds b ON b.id = a.id
            $predicates
            GROUP BY a.id
            $having
            ORDER BY a.id
            LIMIT ?
        """.trimIndent() + "\n)\n" + selectAppBuilds(APP_LIST_ID_COLUMN) +
                "\n$predicates AND a.id IN (SELECT id FROM selected_apps)\nORDER BY a.id"
        // Predicate args appear twice around the limit, e.g. cursor "x" and search "foo" give
        // ["x", "%foo%", "%foo%", 100, "x", "%foo%", "%foo%"]; a negative limit becomes 0.
        val finalArgs = args + appLimit.coerceAtLeast(0).toLong() + args
        return sql to finalArgs.toTypedArray()
    }

    private fun admissionHaving(criteria: AppListCriteria): String? {
        val requiredStatus = buildStatusFilters[criteria.statusFilter]
        if (requiredStatus != null) {
            // The app needs at least one build with the required status, e.g. FAILED_BUILD counts
            // only apps with a FAILED build.
            return "MAX(CASE WHEN b.status = '${requiredStatus.name}' THEN 1 ELSE 0 END) = 1"
        }
        if (criteria.statusFilter !in appStatusPredicates &&
            criteria.buildCycle != BuildCycle.NONE
        ) {
            // Outside NONE and the app-property filters, an app counts only with a build row or
            // some app-status property, near the check admits makes after grouping.
            return "MAX(CASE WHEN b.buildRunType IS NOT NULL THEN 1 ELSE 0 END) = 1 OR " +
                    "MAX(CASE WHEN ${appStatusPredicates.values.joinToString(" OR ", "(", ")")} THEN 1 ELSE 0 END) = 1"
        }
        return null
    }

    // Rows arrive ordered by app id; consecutive rows of one app are merged into a single App.
    private fun group(rows: List<AppBuildQueryResult>, criteria: AppListCriteria, limit: Int): List<App> {
        val apps = mutableListOf<App>()
        var current: App? = null
        // A linked set keeps build order and drops equal builds.
        var builds = linkedSetOf<AppBuild>()
        for (row in rows) {
            if (current == null || current.id != row.id) {
                if (current != null) {
                    val app = current.copy(appBuilds = builds)
                    if (app.admits(criteria)) apps.add(app)
                    // The break comes when the next app starts, so current still holds an app
                    // already added; the size check below keeps it from being added twice.
                    if (apps.size == limit) break
                }
                current = row.toApp()
                builds = linkedSetOf()
            }
            val build = row.toAppBuild()
            // A row whose LEFT JOIN found no build yields null, leaving the app with no builds.
            if (build != null && keepsBuild(criteria.statusFilter, build)) builds.add(build)
        }
        current?.let { app ->
            if (apps.size < limit) {
                val grouped = app.copy(appBuilds = builds)
                if (grouped.admits(criteria)) {
                    apps.add(grouped)
                }
            }
        }
        return apps
    }

    private fun App.admits(criteria: AppListCriteria): Boolean {
        // Under a build-status filter, an app whose builds keepsBuild all dropped is rejected.
        if (criteria.statusFilter in buildStatusFilters && appBuilds.isEmpty()) return false
        return criteria.statusFilter in appStatusPredicates || appBuilds.isNotEmpty() ||
                criteria.buildCycle == BuildCycle.NONE || !hasNoBuildStatusProperties()
    }

    private fun keepsBuild(statusFilter: StatusFilter, appBuild: AppBuild): Boolean {
        // Filters without a required status keep every build; FAILED_BUILD drops a SUCCESS build.
        return buildStatusFilters[statusFilter]?.let { it == appBuild.status } ?: true
    }

    private fun filtersBuildsByCycle(buildCycle: BuildCycle): Boolean {
        // Exhaustive when without else, so a new BuildCycle constant must be placed in a branch
        // before this compiles.
        return when (buildCycle) {
            BuildCycle.RUNNING, BuildCycle.BUILD, BuildCycle.UPDATE -> true
            BuildCycle.PUBLISH, BuildCycle.NONE -> false
        }
    }

    /** The SELECT of apps joined with their builds, versions and build runs; [idColumn] is the selected app ID column. */
    @Suppress("SqlAggregates", "SqlGroupBy")
    internal fun selectAppBuilds(idColumn: String): String {
        // Versions join by id and versionCode and build runs by run type only; an app without
        // builds still yields one row with NULL build columns.
        return """
        SELECT b.buildRunType, 
            $idColumn, 
            b.status, 
            v.versionName, 
            b.versionCode, 
            a.sourceCode, 
            a.name, 
            a.favourite, 
            r.commitId, 
            a.disabled, 
            a.needs_update, 
            a.archived, 
            a.noPackages, 
            a.noUpdateCheck 
        FROM apps a  
            LEFT JOIN builds b ON b.id = a.id 
            LEFT JOIN versions v ON b.id = v.id AND b.versionCode = v.versionCode 
            LEFT JOIN build_runs r ON r.buildRunType = b.buildRunType 
        """.trimIndent()
    }
}

// SQL predicates for the status filters that depend on app properties rather than on builds.
internal val appStatusPredicates = linkedMapOf(
    StatusFilter.DISABLED to "a.disabled = 1",
    StatusFilter.ARCHIVED to "a.archived = 1",
    StatusFilter.NEEDS_UPDATE to "a.needs_update = 1",
    StatusFilter.NO_PACKAGES to "a.noPackages = 1",
    StatusFilter.NO_UPDATE_CHECK to "a.noUpdateCheck = 1",
)

/**
 * Filters met only by apps having at least one build with the mapped status.
 */
internal val buildStatusFilters = linkedMapOf(
    StatusFilter.SUCCESSFUL_BUILD to BuildStatus.SUCCESS,
    StatusFilter.FAILED_BUILD to BuildStatus.FAILED,
    StatusFilter.MISSING_BUILD to BuildStatus.MISSING,
)

/**
 * Reads only app columns, which repeat on every row of an app.
 */
fun AppBuildQueryResult.toApp() = App(
    id = this.id,
    name = this.appName,
    favourite = this.favourite,
    sourceCode = this.sourceCode,
    isDisabled = this.disabled,
    needsUpdate = this.needs_update,
    isArchived = this.archived,
    noPackages = this.noPackages,
    noUpdateCheck = this.noUpdateCheck,
)

/**
 * A row without a run type carries no build and maps to null; versionCode defaults to 0, and a
 * null or unknown status or run type name makes valueOf throw IllegalArgumentException.
 */
fun AppBuildQueryResult.toAppBuild() = this.buildRunType?.let {
    AppBuild(
        versionCode = this.versionCode ?: 0,
        versionName = this.versionName,
        buildRunType = BuildCycle.valueOf(it),
        status = BuildStatus.valueOf(this.status ?: ""),
        lastDataCommitId = this.commitId,
    )
}
