/*
 * One version's build in one cycle, with its status and data commit.
 */
package de.norvoria.fdroidbuildstatus.model

data class AppBuild(
    val versionCode: Long,
    val versionName: String? = null,
    val buildRunType: BuildCycle,
    val status: BuildStatus,
    val lastDataCommitId: String? = null,
)
