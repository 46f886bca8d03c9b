/*
 * Keeps the app list screen's state in one StateFlow of MainUiState, in step with the user's
 * filters and with background fetches. Filter setters change the criteria in the state and then
 * reload the list from the database; all but search also store the choice in PreferencesService.
 * loadData may start three remote fetches at once. Each fetch reloads the list on success or
 * stores its error message. A shared counter of running fetches drives the loading flag, and
 * further pages are appended by cursor.
 */
package de.norvoria.fdroidbuildstatus.viewmodel

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.model.AppListCriteria
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.StatusFilter
import de.norvoria.fdroidbuildstatus.repository.AppRepository
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val preferencesService: PreferencesService,
    private val dbAdapter: DbAdapter,
    private val repository: AppRepository
) : ViewModel() {


    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    /**
     * Counts fetch coroutines started by loadData that have not finished; isLoading stays true
     * while it is above zero, and loadData returns early while it is.
     */
    private val runningFetches = AtomicInteger(0)

    /**
     * Filters start from stored preferences, while search keeps the default that AppListCriteria
     * gives it.
     */
    init {
        // Initialize criteria from preferences
        _uiState.update { state ->
            state.copy(
                criteria = state.criteria.copy(
                    buildCycle = preferencesService.buildCycleFilter,
                    statusFilter = preferencesService.statusFilter,
                    favouritesFilter = preferencesService.isFavouritesFilter
                )
            )
        }
    }

    fun setBuildCycleFilter(filter: BuildCycle) {
        preferencesService.buildCycleFilter = filter
        updateCriteria { it.copy(buildCycle = filter) }
    }

    fun setStatusFilter(filter: StatusFilter) {
        preferencesService.statusFilter = filter
        updateCriteria { it.copy(statusFilter = filter) }
    }

    fun toggleFavouriteFilter() {
        // Preferences and state are always written together here, so reading the old value from
        // preferences matches the criteria.
        val newValue = !preferencesService.isFavouritesFilter
        preferencesService.isFavouritesFilter = newValue
        updateCriteria { it.copy(favouritesFilter = newValue) }
    }

    fun setSearch(search: String?) {
        // The predicate strips spaces and control characters at both ends; null stays null, and an
        // all-blank entry becomes an empty string, not null.
        val trimmed = search?.trim { it <= ' ' }
        updateCriteria { it.copy(search = trimmed) }
    }

    private fun updateCriteria(change: (AppListCriteria) -> AppListCriteria) {
        _uiState.update { state ->
            state.copy(criteria = change(state.criteria))
        }
        // The reload is launched after the update, so it reads the new criteria from
        // _uiState.value.
        reloadList()
    }

    fun toggleFavourite(app: App) {
        viewModelScope.launch {
            // The new flag is taken from the caller's copy of the app; only list entries with the
            // same id are replaced, and all others are kept as they are.
            val favourite = !app.favourite
            dbAdapter.toggleFavourite(app.id)
            // Patch the item in the current list
            _uiState.update { state ->
                state.copy(
                    appList = state.appList.map { if (it.id == app.id) it.copy(favourite = favourite) else it }
                )
            }
        }
    }

    fun loadData(forceUpdate: Boolean = false) {
        // While any fetch runs, a second call neither reloads nor starts more fetches.
        if (isInProgress()) return

        // Shows what the database already holds before any remote data arrives.
        reloadList()
        val lastUpdateLoaded = preferencesService.lastUpdateLoaded
        // Without forceUpdate a remote refresh runs at most once per hour after the last recorded
        // load.
        if (forceUpdate || System.currentTimeMillis() - lastUpdateLoaded >= DateUtils.HOUR_IN_MILLIS) {
            // The three fetches run independently, and each one counts itself in and out. If
            // several fail, each overwrites errorMessage, so the last one to fail is the message
            // left.
            viewModelScope.launch {
                startProgress()
                val updateResponse = repository.getUpdate()
                if (updateResponse.isSuccess()) {
                    reloadList()
                } else {
                    _uiState.update { it.copy(errorMessage = updateResponse.errorMessage()) }
                }
                stopProgress()
            }
            viewModelScope.launch {
                startProgress()
                val buildResponse = repository.getBuild()
                if (buildResponse.isSuccess()) {
                    reloadList()
                } else {
                    _uiState.update { it.copy(errorMessage = buildResponse.errorMessage()) }
                }
                stopProgress()
            }
            viewModelScope.launch {
                startProgress()
                val runningResponse = repository.getRunning()
                if (runningResponse.isSuccess()) {
                    reloadList()
                } else {
                    _uiState.update { it.copy(errorMessage = runningResponse.errorMessage()) }
                }
                stopProgress()
            }
            // The time is recorded when the fetches are launched, not when they end, so failed
            // fetches also wait out the hour unless forced.
            preferencesService.setLastUpdateLoadedNow()
        }
    }

    fun reloadList() {
        viewModelScope.launch {
            // The criteria are read when the coroutine runs; the first page replaces the list and
            // sets the cursor for loadMoreItems.
            val state = _uiState.value
            val buildRuns = dbAdapter.loadBuildRuns()
            val page = dbAdapter.loadAppBuilds(state.criteria)
            _uiState.update { current ->
                current.copy(
                    appList = page.apps,
                    buildRuns = buildRuns,
                    nextCursor = page.nextCursor
                )
            }
        }
    }

    fun loadMoreItems() {
        val state = _uiState.value
        // A null cursor means there are no more pages, so nothing is launched.
        val currentCursor = state.nextCursor ?: return
        viewModelScope.launch {
            val page = dbAdapter.loadAppBuilds(state.criteria, currentCursor)
            // The page is appended only to the list it was asked for: a repeated request or a
            // reload with other criteria meanwhile leaves the state as it is.
            _uiState.update { current ->
                if (current.nextCursor != currentCursor || current.criteria != state.criteria) return@update current
                current.copy(
                    appList = current.appList + page.apps,
                    nextCursor = page.nextCursor
                )
            }
        }
    }

    private fun startProgress() {
        runningFetches.incrementAndGet()
        _uiState.update { it.copy(isLoading = true) }
    }

    private fun stopProgress() {
        // With three fetches the count goes 3, 2, 1, 0, and only the last one to finish clears
        // isLoading.
        if (runningFetches.decrementAndGet() == 0) {
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    private fun isInProgress(): Boolean {
        return runningFetches.get() > 0
    }

    /**
     * Once the error has been shown, this stops it from being shown again.
     */
    fun clearErrorMessage() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
