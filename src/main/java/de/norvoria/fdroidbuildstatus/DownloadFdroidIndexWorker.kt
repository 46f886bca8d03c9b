/*
 * Runs as a WorkManager job that asks AppRepository for the index and reports the outcome back to
 * WorkManager.
 */
package de.norvoria.fdroidbuildstatus

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.norvoria.fdroidbuildstatus.repository.AppRepository
import de.norvoria.fdroidbuildstatus.utils.PreferencesService

/** Loads the repository index, stores the app names from it and marks the index as loaded. */
class DownloadFdroidIndexWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val preferencesService: PreferencesService,
    private val repository: AppRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val response = repository.loadIndex()
        // A failed load returns failure, which WorkManager does not retry, and the loaded flag
        // stays as it was; only success sets isRepoIndexLoaded.
        if (!response.isSuccess()) {
            Log.w(TAG, "Loading the index failed: ${response.status()} ${response.errorMessage()}")
            return Result.failure()
        }
        preferencesService.isRepoIndexLoaded = true
        return Result.success()
    }

    private companion object {
        const val TAG = "DownloadFdroidIndex"
    }
}
