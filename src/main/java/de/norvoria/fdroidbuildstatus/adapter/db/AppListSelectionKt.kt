@file:JvmName("AppListSelectionKt")

package de.norvoria.fdroidbuildstatus.adapter.db

import de.norvoria.fdroidbuildstatus.adapter.db.entities.AppBuildQueryResult
import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.model.AppBuild
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildStatus
import de.norvoria.fdroidbuildstatus.model.StatusFilter

// SQL predicates for the status filters that depend on app properties rather than on builds.
internal val appStatusPredicates = linkedMapOf(
    StatusFilter.DISABLED to "a.disabled = 1",
    StatusFilter.ARCHIVED to "a.archived = 1",
    StatusFilter.NEEDS_UPDATE to "a.needs_update = 1",
    StatusFilter.NO_PACKAGES to "a.noPackages = 1",
    StatusFilter.NO_UPDATE_CHECK to "a.noUpdateCheck = 1",
)

/**
 * Filters that match on build status. The enum name is written into SQL literals, so b.status must
 * hold BuildStatus names.
 */
internal val buildStatusFilters = linkedMapOf(
    StatusFilter.SUCCESSFUL_BUILD to BuildStatus.SUCCESS,
    StatusFilter.FAILED_BUILD to BuildStatus.FAILED,
    StatusFilter.MISSING_BUILD to BuildStatus.MISSING,
)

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
 * A row with no build run type comes from the LEFT JOIN of an app without builds, and gives null.
 * An unknown run type or status name makes valueOf throw. A missing versionCode becomes 0.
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
