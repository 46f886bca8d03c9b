package de.norvoria.fdroidbuildstatus.model

/** One page of the app list; [nextCursor] is the id to continue after, null on the last page. */
data class AppListPage(val apps: List<App>, val nextCursor: String?)
