/*
 * Sets up process-wide services at start and gives WorkManager Hilt's worker factory, so workers
 * such as DownloadFdroidIndexWorker receive their dependencies.
 */
package de.norvoria.fdroidbuildstatus

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.norvoria.fdroidbuildstatus.monitor.MonitorWorker
import de.norvoria.fdroidbuildstatus.utils.Notifier
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import javax.inject.Inject

class FdroidBuildStatusApplication : Hilt_FdroidBuildStatusApplication(), Configuration.Provider {

    @Inject
    lateinit var preferencesService: PreferencesService

    @Inject
    lateinit var notifier: Notifier

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltWorkerFactoryEntryPoint {
        fun workerFactory(): HiltWorkerFactory
    }

    override fun onCreate() {
        super.onCreate()
        // The crash handler is installed first, so failures in the following setup steps already
        // reach it.
        CrashHandler.install(this)
        AppCompatDelegate.setDefaultNightMode(preferencesService.nightMode)
        notifier.createNotificationChannel()
        MonitorWorker.schedule(this, preferencesService.updateInterval, false)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(EntryPoints.get(this, HiltWorkerFactoryEntryPoint::class.java).workerFactory())
            .build()
}
