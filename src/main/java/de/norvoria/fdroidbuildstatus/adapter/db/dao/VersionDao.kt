package de.norvoria.fdroidbuildstatus.adapter.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import de.norvoria.fdroidbuildstatus.adapter.db.entities.VersionEntity

@Dao
interface VersionDao {

    /** A stored version name of the same id and versionCode is overwritten. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVersions(versions: List<VersionEntity>)
}
