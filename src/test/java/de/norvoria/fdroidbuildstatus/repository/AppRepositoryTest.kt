/*
 * Runs AppRepository end to end against a MockWebServer and an in-memory Room database, with no
 * mocks in between. setUp starts the server and publishes its URL through a system property before
 * NetworkModule and the two clients are built. Each test writes response bodies into `files` keyed
 * by request path, calls repository methods, and reads the results back through the same DbAdapter
 * the repository writes to. tearDown closes the database, stops the server and clears the
 * property, so the next test starts from a fresh state.
 */
package de.norvoria.fdroidbuildstatus.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import de.norvoria.fdroidbuildstatus.adapter.ApiResponse
import de.norvoria.fdroidbuildstatus.adapter.db.AppDatabase
import de.norvoria.fdroidbuildstatus.adapter.db.AppListSelection
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient
import de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabClient
import de.norvoria.fdroidbuildstatus.di.FdroidClientModule
import de.norvoria.fdroidbuildstatus.di.GitlabClientModule
import de.norvoria.fdroidbuildstatus.di.NetworkModule
import de.norvoria.fdroidbuildstatus.model.AppBuild
import de.norvoria.fdroidbuildstatus.model.AppListCriteria
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildStatus
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRepositoryTest {
    private val server = MockWebServer()
    /**
     * Keys must equal RecordedRequest.path exactly, including any query string; a path with no
     * entry is answered with 404.
     */
    private val files = mutableMapOf<String, String>()
    private lateinit var db: AppDatabase
    private lateinit var dbAdapter: DbAdapter
    private lateinit var repository: AppRepository

    @Before
    fun setUp() {
        // Every found file gets the same Last-Modified header, so the stored lastModified value is
        // predictable.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = files[request.path]
                ?.let { MockResponse().setBody(it).setHeader("Last-Modified", "Wed, 21 Oct 2015 07:28:00 GMT") }
                ?: MockResponse().setResponseCode(404)
        }
        server.start()
        // server.url("/") carries the port chosen at start(), so this must run after
        // server.start() and before the clients below are created.
        System.setProperty(NetworkModule.URL_PROPERTY, server.url("/").toString())
        val network = NetworkModule()
        val http = network.provideOkHttpClient(network.provideLoggingInterceptor())
        // allowMainThreadQueries lets DAO calls made on the test thread inside runBlocking go
        // through; Room rejects them otherwise.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        // This adapter instance is shared with the repository, so the assertions see exactly what
        // the repository stored.
        dbAdapter = DbAdapter(db.appDao(), db.buildDao(), db.versionDao(), db.notificationDao(), AppListSelection())
        repository = AppRepository(
            FdroidClient(FdroidClientModule().provideFdroidApi(http)),
            GitlabClient(GitlabClientModule().provideGitlabApi(http)),
            dbAdapter
        )
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
        System.clearProperty(NetworkModule.URL_PROPERTY)
    }

    @Test
    fun eachCycleIsStoredAndListed() = runBlocking {
        // Each id comes from a different update field: "a" needs an update, "b" is disabled, and
        // "c" only appears under failedBuilds.
        files["/repo/status/update.json"] = """{"startTimestamp": 1000, "endTimestamp": 2000, "subcommand": "update",
            "needsUpdate": ["a"], "disabled": ["b"], "failedBuilds": {"c": [3]}}"""
        files["/repo/status/build.json"] = """{"startTimestamp": 3000, "endTimestamp": 4000, "subcommand": "build",
            "fdroiddata": {"commitId": "abc"}, "successfulBuilds": [{"appid": "a", "versionCode": 10, "versionName": "1.0"}],
            "failedBuilds": [["b", 20, "broken"]]}"""
        files["/repo/status/running.json"] = """{"startTimestamp": 5000, "subcommand": "build",
            "successfulBuilds": [{"appid": "d", "versionCode": 40, "versionName": "4.0"}], "disabled": ["d"]}"""

        // the update first: the later cycles must not clear its flags
        val update = repository.getUpdate()
        val build = repository.getBuild()
        val running = repository.getRunning()

        assertTrue(update.isSuccess() && build.isSuccess() && running.isSuccess())
        // buildsCount 2 counts the one successful build ("a") plus the one failed build ("b").
        assertEquals(2, build.value()!!.buildsCount)
        val apps = dbAdapter.loadAppBuilds(AppListCriteria()).apps.associateBy { it.id }
        // "c" is known only from the update file and "d" only from running.json, yet both become
        // listed apps.
        assertEquals(listOf("a", "b", "c", "d"), apps.keys.sorted())
        assertEquals(setOf(AppBuild(10, "1.0", BuildCycle.BUILD, BuildStatus.SUCCESS, "abc")), apps.getValue("a").appBuilds)
        assertEquals(BuildStatus.FAILED, apps.getValue("b").appBuilds.single().status)
        // A failed build listed in the update file is stored as an UPDATE entry with status
        // MISSING.
        assertEquals(setOf(BuildCycle.UPDATE to BuildStatus.MISSING), apps.getValue("c").appBuilds.map { it.buildRunType to it.status }.toSet())
        assertEquals("4.0", apps.getValue("d").appBuilds.single { it.buildRunType == BuildCycle.RUNNING }.versionName)
        assertTrue(apps.getValue("a").needsUpdate)
        assertTrue(apps.getValue("b").isDisabled)
        assertTrue(apps.getValue("d").isDisabled)

        val runs = dbAdapter.loadBuildRuns()
        assertEquals(3000L, runs.getValue(BuildCycle.BUILD).start)
        assertEquals("abc", runs.getValue(BuildCycle.BUILD).commitId)
        // 1445412480000 is the dispatcher's Last-Modified header as epoch milliseconds.
        assertEquals(1445412480000L, runs.getValue(BuildCycle.BUILD).lastModified)
        // The running cycle counts its single successful build, even though it has no
        // endTimestamp.
        assertEquals(1, runs.getValue(BuildCycle.RUNNING).buildsCount)

        // a new update resets the flags it owns
        files["/repo/status/update.json"] = """{"startTimestamp": 6000, "needsUpdate": ["b"]}"""
        // The new file names only "b" in needsUpdate and has no disabled list, so "a" loses
        // needsUpdate and "b" loses isDisabled.
        assertTrue(repository.getUpdate().isSuccess())
        val updated = dbAdapter.loadAppBuilds(AppListCriteria()).apps.associateBy { it.id }
        assertEquals(false, updated.getValue("a").needsUpdate)
        assertEquals(false, updated.getValue("b").isDisabled)
        assertTrue(updated.getValue("b").needsUpdate)
    }

    @Test
    fun missingAndBrokenFilesAreReported() = runBlocking {
        files["/repo/status/build.json"] = "{ not json"
        // running.json has no entry, so the 404 comes back as NOT_FOUND rather than ERROR.
        assertEquals(ApiResponse.Status.NOT_FOUND, repository.getRunning().status())
        assertEquals(ApiResponse.Status.ERROR, repository.getBuild().status())
        // Neither the missing file nor the unparsable one may leave a stored build run.
        assertTrue(dbAdapter.loadBuildRuns().isEmpty())
    }

    @Test
    fun metadataIsStored() = runBlocking {
        // The metadata path is one URL-encoded file path segment (%2F for each slash) plus a ref
        // query, which must match the request exactly.
        files["/api/v4/projects/fdroid%2Ffdroiddata/repository/files/metadata%2Fa.yml/raw?ref=master"] =
            "Name: Alpha\nSourceCode: https://example.org/a\nBuilds:\n  - versionName: '1.0'\n    versionCode: 10\n"
        dbAdapter.addFavourite("a")

        assertTrue(repository.getFdroidDataMetadata("a").isSuccess())
        // "zz" has no entry and gets a 404, reported as NOT_FOUND.
        assertEquals(ApiResponse.Status.NOT_FOUND, repository.getFdroidDataMetadata("zz").status())

        val a = dbAdapter.loadApp("a")
        assertEquals("Alpha", a?.name)
        assertEquals("https://example.org/a", a?.sourceCode)
    }
}
