package de.norvoria.fdroidbuildstatus.adapter.db.entities

import androidx.room.Entity

/** A row of `builds`; buildRunType and status hold BuildCycle and BuildStatus names, versionCode is stored as text. */
@Entity(tableName = "builds", primaryKeys = ["buildRunType", "id", "versionCode"])
data class BuildEntity(
    val buildRunType: String,
    val id: String,
    val versionCode: Long,
    val status: String?,
    val error: String? = null,
)
