package de.norvoria.fdroidbuildstatus.repository

import de.norvoria.fdroidbuildstatus.adapter.ApiResponse
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import de.norvoria.fdroidbuildstatus.adapter.fdroid.BuildStatusResponse
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient
import de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabClient
import de.norvoria.fdroidbuildstatus.adapter.gitlab.Metadata
import de.norvoria.fdroidbuildstatus.model.AppBuild
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildRun
import de.norvoria.fdroidbuildstatus.model.BuildStatus
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

class AppRepository @Inject constructor(
    private val fdroidClient: FdroidClient,
    private val gitlabClient: GitlabClient,
    private val dbAdapter: DbAdapter
) {

    suspend fun getUpdate(): ApiResponse<BuildRun> = refresh(BuildCycle.UPDATE, fdroidClient.getUpdate())

    suspend fun getBuild(): ApiResponse<BuildRun> = refresh(BuildCycle.BUILD, fdroidClient.getBuild())

    suspend fun getRunning(): ApiResponse<BuildRun> = refresh(BuildCycle.RUNNING, fdroidClient.getRunning())

    /** Stores the app's name (unless the metadata has none) and source code from its metadata. */
    suspend fun getFdroidDataMetadata(id: String): ApiResponse<Metadata> {
        val response = gitlabClient.getMetadata(id)
        val metadata = response.value()
        if (!response.isSuccess() || metadata == null) return response
        return store {
            dbAdapter.updateMetadata(id, metadata.appName ?: dbAdapter.loadApp(id)?.name, metadata.sourceCode)
            metadata
        }
    }

    /** Stores the app names of the repository index; the value is the number of names. */
    suspend fun loadIndex(): ApiResponse<Int> {
        val response = fdroidClient.getIndex()
        val names = response.value()
        if (!response.isSuccess() || names == null) return failure(response)
        return store { dbAdapter.updateAppNames(names); names.size }
    }

    /**
     * Replaces the cycle's build run and builds with the status file's, stores the known version
     * names and the app flags. Only the update cycle, whose file carries the flag lists, resets
     * the flags before marking; the build and running cycles only mark, so that a file without
     * the lists does not clear what the update stored (the three refreshes run in any order).
     */
    private suspend fun refresh(cycle: BuildCycle, response: ApiResponse<BuildStatusResponse>): ApiResponse<BuildRun> {
        val status = response.value()
        if (!response.isSuccess() || status == null) return failure(response)
        val commitId = status.commitId
        val builds = status.successfulBuilds.map { it.appid to AppBuild(it.versionCode, it.versionName, cycle, BuildStatus.SUCCESS, commitId) } +
            status.failedBuilds().map { it.appid to AppBuild(it.versionCode, null, cycle, BuildStatus.FAILED, commitId) } +
            status.missingBuilds().map { it.appid to AppBuild(it.versionCode, it.versionName, cycle, BuildStatus.MISSING, commitId) }
        val run = BuildRun(
            buildRunType = cycle,
            start = status.startTimestamp,
            end = status.endTimestamp,
            lastModified = status.lastModified,
            lastUpdated = System.currentTimeMillis(),
            maxBuildTimeReached = status.maxBuildTimeReached,
            subcommand = status.subcommand,
            commitId = commitId,
            buildsCount = builds.size,
        )
        return store {
            dbAdapter.saveBuildRun(run, builds.groupBy({ it.first }, { it.second }))
            builds.filter { it.second.versionName != null }
                .groupBy({ it.first }, { it.second.versionCode to it.second.versionName })
                .forEach { (id, versions) -> dbAdapter.saveVersions(id, versions.toMap()) }
            dbAdapter.updateFlags(
                running = cycle != BuildCycle.UPDATE,
                disabled = status.disabled.toSet(),
                archived = status.archived.toSet(),
                needsUpdate = status.needsUpdate.toSet(),
                noPackages = status.noPackages.toSet(),
                noUpdateCheck = status.noUpdateCheck.toSet(),
            )
            run
        }
    }

    private fun <T> failure(response: ApiResponse<*>): ApiResponse<T> =
        if (response.status() == ApiResponse.Status.NOT_FOUND) ApiResponse.notFound()
        else ApiResponse.error(response.errorMessage().ifEmpty { "empty response" })

    private suspend fun <T> store(write: suspend () -> T): ApiResponse<T> = try {
        ApiResponse.success(write())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResponse.error(e.message ?: e.javaClass.simpleName)
    }
}
