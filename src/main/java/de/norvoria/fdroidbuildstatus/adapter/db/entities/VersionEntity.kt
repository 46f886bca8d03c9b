package de.norvoria.fdroidbuildstatus.adapter.db.entities

import androidx.room.Entity

/** The version name of an app's version code (versionCode stored as text). */
@Entity(tableName = "versions", primaryKeys = ["id", "versionCode"])
data class VersionEntity(
    val id: String,
    val versionCode: Long,
    val versionName: String?,
)
