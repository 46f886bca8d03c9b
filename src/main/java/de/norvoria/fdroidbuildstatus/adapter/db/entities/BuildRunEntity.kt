package de.norvoria.fdroidbuildstatus.adapter.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of `build_runs`, one per build cycle; times are epoch millis. */
@Entity(tableName = "build_runs")
data class BuildRunEntity(
    @PrimaryKey val buildRunType: String,
    val start: Long?,
    val end: Long?,
    val lastModified: Long?,
    val lastUpdated: Long?,
    val maxBuildTimeReached: Boolean?,
    val subcommand: String?,
    val commitId: String?,
)
