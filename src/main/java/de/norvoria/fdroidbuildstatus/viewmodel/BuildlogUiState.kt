/*
 * Build log screen state: loading flag, lines, error text, not-found flag.
 */
package de.norvoria.fdroidbuildstatus.viewmodel

data class BuildlogUiState(
    val isLoading: Boolean = false,
    val lines: List<String> = emptyList(),
    val errorMessage: String? = null,
    val logNotFound: Boolean = false,
)
