/*
 * Holds the state of the detail screen for one app. loadApp shows the stored app first, then
 * starts two separate network fetches, one for published versions and one for metadata, each in
 * its own coroutine. Both fetches go through fetchWithProgress, which counts how many are running
 * so the loading flag clears only after the last one ends. Metadata results are merged into the
 * app already in state. Every change goes through update on one StateFlow, so concurrent
 * coroutines never overwrite each other's fields.
 */
package de.norvoria.fdroidbuildstatus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.norvoria.fdroidbuildstatus.adapter.ApiResponse
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient
import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.repository.AppRepository
import de.norvoria.fdroidbuildstatus.utils.FormatUtils
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DetailViewModel @Inject constructor(
    private val dbAdapter: DbAdapter,
    private val fdroidClient: FdroidClient,
    private val repository: AppRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(DetailUiState())
    val uiState: StateFlow<DetailUiState> = _uiState.asStateFlow()

    /**
     * Shared by concurrent fetches. With two running, the count goes 1, 2, then 1 with loading
     * still true, then 0, which clears it.
     */
    private val runningFetches = AtomicInteger(0)

    fun loadApp(id: String) {
        viewModelScope.launch {
            // Tries the app with its builds, then the bare app row, then a new App holding only
            // the id, so state always gets a non-null app.
            val app = dbAdapter.loadAppBuilds(id)
                ?: dbAdapter.loadApp(id)
                ?: App(id)
            _uiState.update { it.copy(app = app) }

            // These run after the app is set, so metadata has an app to enrich. Each call returns
            // right after launching, so both fetches run at the same time.
            fetchPublishedVersions(id)
            fetchMetadata(id)
        }
    }

    private fun fetchMetadata(id: String) {
        // Once a Found or NotFound result is stored, a repeated loadApp skips this fetch. An error
        // leaves the field null, so a later call retries.
        if (_uiState.value.metadataVersion != null) return
        viewModelScope.launch {
            // A missing highest version becomes NotFound. An existing build versionName is kept,
            // and only null names are filled from metadata builds with the same versionCode. If
            // metadata repeats a code, associate keeps the last name.
            fetchWithProgress(
                fetch = { repository.getFdroidDataMetadata(id) },
                onSuccess = { metadata ->
                    val metadataVersion = metadata.highestVersion?.let { (code, name) ->
                        Fetched.Found(FormatUtils.formatVersion(code, name))
                    } ?: Fetched.NotFound

                    // Enrich build versionName from metadata
                    val versionNameByCode = metadata.builds.associate { it.versionCode to it.versionName }
                    _uiState.update { state ->
                        state.copy(
                            metadataVersion = metadataVersion,
                            app = state.app?.let { app ->
                                app.copy(
                                    name = metadata.appName ?: app.name,
                                    sourceCode = metadata.sourceCode,
                                    appBuilds = app.appBuilds.map { build ->
                                        build.copy(
                                            versionName = build.versionName
                                                ?: versionNameByCode[build.versionCode]
                                        )
                                    }.toSet()
                                )
                            }
                        )
                    }
                },
                onNotFound = { _uiState.update { it.copy(metadataVersion = Fetched.NotFound) } },
                onError = { msg -> _uiState.update { it.copy(error = DetailError.Metadata(msg)) } }
            )
        }
    }

    private suspend fun <T> fetchWithProgress(
        fetch: suspend () -> ApiResponse<T>,
        onSuccess: (T) -> Unit,
        onNotFound: () -> Unit,
        onError: (String) -> Unit
    ) {
        startProgress()
        val response = fetch()
        stopProgress()
        when {
            // A success with a null value calls neither callback, so the field stays null.
            response.isSuccess() -> response.value()?.let(onSuccess)
            // Only NOT_FOUND is handled separately. Every other failed status reaches onError with
            // the response message.
            response.status() == ApiResponse.Status.NOT_FOUND -> onNotFound()
            else -> onError(response.errorMessage())
        }
    }

    private fun fetchPublishedVersions(id: String) {
        // Same rule as the metadata fetch: a stored result stops a refetch, and an error allows
        // one.
        if (_uiState.value.publishedVersions != null) return
        viewModelScope.launch {
            fetchWithProgress(
                fetch = { fdroidClient.getPublishedVersions(id) },
                onSuccess = { versions ->
                    _uiState.update {
                        // Each package pair is destructured name-first but passed to formatVersion
                        // code-first.
                        it.copy(publishedVersions = Fetched.Found(
                            versions.packages.map { (versionName, versionCode) ->
                                FormatUtils.formatVersion(versionCode, versionName)
                            }
                        ))
                    }
                },
                onNotFound = { _uiState.update { it.copy(publishedVersions = Fetched.NotFound) } },
                onError = { msg -> _uiState.update { it.copy(error = DetailError.PublishedVersions(msg)) } }
            )
        }
    }

    fun toggleFavourite() {
        // Does nothing until an app has been loaded.
        val app = _uiState.value.app ?: return
        viewModelScope.launch {
            // The toggled flag is built from the app read before launch, and only that flag of the
            // current app changes after the database call returns, so fetched metadata stays.
            val favourite = !app.favourite
            dbAdapter.toggleFavourite(app.id)
            _uiState.update { it.copy(app = it.app?.copy(favourite = favourite)) }
        }
    }

    private fun startProgress() {
        runningFetches.incrementAndGet()
        _uiState.update { it.copy(isLoading = true) }
    }

    private fun stopProgress() {
        if (runningFetches.decrementAndGet() == 0) {
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    fun clearError() {
        // Clears only the error and leaves the app and fetched versions in place.
        _uiState.update { it.copy(error = null) }
    }
}
