/*
 * Checks what the application sets up at start under Robolectric. This covers the notification
 * channel, the periodic monitor work and its interval, Hilt injection into an activity and a
 * fragment, and the worker factory in its WorkManager configuration. Tests that inspect scheduled
 * work install a fresh test WorkManager first, and the After hook drops it again so no schedule
 * leaks into the next test. A MockWebServer that answers every request with 404 is started once
 * for the class. Its URL goes into two system properties, which are cleared when the class ends.
 */
package de.norvoria.fdroidbuildstatus

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import de.norvoria.fdroidbuildstatus.monitor.MonitorWorker
import de.norvoria.fdroidbuildstatus.utils.Notifier
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FdroidBuildStatusApplicationTest {
    private val app = ApplicationProvider.getApplicationContext<FdroidBuildStatusApplication>()

    @After
    fun resetWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun applicationStartsWithChannelAndMonitor() {
        // The channel must already exist from the application start that Robolectric ran before
        // the test.
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(Notifier.CHANNEL_ID))
        // WorkManager outlives the test's application: start again on a clean one to see what the start schedules
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Calling onCreate again repeats the start against the clean WorkManager just installed.
        app.onCreate()
        assertEquals(WorkInfo.State.ENQUEUED, monitor().state)
        // The interval preference counts hours, so a value of 5 would expect 5 * 3_600_000 =
        // 18_000_000 ms.
        assertEquals(app.preferencesService.updateInterval * HOUR, monitor().periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun anotherStartKeepsTheScheduledMonitor() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The second call with 12 must not replace the first, so the periodic work keeps its
        // 5-hour interval.
        MonitorWorker.schedule(app, 5, false)
        MonitorWorker.schedule(app, 12, false)
        assertEquals(5 * HOUR, monitor().periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun componentInjectsActivityAndFragment() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // assertSame proves the activity receives the application's own instances rather than new
        // ones.
        assertSame(app.preferencesService, main.preferencesService)
        assertSame(app.notifier, main.notifier)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The fragment is looked up by the settings container id, so SettingsActivity must have
        // attached it during setup.
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings) as SettingsActivity.SettingsFragment
        assertSame(app.preferencesService, fragment.preferencesService)
    }

    @Test
    fun hiltWorkerFactoryBuildsBothWorkers() {
        // The workers have no (Context, WorkerParameters) constructor: only the component can build them.
        val factory = app.workManagerConfiguration.workerFactory
        assertEquals(DownloadFdroidIndexWorker::class.java,
            TestListenableWorkerBuilder<DownloadFdroidIndexWorker>(app).setWorkerFactory(factory).build().javaClass)
        assertEquals(MonitorWorker::class.java, TestListenableWorkerBuilder<MonitorWorker>(app).setWorkerFactory(factory).build().javaClass)
    }

    /**
     * single() fails unless exactly one work item exists under the unique name, so a duplicate
     * schedule also breaks every test that calls it.
     */
    private fun monitor() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(MonitorWorker.WORK_NAME).get().single()

    companion object {
        // One hour in milliseconds, the unit of WorkManager's repeat interval.
        private const val HOUR = 3_600_000L
        private val server = MockWebServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                // Every path gets 404, so any request sent here fails at once.
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
            }
            server.start()
            // Both properties point at the root of the same local server and are cleared again in
            // stopServer.
            System.setProperty("fdroidbuildstatus.fdroid.url", server.url("/").toString())
            System.setProperty("fdroidbuildstatus.gitlab.url", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.shutdown()
            System.clearProperty("fdroidbuildstatus.fdroid.url")
            System.clearProperty("fdroidbuildstatus.gitlab.url")
        }
    }
}
