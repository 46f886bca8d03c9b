package de.norvoria.fdroidbuildstatus.adapter.db.entities

/**
 * One row of the app list query: an app joined with one of its builds (build columns null for an
 * app without builds), the build's version name and its build run's commit id.
 */
@Suppress("PropertyName")
data class AppBuildQueryResult(
    val buildRunType: String?,
    val id: String,
    val status: String?,
    val versionName: String?,
    val versionCode: Long?,
    val sourceCode: String?,
    val appName: String?,
    val favourite: Boolean,
    val commitId: String?,
    val disabled: Boolean,
    val needs_update: Boolean,
    val archived: Boolean,
    val noPackages: Boolean,
    val noUpdateCheck: Boolean,
)
