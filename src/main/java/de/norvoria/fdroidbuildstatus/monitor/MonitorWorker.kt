/*
 * Runs as a WorkManager coroutine worker built by assisted injection. doWork refreshes the running
 * and build cycles through AppRepository, which stores them, then reads favourites, run starts and
 * builds back from DbAdapter. Each notification follows the order check, post, mark against the
 * notifications table, keyed by cycle, run start, app id and version code. The companion enqueues
 * the worker as unique periodic work that waits for a network connection.
 */
package de.norvoria.fdroidbuildstatus.monitor

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import de.norvoria.fdroidbuildstatus.adapter.db.PUBLISH_WATERMARK_START
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient
import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.repository.AppRepository
import de.norvoria.fdroidbuildstatus.utils.FormatUtils
import de.norvoria.fdroidbuildstatus.utils.Notifier
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import java.util.concurrent.TimeUnit

/**
 * The periodic check: refreshes the running and build status, then notifies each build of a
 * favourite in a cycle whose notifications are switched on, and each new F-Droid publish (the newest
 * published version) of a favourite. The notifications table keeps every notification to one post.
 */
class MonitorWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val preferencesService: PreferencesService,
    private val repository: AppRepository,
    private val dbAdapter: DbAdapter,
    private val fdroidClient: FdroidClient,
    private val notifier: Notifier,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Both refreshes run first so that the builds read below are fresh. A failed refresh only
        // turns the result into a retry; notifications still go out from the stored data.
        val refreshed = listOf(repository.getRunning(), repository.getBuild()).all { it.isSuccess() }
        val cycles = listOfNotNull(
            BuildCycle.RUNNING.takeIf { preferencesService.notifyRunningBuilds },
            BuildCycle.BUILD.takeIf { preferencesService.notifyFinishedBuilds },
        )
        val favourites = dbAdapter.loadFavourites()
        if (cycles.isNotEmpty()) {
            // Keying by run start lets a new run of a cycle notify the same version again. A cycle
            // with no stored run, or no start, uses 0.
            val starts = cycles.associateWith { dbAdapter.loadBuildRun(it)?.start ?: 0L }
            // Falls back to the favourite as loaded when its builds can't be loaded.
            favourites.forEach { notifyBuilds(dbAdapter.loadAppBuilds(it.id) ?: it, starts) }
        }
        // This does not depend on the cycles list, so it runs even with both build switches off.
        if (preferencesService.notifyPublish) favourites.forEach { notifyPublish(it) }
        // Retry makes WorkManager run the check again after its backoff.
        return if (refreshed) Result.success() else Result.retry()
    }

    private suspend fun notifyBuilds(app: App, starts: Map<BuildCycle, Long>) {
        for (build in app.appBuilds) {
            // Skips cycles that are not in starts, e.g. a RUNNING build while only finished-build
            // notifications are on.
            val start = starts[build.buildRunType] ?: continue
            if (dbAdapter.isNotified(build.buildRunType, start, app.id, build.versionCode)) continue
            notifier.notifyNewBuild(app.name ?: app.id, build.buildRunType,
                FormatUtils.formatVersion(build.versionCode, build.versionName), build.status)
            dbAdapter.markNotified(build.buildRunType, start, app.id, build.versionCode)
        }
    }

    /** Notifies the newest published version once; older ones were out before it. */
    private suspend fun notifyPublish(app: App) {
        // A failed or empty answer returns without notifying. Of version codes 10 and 11, only 11
        // is considered.
        val published = fdroidClient.getPublishedVersions(app.id).value()?.packages?.maxByOrNull { it.versionCode } ?: return
        // The fixed start means each version code of an app is notified at most once while its
        // mark is stored.
        if (dbAdapter.isNotified(BuildCycle.PUBLISH, PUBLISH_WATERMARK_START, app.id, published.versionCode)) return
        notifier.notifyPublish(app.id, app.name, FormatUtils.formatVersion(published.versionCode, published.versionName))
        dbAdapter.markNotified(BuildCycle.PUBLISH, PUBLISH_WATERMARK_START, app.id, published.versionCode)
    }

    companion object {
        const val WORK_NAME = "monitor"

        /** Runs the check every [hours] hours, the first one after [hours]; [replace] applies a new interval. */
        fun schedule(context: Context, hours: Long, replace: Boolean) {
            // With hours = 6, the first check comes about 6 hours after scheduling and then every
            // 6 hours.
            val request = PeriodicWorkRequestBuilder<MonitorWorker>(hours, TimeUnit.HOURS)
                .setInitialDelay(hours, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // KEEP leaves work that is already scheduled as it is; UPDATE gives it the new
            // interval.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                if (replace) ExistingPeriodicWorkPolicy.UPDATE else ExistingPeriodicWorkPolicy.KEEP,
                request,
            )
        }
    }
}
