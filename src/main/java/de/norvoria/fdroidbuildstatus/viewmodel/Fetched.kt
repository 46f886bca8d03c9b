package de.norvoria.fdroidbuildstatus.viewmodel

// Result of a lookup: either Found with a value, or NotFound when the value definitely doesn't exist.
sealed interface Fetched<out T> {
    data class Found<T>(val value: T) : Fetched<T>
    /**
     * As a Fetched<Nothing>, this single object serves every T.
     */
    data object NotFound : Fetched<Nothing>
}
