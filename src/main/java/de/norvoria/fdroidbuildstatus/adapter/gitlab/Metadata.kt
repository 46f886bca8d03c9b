package de.norvoria.fdroidbuildstatus.adapter.gitlab

/** What the app reads from an fdroiddata metadata file. */
data class Metadata(val appName: String?, val sourceCode: String?, val builds: List<MetadataBuild>) {
    /** (versionCode, versionName) of the build with the highest versionCode. */
    val highestVersion: Pair<Long, String>?
        get() = builds.maxByOrNull { it.versionCode }?.let { it.versionCode to (it.versionName ?: "") }
}

data class MetadataBuild(val versionCode: Long, val versionName: String? = null)
