/*
 * Runs DownloadFdroidIndexWorker and MonitorWorker through a test WorkManager against a
 * MockWebServer. The server answers with canned bodies from a shared path-to-body map. The tests
 * check stored app names, the repo-index flag and the titles of posted notifications. The server
 * starts once per class, and its URL is put into system properties before any worker builds its
 * client. Each test clears the map and reinitialises WorkManager with the application's worker
 * factory. titles() reads every notification the shadow manager holds, so counts add up across
 * runs within one test.
 */
package de.norvoria.fdroidbuildstatus

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import de.norvoria.fdroidbuildstatus.adapter.db.AppListSelection
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import de.norvoria.fdroidbuildstatus.di.DatabaseModule
import de.norvoria.fdroidbuildstatus.monitor.MonitorWorker
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap

/** Both workers run through WorkManager with the application's HiltWorkerFactory, the local server and the app's database. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app = ApplicationProvider.getApplicationContext<FdroidBuildStatusApplication>()
    /**
     * The checks read the workers' writes through this adapter, so they hold only if this provider
     * opens the database the workers use.
     */
    private val db = DatabaseModule().provideAppDatabase(app)
    private val dbAdapter = DbAdapter(db.appDao(), db.buildDao(), db.versionDao(), db.notificationDao(), AppListSelection())

    @Before
    fun setUp() {
        // The map lives in the companion object and outlives each test instance, so it is emptied
        // here to keep one test's bodies out of the next.
        files.clear()
        // Granted before any worker runs, so that posting notifications does not depend on the
        // permission state.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Reusing the application's worker factory lets the workers be built with their injected
        // dependencies. SynchronousExecutor runs WorkManager's internal tasks inline.
        val config = Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
    }

    @After
    fun tearDown() {
        db.close()
        // Clears the test WorkManager singleton, so the next setUp can initialise a fresh one.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun indexWorkerStoresNamesAndFlag() = runBlocking {
        // Covers both name forms: a top-level name, and a name found only under localized en-US.
        files["/repo/index-v1.json"] = """{"repo": {}, "apps": [{"packageName": "a", "name": "Alpha"},
            {"packageName": "b", "localized": {"en-US": {"name": "Beta"}}}]}"""
        assertEquals(WorkInfo.State.SUCCEEDED, run(DownloadFdroidIndexWorker::class.java))
        assertTrue(app.preferencesService.isRepoIndexLoaded)
        assertEquals("Alpha", dbAdapter.loadApp("a")?.name)
        assertEquals("Beta", dbAdapter.loadApp("b")?.name)
    }

    @Test
    fun indexWorkerFailsWhenServerFails() {
        // No file is registered, so the dispatcher answers 500. The worker must then fail and
        // leave the flag unset.
        assertEquals(WorkInfo.State.FAILED, run(DownloadFdroidIndexWorker::class.java))
        assertFalse(app.preferencesService.isRepoIndexLoaded)
    }

    @Test
    fun monitorNotifiesNewBuildsOfFavouritesOnce() = runBlocking {
        // Publish is off, so no published-versions file is needed here.
        switches(running = true, finished = true, publish = false)
        dbAdapter.addFavourite("fav")
        // Only "fav" is a favourite, so the builds of "other" in both cycles must not notify.
        files["/repo/status/build.json"] = """{"startTimestamp": 1000, "successfulBuilds": [
            {"appid": "fav", "versionCode": 10, "versionName": "1.0"}, {"appid": "other", "versionCode": 20}]}"""
        // Running failures are rows of [appid, versionCode, error] without a version name, so
        // their title shows only the code.
        files["/repo/status/running.json"] = """{"startTimestamp": 2000, "failedBuilds": [["fav", 11, "broken"], ["other", 21, ""]]}"""

        assertEquals(WorkInfo.State.SUCCEEDED, run(MonitorWorker::class.java))
        // The list is sorted because the order between the two cycles is not asserted. A title has
        // the form "appid: new build <name> (<code>)" when a version name exists, and "appid: new
        // build <code>" otherwise.
        assertEquals(listOf("fav: new build 1.0 (10) in the Build cycle", "fav: new build 11 in the Running cycle"), titles().sorted())

        // A second run over unchanged data must post nothing, so notified builds are remembered
        // between runs.
        run(MonitorWorker::class.java)
        assertEquals(2, titles().size)

        // A new start timestamp and the new code 12 give exactly one more notification, which
        // brings the total to 3.
        files["/repo/status/build.json"] = """{"startTimestamp": 3000, "successfulBuilds": [{"appid": "fav", "versionCode": 12}]}"""
        run(MonitorWorker::class.java)
        assertEquals(3, titles().size)
        assertTrue("fav: new build 12 in the Build cycle" in titles())
    }

    @Test
    fun monitorRespectsEachSwitch() = runBlocking {
        dbAdapter.addFavourite("fav")
        files["/repo/status/build.json"] = """{"startTimestamp": 1000, "successfulBuilds": [{"appid": "fav", "versionCode": 10}]}"""
        files["/repo/status/running.json"] = """{"startTimestamp": 2000, "successfulBuilds": [{"appid": "fav", "versionCode": 11}]}"""
        // Two published versions are served, but only "0.9 (9)" is expected to be announced.
        files["/api/v1/packages/fav"] = """{"packageName": "fav", "packages": [{"versionName": "0.9", "versionCode": 9}, {"versionName": "0.8", "versionCode": 8}]}"""

        switches(running = false, finished = false, publish = false)
        // With every switch off the work still succeeds, but nothing is posted.
        assertEquals(WorkInfo.State.SUCCEEDED, run(MonitorWorker::class.java))
        assertEquals(emptyList<String>(), titles())

        switches(running = false, finished = true, publish = false)
        // The finished switch covers only the Build cycle, so the running build 11 stays silent.
        run(MonitorWorker::class.java)
        assertEquals(listOf("fav: new build 10 in the Build cycle"), titles())

        switches(running = false, finished = true, publish = true)
        run(MonitorWorker::class.java)
        // Two runs with publish on still give one publish title, and the Build title is not
        // repeated.
        run(MonitorWorker::class.java)
        assertEquals(listOf("fav 0.9 (9) published", "fav: new build 10 in the Build cycle"), titles().sorted())
    }

    /**
     * commit() writes synchronously, so the next worker run reads the new switches.
     */
    private fun switches(running: Boolean, finished: Boolean, publish: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.PREF_NOTIFY_RUNNING_BUILDS), running)
            .putBoolean(app.getString(R.string.PREF_NOTIFY_FINISHED_BUILDS), finished)
            .putBoolean(app.getString(R.string.PREF_NOTIFY_PUBLISH), publish)
            .commit()
    }

    private fun titles(): List<String> = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE).orEmpty() }

    // A CoroutineWorker finishes on another thread: wait for the end while idling the main looper.
    private fun run(worker: Class<out ListenableWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val workManager = WorkManager.getInstance(app)
        // result.get() blocks until the enqueue has been applied, so the state lookup below finds
        // the request.
        workManager.enqueue(request).result.get()
        // The loop ends when the work finishes or after 10 seconds. An unfinished state is
        // returned as is and fails the caller's assertion.
        val deadline = System.currentTimeMillis() + 10_000
        var info = workManager.getWorkInfoById(request.id).get()!!
        while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets the worker thread make progress between checks.
            Thread.sleep(10)
            info = workManager.getWorkInfoById(request.id).get()!!
        }
        return info.state
    }

    companion object {
        private val server = MockWebServer()
        /**
         * The dispatcher reads this map on the server's thread while tests write to it on the test
         * thread.
         */
        private val files = ConcurrentHashMap<String, String>()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                // Any path not in the map gets 500, which the failure test relies on.
                override fun dispatch(request: RecordedRequest) =
                    files[request.path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500)
            }
            server.start()
            // Both base URLs point at the same server root, so F-Droid and GitLab paths are served
            // from one map.
            System.setProperty("fdroidbuildstatus.fdroid.url", server.url("/").toString())
            System.setProperty("fdroidbuildstatus.gitlab.url", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.shutdown()
            // Cleared so that later test classes do not inherit this server's address.
            System.clearProperty("fdroidbuildstatus.fdroid.url")
            System.clearProperty("fdroidbuildstatus.gitlab.url")
        }
    }
}
