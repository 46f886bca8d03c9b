package de.norvoria.fdroidbuildstatus.adapter.fdroid

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * A cycle's status file (repo/status/running.json, build.json, update.json) as the build server
 * writes it; times are epoch millis, [lastModified] is the HTTP Last-Modified header.
 * "failedBuilds" is [[appid, versionCode, error]] in build.json and running.json; update.json writes
 * it as {appid: [versionCode]}, the builds that have no package: those are the missing builds.
 */
data class BuildStatusResponse(
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
    val subcommand: String? = null,
    val fdroiddata: FdroidData? = null,
    val maxBuildTimeReached: Boolean? = null,
    val successfulBuilds: List<Build> = emptyList(),
    @param:JsonProperty("failedBuilds") val failedBuildsJson: JsonNode? = null,
    val disabled: List<String> = emptyList(),
    @param:JsonAlias("archivePolicy0") val archived: List<String> = emptyList(),
    val needsUpdate: List<String> = emptyList(),
    val noPackages: List<String> = emptyList(),
    val noUpdateCheck: List<String> = emptyList(),
    val lastModified: Long? = null
) {
    val commitId: String? get() = fdroiddata?.commitId

    fun failedBuilds(): List<FailedBuild> = failedBuildsJson?.takeIf { it.isArray }
        ?.map { FailedBuild(it[0].asText(), it[1].asLong(), it[2]?.asText()) }.orEmpty()

    fun missingBuilds(): List<Build> = failedBuildsJson?.takeIf { it.isObject }?.fields()?.asSequence()
        ?.flatMap { (appid, codes) -> codes.map { Build(appid, it.asLong()) } }?.toList().orEmpty()

    data class FdroidData(val commitId: String? = null)

    data class Build(val appid: String, val versionCode: Long, val versionName: String? = null)

    data class FailedBuild(val appid: String, val versionCode: Long, val error: String? = null)
}
