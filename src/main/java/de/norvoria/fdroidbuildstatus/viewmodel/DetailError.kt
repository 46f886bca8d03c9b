/*
 * Tells metadata failures apart from published-versions failures, each carrying an optional
 * message.
 */
package de.norvoria.fdroidbuildstatus.viewmodel

sealed interface DetailError {
    val message: String?
    data class Metadata(override val message: String?) : DetailError
    data class PublishedVersions(override val message: String?) : DetailError
}
