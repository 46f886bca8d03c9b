package de.norvoria.fdroidbuildstatus.adapter.fdroid

/** The package API's answer for one app: its published packages, newest first. */
data class PublishedVersions(val packages: List<PublishedPackage> = emptyList())

data class PublishedPackage(val versionName: String, val versionCode: Long)
