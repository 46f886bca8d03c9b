/*
 * Immutable state for the main list view: loaded apps, build runs keyed by cycle, filter criteria,
 * a paging cursor, a loading flag and error text.
 */
package de.norvoria.fdroidbuildstatus.viewmodel

import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.model.AppListCriteria
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildRun

/**
 * The defaults give an empty, idle list with default criteria and no error.
 */
data class MainUiState(
    val appList: List<App> = emptyList(),
    val buildRuns: Map<BuildCycle, BuildRun> = emptyMap(),
    val isLoading: Boolean = false,
    val criteria: AppListCriteria = AppListCriteria(),
    val nextCursor: String? = null,
    val errorMessage: String? = null,
)
