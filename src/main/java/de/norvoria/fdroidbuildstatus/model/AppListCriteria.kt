/*
 * Filters for the app list: cycle, status, favourites-only and search text.
 */
package de.norvoria.fdroidbuildstatus.model

data class AppListCriteria(
    val buildCycle: BuildCycle = BuildCycle.NONE,
    val statusFilter: StatusFilter = StatusFilter.ALL,
    val favouritesFilter: Boolean = false,
    val search: String? = null,
)
