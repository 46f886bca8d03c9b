/*
 * Declares the Room database with one abstract accessor for each of four DAOs; AppDatabase_Impl
 * supplies the instances that these accessors return.
 */
package de.norvoria.fdroidbuildstatus.adapter.db

import androidx.room.RoomDatabase
import de.norvoria.fdroidbuildstatus.adapter.db.dao.AppDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.BuildDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.NotificationDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.VersionDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao

    abstract fun buildDao(): BuildDao

    abstract fun notificationDao(): NotificationDao
    abstract fun versionDao(): VersionDao
}
