package de.norvoria.fdroidbuildstatus.adapter.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of `apps`; the flags are stored as 0 or 1. */
@Suppress("PropertyName")
@Entity(tableName = "apps")
data class AppEntity(
    @PrimaryKey val id: String,
    val name: String?,
    val favourite: Boolean,
    val disabled: Boolean,
    val needs_update: Boolean,
    val sourceCode: String?,
    val archived: Boolean,
    val noPackages: Boolean,
    val noUpdateCheck: Boolean,
)
