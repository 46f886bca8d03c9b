/*
 * Tests GitlabClient fetching app metadata YAML through GitLab's raw-file API. It checks the
 * request path, the parsed name, source and builds, the highest version, and the two static web
 * URIs. It also checks that 404, 503 and unparsable YAML map to NOT_FOUND and ERROR. Responses are
 * queued on the server in call order, so each call consumes the next one.
 */
package de.norvoria.fdroidbuildstatus.adapter

import de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabClient
import de.norvoria.fdroidbuildstatus.adapter.gitlab.MetadataBuild
import de.norvoria.fdroidbuildstatus.di.GitlabClientModule
import de.norvoria.fdroidbuildstatus.di.NetworkModule
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GitlabClientTest {
    private val server = MockWebServer()
    private lateinit var client: GitlabClient

    @Before
    fun setUp() {
        server.start()
        // The GitLab base URL is read from NetworkModule's property, which is set before the API
        // is built.
        System.setProperty(NetworkModule.URL_PROPERTY, server.url("/").toString())
        val network = NetworkModule()
        client = GitlabClient(GitlabClientModule().provideGitlabApi(network.provideOkHttpClient(network.provideLoggingInterceptor())))
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(NetworkModule.URL_PROPERTY)
    }

    @Test
    fun metadataIsReadFromTheRawFileApi() = runBlocking {
        // Unquoted 1.10 is a number in YAML, so expecting "1.10" below requires the parser to keep
        // the scalar's text. The nested gradle list checks that extra build keys are tolerated.
        server.enqueue(MockResponse().setBody("""
            AutoName: Auto
            Name: Example
            SourceCode: https://example.org/src
            Builds:
              - versionName: '1.9'
                versionCode: 9
                commit: v1.9
              - versionName: 1.10
                versionCode: 10
                gradle:
                  - yes
            CurrentVersion: '1.10'
            CurrentVersionCode: 10
            """.trimIndent()))
        val metadata = client.getMetadata("com.example").value()!!
        // takeRequest returns the first recorded request. The project and the file path are
        // URL-encoded with %2F and read from ref=master.
        assertEquals("/api/v4/projects/fdroid%2Ffdroiddata/repository/files/metadata%2Fcom.example.yml/raw?ref=master",
            server.takeRequest().path)
        assertEquals("Example" to "https://example.org/src", metadata.appName to metadata.sourceCode)
        assertEquals(listOf(MetadataBuild(9, "1.9"), MetadataBuild(10, "1.10")), metadata.builds)
        // 10 and "1.10" match both the highest build and the Current* fields, so this does not
        // show which one is used.
        assertEquals(10L to "1.10", metadata.highestVersion)
        // Both static URIs are built from the base URL and differ only in the raw and blob path
        // segments.
        assertEquals(server.url("/fdroid/fdroiddata/-/raw/master/metadata/com.example.yml").toString(),
            GitlabClient.metadataRawUri("com.example").toString())
        assertEquals(server.url("/fdroid/fdroiddata/-/blob/master/metadata/com.example.yml").toString(),
            GitlabClient.metadataPageUri("com.example").toString())
    }

    @Test
    fun notFoundAndErrorsAreApiResponseStates() = runBlocking {
        // These three responses serve the next three calls in order.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("Builds: [unclosed"))
        assertEquals(ApiResponse.Status.NOT_FOUND, client.getMetadata("a").status())
        val error = client.getMetadata("a")
        assertEquals(ApiResponse.Status.ERROR, error.status())
        assertTrue(error.errorMessage().contains("503"))
        // "[unclosed" is an unterminated flow sequence, and the parse failure must show up as
        // ERROR.
        assertEquals(ApiResponse.Status.ERROR, client.getMetadata("a").status())
    }
}
