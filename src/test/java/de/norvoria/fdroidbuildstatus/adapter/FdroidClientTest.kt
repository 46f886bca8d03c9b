/*
 * Checks FdroidClient against a MockWebServer: the parsing of each endpoint, gzip log decoding and
 * log URI building. It also checks that 404 maps to NOT_FOUND, and that 500 or a bad body maps to
 * ERROR. setUp starts the server and sets the URL property before building the API through the
 * same module providers the application uses. tearDown clears the property again. calls holds one
 * lambda per client method, so the failure tests cover every endpoint the same way.
 */
package de.norvoria.fdroidbuildstatus.adapter

import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient
import de.norvoria.fdroidbuildstatus.adapter.fdroid.PublishedPackage
import de.norvoria.fdroidbuildstatus.adapter.fdroid.WebsiteBuildStatus
import de.norvoria.fdroidbuildstatus.di.FdroidClientModule
import de.norvoria.fdroidbuildstatus.di.NetworkModule
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FdroidClientTest {
    private val server = MockWebServer()
    /**
     * Assigned in setUp only after the server has started and its port is known.
     */
    private lateinit var client: FdroidClient

    /**
     * These are lambdas, not results, so each test runs them only after installing its own
     * dispatcher.
     */
    private val calls: List<suspend () -> ApiResponse<*>> = listOf(
        { client.getRunning() }, { client.getBuild() }, { client.getUpdate() },
        { client.getPublishedVersions("a") }, { client.getBuildLog("a", 2) },
        { client.getWebsiteBuildStatus() }, { client.getIndex() })

    @Before
    fun setUp() {
        server.start()
        // Order matters: url() needs a started server, and the property must be set before
        // provideFdroidApi reads the base URL.
        System.setProperty(FdroidClientModule.URL_PROPERTY, server.url("/").toString())
        val network = NetworkModule()
        val http = network.provideOkHttpClient(network.provideLoggingInterceptor())
        client = FdroidClient(FdroidClientModule().provideFdroidApi(http))
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(FdroidClientModule.URL_PROPERTY)
    }

    private fun serve(vararg routes: Pair<String, MockResponse>) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                routes.toMap()[request.path] ?: MockResponse().setResponseCode(404)
        }
    }

    private fun body(text: String) = MockResponse().setBody(text)

    @Test
    fun eachCallReturnsWhatTheServerHolds() = runBlocking {
        // The log is gzipped before it is served. use() closes the GZIPOutputStream, which writes
        // the trailer; without it the data would be cut short.
        val log = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write("line 1\nline 2\n".toByteArray()) } }
        serve(
            "/repo/status/build.json" to body("""{"startTimestamp":1000,"endTimestamp":2000,"subcommand":"build",
                "fdroiddata":{"commitId":"abc"},"maxBuildTimeReached":true,"unknown":1,
                "successfulBuilds":[{"appid":"a","versionCode":2,"versionName":"1.1"}],
                "failedBuilds":[["b","7","boom"]]}""")
                .addHeader("Last-Modified", "Tue, 01 Aug 2023 10:00:00 GMT"),
            "/repo/status/update.json" to body("""{"subcommand":"update","disabled":["d"],"archivePolicy0":["e"],"failedBuilds":{"c":[3]},
                "needsUpdate":["f"],"noPackages":["g"],"noUpdateCheck":["h"],"successfulBuilds":null}"""),
            "/api/v1/packages/a" to body("""{"packageName":"a","packages":[{"versionName":"1.1","versionCode":2}]}"""),
            "/repo/a_2.log.gz" to MockResponse().setBody(Buffer().write(log.toByteArray())),
            "/repo/status/deploy-website.json" to body("""{"startTimestamp":5,"endTimestamp":null}"""),
            "/repo/index-v1.json" to body("""{"repo":{"name":"x","mirrors":["m"]},"apps":[{"packageName":"a","name":"Alpha"},
                {"packageName":"b","localized":{"en-US":{"name":"Beta"}}},{"packageName":"z"}],"packages":{"a":[]}}"""))

        val build = client.getBuild().value()!!
        assertEquals(listOf(1000L, 2000L, 1690884000000L), listOf(build.startTimestamp, build.endTimestamp, build.lastModified))
        assertEquals("build" to "abc", build.subcommand to build.commitId)
        assertEquals(true, build.maxBuildTimeReached)
        assertEquals(listOf("a", 2L, "1.1"), build.successfulBuilds.map { listOf(it.appid, it.versionCode, it.versionName) }.single())
        assertEquals(listOf("b", 7L, "boom"), build.failedBuilds().map { listOf(it.appid, it.versionCode, it.error) }.single())
        val update = client.getUpdate().value()!!
        // The "c" to [3] entry becomes a single missing build with code 3.
        assertEquals("c" to 3L, update.missingBuilds().single().let { it.appid to it.versionCode })
        assertEquals(listOf("d", "e", "f", "g", "h"),
            listOf(update.disabled, update.archived, update.needsUpdate, update.noPackages, update.noUpdateCheck).flatten())
        assertTrue(update.successfulBuilds.isEmpty())
        assertEquals(listOf(PublishedPackage("1.1", 2)), client.getPublishedVersions("a").value()!!.packages)
        // The client must return the text decompressed, not the raw gzip bytes.
        assertEquals("line 1\nline 2\n", client.getBuildLog("a", 2).value()!!.readText())
        assertEquals(WebsiteBuildStatus(5, null), client.getWebsiteBuildStatus().value())
        assertEquals(mapOf("a" to "Alpha", "b" to "Beta"), client.getIndex().value())
        // The log URI is built from the base URL plus "<appid>_<versionCode>.log.gz": "a", 2 gives
        // /repo/a_2.log.gz.
        assertEquals(server.url("/repo/a_2.log.gz").toString(), client.logUri("a", 2).toString())
    }

    @Test
    fun missingFilesAreNotFound() = runBlocking {
        serve()
        // serve() with no routes makes every path answer 404.
        calls.forEach { assertEquals(ApiResponse.Status.NOT_FOUND, it().status()) }
    }

    @Test
    fun serverErrorsAndBadBodiesAreErrors() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
        }
        calls.forEach { call ->
            val response = call()
            assertEquals(ApiResponse.Status.ERROR, response.status())
            // The error message must include the HTTP status code.
            assertTrue(response.errorMessage().contains("500"))
        }
        // "not json" cannot be parsed, and "[]" is valid JSON of the wrong shape for the index.
        // Both must give ERROR rather than throw.
        serve("/repo/status/running.json" to body("not json"), "/repo/index-v1.json" to body("[]"))
        assertEquals(ApiResponse.Status.ERROR, client.getRunning().status())
        assertEquals(ApiResponse.Status.ERROR, client.getIndex().status())
    }
}
