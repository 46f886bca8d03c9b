/*
 * Loads a build log for a package id and version code and exposes it to the UI as a state flow,
 * while download requests are sent as one-off events on a shared flow. Each fetch sets the loading
 * flag at once, before its coroutine runs, and clears it when the response is handled. A not-found
 * response sets a dedicated flag rather than an error message. The two clear methods reset those
 * flags once the UI has shown them.
 */
package de.norvoria.fdroidbuildstatus.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.norvoria.fdroidbuildstatus.adapter.ApiResponse
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient
import de.norvoria.fdroidbuildstatus.utils.LoglinesBuffer
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import java.io.BufferedReader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BuildlogViewModel @Inject constructor(
    private val preferencesService: PreferencesService,
    private val fdroidClient: FdroidClient,
) : ViewModel() {

    private val _uiState = MutableStateFlow(BuildlogUiState())
    val uiState: StateFlow<BuildlogUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<BuildlogEvent>()
    val events: SharedFlow<BuildlogEvent> = _events.asSharedFlow()

    fun fetchBuildLog(id: String, versionCode: Long, retryCount: Int = 0) {
        // logNotFound is reset here so a flag left from an earlier fetch does not survive a new
        // attempt.
        _uiState.update { it.copy(isLoading = true, errorMessage = null, logNotFound = false) }
        viewModelScope.launch {
            val response = fdroidClient.getBuildLog(id, versionCode)
            if (response.isSuccess()) {
                try {
                    val lines = withContext(Dispatchers.IO) {
                        val reader = BufferedReader(response.value())
                        // Lines pass through a LoglinesBuffer sized by the maxLogLines preference.
                        // The joined text is then split back into lines, dropping empty ones:
                        // "a\n\nb" yields ["a", "b"].
                        val buffer = LoglinesBuffer(preferencesService.maxLogLines)
                        reader.lines().forEach { buffer.add(it) }
                        buffer.toString().split("\n").filter { it.isNotEmpty() }
                    }
                    // a log with a single line is fetched again, up to three retries
                    if (lines.size == 1 && retryCount < 3) {
                        // The recursive call sets isLoading again and launches a fresh coroutine.
                        // retryCount runs 0, 1, 2, so there are at most four fetches before a
                        // one-line log is shown.
                        fetchBuildLog(id, versionCode, retryCount + 1)
                    } else {
                        _uiState.update { it.copy(isLoading = false, lines = lines) }
                    }
                } catch (e: Exception) {
                    // If the exception has no message, errorMessage stays null and only the
                    // loading flag changes.
                    _uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
                }
            } else if (response.status() == ApiResponse.Status.NOT_FOUND) {
                _uiState.update { it.copy(isLoading = false, logNotFound = true) }
            } else {
                _uiState.update { it.copy(isLoading = false, errorMessage = response.errorMessage()) }
            }
        }
    }

    fun fetchBuildLogForDownload(id: String, versionCode: Long, uri: Uri) {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                fdroidClient.getBuildLog(id, versionCode)
            }
            // Loading is cleared before branching, so each outcome below only has to set its own
            // flag.
            _uiState.update { it.copy(isLoading = false) }
            if (response.isSuccess()) {
                // A successful response is expected to carry a value. With no replay configured,
                // the event reaches only collectors that are already subscribed.
                _events.emit(BuildlogEvent.DownloadReady(response.value()!!, uri))
            } else if (response.status() == ApiResponse.Status.NOT_FOUND) {
                _uiState.update { it.copy(logNotFound = true) }
            } else {
                _uiState.update { it.copy(errorMessage = response.errorMessage()) }
            }
        }
    }

    fun logUri(id: String, versionCode: Long): Uri? = fdroidClient.logUri(id, versionCode)

    fun clearErrorMessage() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    fun clearLogNotFound() {
        _uiState.update { it.copy(logNotFound = false) }
    }
}
