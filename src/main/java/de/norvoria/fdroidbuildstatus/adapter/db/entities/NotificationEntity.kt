package de.norvoria.fdroidbuildstatus.adapter.db.entities

import androidx.room.Entity

/** A notification already shown for a build of a run (versionCode stored as text). */
@Entity(tableName = "notifications", primaryKeys = ["buildRunType", "start", "id", "versionCode"])
data class NotificationEntity(
    val buildRunType: String,
    val start: Long,
    val id: String,
    val versionCode: Long,
)
