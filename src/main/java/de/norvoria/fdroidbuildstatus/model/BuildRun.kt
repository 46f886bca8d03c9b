package de.norvoria.fdroidbuildstatus.model

/** A build cycle's run; times are epoch millis. [buildsCount] is the number of builds stored for the cycle. */
data class BuildRun(
    val buildRunType: BuildCycle,
    val start: Long? = null,
    val end: Long? = null,
    val lastModified: Long? = null,
    val lastUpdated: Long? = null,
    val maxBuildTimeReached: Boolean? = null,
    val subcommand: String? = null,
    val commitId: String? = null,
    val buildsCount: Int = 0,
)
