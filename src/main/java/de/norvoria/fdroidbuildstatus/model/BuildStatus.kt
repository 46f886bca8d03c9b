package de.norvoria.fdroidbuildstatus.model

/** The names are stored in `builds.status`. */
enum class BuildStatus { SUCCESS, FAILED, MISSING }
