/*
 * The app list's status filter choices: build outcomes and app flags.
 */
package de.norvoria.fdroidbuildstatus.model

enum class StatusFilter {
    ALL, SUCCESSFUL_BUILD, FAILED_BUILD, MISSING_BUILD, DISABLED, ARCHIVED,
    NEEDS_UPDATE, NO_PACKAGES, NO_UPDATE_CHECK
}
