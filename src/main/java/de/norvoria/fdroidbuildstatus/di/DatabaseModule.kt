/*
 * Provides the Room database and its four DAOs as application-wide singletons. Each DAO is taken
 * from the one AppDatabase instance, so all of them work on the same database file.
 */
package de.norvoria.fdroidbuildstatus.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.norvoria.fdroidbuildstatus.adapter.db.AppDatabase
import de.norvoria.fdroidbuildstatus.adapter.db.dao.AppDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.BuildDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.NotificationDao
import de.norvoria.fdroidbuildstatus.adapter.db.dao.VersionDao
import javax.inject.Singleton

/**
 * Installed in SingletonComponent, so the Singleton scopes below last as long as the application.
 */
@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    /** Room instantiates the checked-in AppDatabase_Impl (schema version 15). */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "fdroid-build-status.db").build()

    /**
     * Every DAO provider depends on AppDatabase, so the first DAO request also builds the
     * database.
     */
    @Provides
    @Singleton
    fun provideAppDao(db: AppDatabase): AppDao = db.appDao()

    @Provides
    @Singleton
    fun provideBuildDao(db: AppDatabase): BuildDao = db.buildDao()

    @Provides
    @Singleton
    fun provideVersionDao(db: AppDatabase): VersionDao = db.versionDao()

    @Provides
    @Singleton
    fun provideNotificationDao(db: AppDatabase): NotificationDao = db.notificationDao()
}
