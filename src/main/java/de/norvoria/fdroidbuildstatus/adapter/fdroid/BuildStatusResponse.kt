package de.norvoria.fdroidbuildstatus.adapter.fdroid

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * A cycle's status file (repo/status/running.json, build.json, update.json) as the build server
 * writes it; times are epoch millis, [lastModified] is the HTTP Last-Modified header.
 * Missing builds come from "missingBuilds" (entries shaped like successfulBuilds); absent means none.
 */
data class BuildStatusResponse(
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
    val subcommand: String? = null,
    val fdroiddata: FdroidData? = null,
    val maxBuildTimeReached: Boolean? = null,
    val successfulBuilds: List<Build> = emptyList(),
    val failedBuilds: List<FailedBuild> = emptyList(),
    val missingBuilds: List<Build> = emptyList(),
    val disabled: List<String> = emptyList(),
    val archived: List<String> = emptyList(),
    val needsUpdate: List<String> = emptyList(),
    val noPackages: List<String> = emptyList(),
    val noUpdateCheck: List<String> = emptyList(),
    val lastModified: Long? = null
) {
    val commitId: String? get() = fdroiddata?.commitId

    data class FdroidData(val commitId: String? = null)

    data class Build(val appid: String, val versionCode: Long, val versionName: String? = null)

    /** Written by the server as an array: [appid, versionCode, error]. */
    @JsonFormat(shape = JsonFormat.Shape.ARRAY)
    @JsonPropertyOrder("appid", "versionCode", "error")
    data class FailedBuild(val appid: String, val versionCode: Long, val error: String? = null)
}
