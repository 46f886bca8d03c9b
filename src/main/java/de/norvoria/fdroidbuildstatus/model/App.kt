package de.norvoria.fdroidbuildstatus.model

data class App(
    val id: String,
    val name: String? = null,
    val favourite: Boolean = false,
    val sourceCode: String? = null,
    val isDisabled: Boolean = false,
    val needsUpdate: Boolean = false,
    val isArchived: Boolean = false,
    val noPackages: Boolean = false,
    val noUpdateCheck: Boolean = false,
    val appBuilds: Set<AppBuild> = emptySet(),
) {
    /** True when none of the app status flags (disabled, archived, needs update, no packages, no update check) is set. */
    fun hasNoBuildStatusProperties(): Boolean =
        !isDisabled && !isArchived && !needsUpdate && !noPackages && !noUpdateCheck
}
