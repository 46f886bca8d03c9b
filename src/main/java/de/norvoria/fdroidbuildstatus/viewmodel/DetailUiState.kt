/*
 * Immutable state for one app's detail view.
 */
package de.norvoria.fdroidbuildstatus.viewmodel

import de.norvoria.fdroidbuildstatus.model.App

/**
 * A null Fetched field holds no lookup result at all, unlike NotFound, which marks the value as
 * absent.
 */
data class DetailUiState(
    val app: App? = null,
    val publishedVersions: Fetched<List<String>>? = null,
    val metadataVersion: Fetched<String>? = null,
    val isLoading: Boolean = false,
    val error: DetailError? = null,
)
