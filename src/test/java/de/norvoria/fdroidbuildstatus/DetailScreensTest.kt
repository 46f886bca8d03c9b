/*
 * Robolectric tests of the detail and build log screens against a MockWebServer that serves both
 * the F-Droid and the GitLab paths. DetailTestServer is started once per test class, points both
 * clients at itself through system properties and answers a fixed set of paths; any other path
 * gets 404. Tests seed the app database directly through DbAdapter and start the activity with an
 * intent. They then poll with waitFor until the asynchronous loads have reached the views, and
 * only then assert.
 */
package de.norvoria.fdroidbuildstatus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import de.norvoria.fdroidbuildstatus.DetailTestServer.BROKEN
import de.norvoria.fdroidbuildstatus.DetailTestServer.KNOWN
import de.norvoria.fdroidbuildstatus.DetailTestServer.LOG
import de.norvoria.fdroidbuildstatus.DetailTestServer.NAMELESS
import de.norvoria.fdroidbuildstatus.DetailTestServer.url
import de.norvoria.fdroidbuildstatus.DetailTestServer.waitFor
import de.norvoria.fdroidbuildstatus.adapter.db.AppListSelection
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import de.norvoria.fdroidbuildstatus.databinding.ItemDetailAppbuildBinding
import de.norvoria.fdroidbuildstatus.di.DatabaseModule
import de.norvoria.fdroidbuildstatus.di.FdroidClientModule
import de.norvoria.fdroidbuildstatus.di.GitlabClientModule
import de.norvoria.fdroidbuildstatus.model.AppBuild
import de.norvoria.fdroidbuildstatus.model.BuildCycle.BUILD
import de.norvoria.fdroidbuildstatus.model.BuildCycle.RUNNING
import de.norvoria.fdroidbuildstatus.model.BuildRun
import de.norvoria.fdroidbuildstatus.model.BuildStatus.FAILED
import de.norvoria.fdroidbuildstatus.model.BuildStatus.SUCCESS
import de.norvoria.fdroidbuildstatus.utils.FormatUtils
import java.io.File
import java.time.Duration
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The local F-Droid and GitLab server of the detail and build log tests. */
object DetailTestServer {
    /**
     * The server knows this app everywhere: two published versions, metadata with a name, a source
     * link and builds 11 and 12, and a gzipped log for version 11.
     */
    const val KNOWN = "org.known"
    /**
     * Its packages request fails with 500, which drives the failure toast.
     */
    const val BROKEN = "org.broken"
    /**
     * Its metadata has no AutoName, so the name stored from the index must survive.
     */
    const val NAMELESS = "org.nameless"
    /**
     * The log served for KNOWN 11; downloaded files are compared to it exactly.
     */
    const val LOG = "line 1\nline 2\nline 3"
    /**
     * Body of the website deploy status. null makes the server answer 500; tests set it before
     * opening the dialog.
     */
    var websiteStatus: String? = null
    private lateinit var server: MockWebServer

    /**
     * Absolute URL on the running server; only valid after start.
     */
    fun url(path: String): String = server.url(path).toString()

    fun start() {
        server = MockWebServer()
        // Requests are matched on the full path including the query. The GitLab keys therefore
        // carry %2F and ?ref=master exactly as they arrive.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/packages/$KNOWN" -> MockResponse().setBody(
                    """{"packages":[{"versionName":"1.1","versionCode":11},{"versionName":"1.0","versionCode":10}]}""")
                "/api/v4/projects/fdroid%2Ffdroiddata/repository/files/metadata%2F$KNOWN.yml/raw?ref=master" ->
                    MockResponse().setBody("AutoName: Known App\nSourceCode: https://example.org/known\nBuilds:\n" +
                        "  - versionName: '1.1'\n    versionCode: 11\n  - versionName: '1.2'\n    versionCode: 12\n")
                "/api/v4/projects/fdroid%2Ffdroiddata/repository/files/metadata%2F$NAMELESS.yml/raw?ref=master" ->
                    MockResponse().setBody("Builds: []\n")
                "/repo/${KNOWN}_11.log.gz" -> MockResponse().setBody(Buffer().also { b -> GZIPOutputStream(b.outputStream()).use { it.write(LOG.toByteArray()) } })
                "/repo/status/deploy-website.json" ->
                    websiteStatus?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500)
                "/api/v1/packages/$BROKEN" -> MockResponse().setResponseCode(500)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The client modules are given the server's base URL through these properties. They must
        // be set before an activity builds its clients; both point at the same server.
        System.setProperty(FdroidClientModule.URL_PROPERTY, url("/"))
        System.setProperty(GitlabClientModule.URL_PROPERTY, url("/"))
    }

    fun stop() {
        // Undoes start, so the next class sets its own values for its own server.
        System.clearProperty(FdroidClientModule.URL_PROPERTY)
        System.clearProperty(GitlabClientModule.URL_PROPERTY)
        server.shutdown()
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        // A 15 s limit; a miss fails the test with the text of what was awaited.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            // Each round runs 10 ms of main-looper work, then sleeps 10 ms of real time so
            // background and network threads can progress.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    /**
     * setup() drives the activity through create, start, resume and visible. The wait then holds
     * until the metadata version has left its placeholder and either a toast has appeared or the
     * published versions have left theirs.
     */
    private fun start(id: String): DetailActivity = Robolectric.buildActivity(DetailActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), DetailActivity::class.java).putExtra(DetailActivity.EXTRA_APP_ID, id)
    ).setup().get().also { activity ->
        waitFor("detail of $id") {
            // The toast branch covers BROKEN, whose published versions never load.
            activity.text(R.id.metadata_version) != activity.getString(R.string.metadata_version_unknown) && (ShadowToast.shownToastCount() > 0 ||
                activity.text(R.id.published_versions) != activity.getString(R.string.published_versions_unknown))
        }
    }

    private fun DetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The resource id that the favourite icon's drawable was made from, so icon state can be
     * compared by id.
     */
    private fun DetailActivity.favouriteIcon() = shadowOf(findViewById<ImageView>(R.id.favouriteIcon).drawable).createdFromResId

    /**
     * Opens its own database instance, runs the block on a DbAdapter over it and closes it, so the
     * seeded data is in place before the activity reads.
     */
    private fun store(block: suspend DbAdapter.() -> Unit) = runBlocking {
        val db = DatabaseModule().provideAppDatabase(ApplicationProvider.getApplicationContext())
        DbAdapter(db.appDao(), db.buildDao(), db.versionDao(), db.notificationDao(), AppListSelection()).block()
        db.close()
    }

    /**
     * Seeds KNOWN with a successful BUILD of version 11, a failed RUNNING build of version 12 and
     * the disabled flag.
     */
    private fun startKnown(): DetailActivity {
        store {
            saveBuildRun(BuildRun(BUILD), mapOf(KNOWN to listOf(AppBuild(11, null, BUILD, SUCCESS))))
            saveBuildRun(BuildRun(RUNNING), mapOf(KNOWN to listOf(AppBuild(12, null, RUNNING, FAILED))))
            val none = emptySet<String>()
            // running = false resets the flags before marking. KNOWN becomes disabled and no other
            // flag is set.
            updateFlags(false, setOf(KNOWN), none, none, none, none)
        }
        return start(KNOWN)
    }

    @Test
    fun knownAppShowsNameVersionsBuildsAndTogglesFavourite() {
        val activity = startKnown()
        // The name comes from the metadata's AutoName, and the published versions appear in the
        // order the server lists them. Of the metadata's builds 11 and 12, 12 is shown.
        assertEquals(listOf("Known App", KNOWN, "1.1 (11), 1.0 (10)", "1.2 (12)"),
            listOf(R.id.app_name, R.id.app_id, R.id.published_versions, R.id.metadata_version).map { activity.text(it) })
        // The disabled icon reflects the seeded flag.
        assertTrue(activity.findViewById<ImageView>(R.id.disabledIcon).isVisible)

        val list = activity.findViewById<ListView>(R.id.builds)
        val headers = list.headerViewsCount
        // One row per stored build: 11 from BUILD and 12 from RUNNING.
        assertEquals(headers + 2, list.count)
        val rows = (0..1).map { ItemDetailAppbuildBinding.bind(list.adapter.getView(headers + it, null, list)) }
        // The seeded builds carry no names, so "1.2" and "1.1" come from the fetched data. The
        // RUNNING build 12 comes first.
        assertEquals(listOf("1.2 (12)", "1.1 (11)"), rows.map { it.version.text.toString() })
        assertTrue(rows[0].buildRunTypeRunning.isVisible && !rows[0].buildRunTypeFinished.isVisible)
        assertTrue(rows[1].buildRunTypeFinished.isVisible && !rows[1].buildRunTypeRunning.isVisible)
        // The first data row sits at position headers; clicking it opens the log of version 12.
        list.performItemClick(null, headers, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BuildlogActivity::class.java.name, started.component?.className)
        assertEquals(KNOWN, started.getStringExtra(BuildlogActivity.EXTRA_APP_ID))
        // The default 0 would reveal a missing extra.
        assertEquals(12L, started.getLongExtra(BuildlogActivity.EXTRA_VERSION_CODE, 0))

        assertEquals(R.drawable.ic_no_favourite_24px, activity.favouriteIcon())
        activity.findViewById<ImageView>(R.id.favouriteIcon).performClick()
        // The favourite write is asynchronous, so the test waits for the icon to change.
        waitFor("favourite") { activity.favouriteIcon() == R.drawable.ic_favourite_24px }
        // A fresh activity reads the favourite back from the database, which shows it was stored
        // and not only redrawn.
        val again = start(KNOWN)
        assertEquals(R.drawable.ic_favourite_24px, again.favouriteIcon())
        again.findViewById<ImageView>(R.id.favouriteIcon).performClick()
        waitFor("unfavourite") { again.favouriteIcon() == R.drawable.ic_no_favourite_24px }
    }

    @Test
    fun unknownAppShowsNoneAndAFailedFetchOnce() {
        // The server answers 404 for every request about this id.
        val activity = start("org.unknown")
        assertEquals("org.unknown", activity.text(R.id.app_id))
        // A 404 is shown as "none", which is distinct from a failed load.
        assertEquals(activity.getString(R.string.published_versions_none), activity.text(R.id.published_versions))
        assertEquals(activity.getString(R.string.metadata_version_none), activity.text(R.id.metadata_version))
        assertEquals(0, activity.findViewById<ListView>(R.id.builds).adapter.count)

        // Metadata without a name keeps the name stored from the index.
        store { updateAppNames(mapOf(NAMELESS to "Nameless")) }
        assertEquals("Nameless", start(NAMELESS).text(R.id.app_name))

        // BROKEN's 500 on packages gives the failure toast. The idle afterwards checks that the
        // toast is not shown a second time.
        start(BROKEN)
        assertEquals(activity.getString(R.string.loading_published_versions_failed), ShadowToast.getTextOfLatestToast())
        shadowOf(getMainLooper()).idle()
        // Exactly one toast in the whole test; the 404s before it produced none.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun metadataOpensTheSavedLinkTypeOrAsks() {
        val activity = startKnown()
        // The GitLab page (blob) and raw YAML (raw) URLs of KNOWN's metadata on the test server.
        val (page, raw) = listOf("blob", "raw").map { url("/fdroid/fdroiddata/-/$it/master/metadata/$KNOWN.yml") }
        // The URL of the next started VIEW intent, or null when none was started.
        fun opened() = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

        // A saved link type opens its link directly, without a dialog.
        activity.preferencesService.metadataLinkType = "gitlab"
        shadowOf(activity).clickMenuItem(R.id.action_metadata)
        assertEquals(page, opened())
        activity.preferencesService.metadataLinkType = "yaml"
        shadowOf(activity).clickMenuItem(R.id.action_metadata)
        assertEquals(raw, opened())

        // With "ask", the menu item shows MetadataLinkTypeFragment. choose sets or clears
        // "always", presses a type button and lets the dialog act.
        activity.preferencesService.metadataLinkType = "ask"
        fun choose(button: Int, always: Boolean) {
            shadowOf(activity).clickMenuItem(R.id.action_metadata)
            shadowOf(getMainLooper()).idle()
            // Nothing is opened while the dialog waits for a choice.
            assertNull(opened())
            val dialog = (activity.supportFragmentManager.findFragmentByTag(MetadataLinkTypeFragment.TAG) as DialogFragment).dialog!!
            dialog.findViewById<CheckBox>(R.id.always).isChecked = always
            dialog.findViewById<ImageButton>(button).performClick()
            shadowOf(getMainLooper()).idle()
        }
        choose(R.id.gitlab, always = false)
        assertEquals(page, opened())
        // Without "always", the setting stays "ask".
        assertEquals("ask", activity.preferencesService.metadataLinkType)
        choose(R.id.yaml, always = true)
        assertEquals(raw, opened())
        // With "always", the chosen type is saved.
        assertEquals("yaml", activity.preferencesService.metadataLinkType)
    }

    @Test
    fun sourceAndWebsiteBuildStatus() {
        val activity = startKnown()
        shadowOf(activity).clickMenuItem(R.id.action_source)
        // The source link is the metadata's SourceCode.
        assertEquals("https://example.org/known", shadowOf(activity).nextStartedActivity.dataString)

        // Opens the website status dialog, waits until its info has left the loading text, returns
        // one view's text and dismisses the dialog. Dismissing means the next call finds a new
        // fragment by its tag.
        fun status(id: Int): String {
            shadowOf(activity).clickMenuItem(R.id.action_website_build_status)
            shadowOf(getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.findFragmentByTag(WebsiteBuildStatusFragment.TAG) as DialogFragment
            fun text(id: Int) = fragment.dialog!!.findViewById<TextView>(id).text.toString()
            waitFor("website build status") { text(R.id.website_build_status_info) != activity.getString(R.string.website_build_status_loading) }
            return text(id).also { fragment.dismissNow() }
        }
        // A fixed epoch-millis value. The expected text is formatted with the same FormatUtils
        // call and pattern, so locale and time zone don't matter.
        val start = 1_700_000_000_000L
        DetailTestServer.websiteStatus = """{"startTimestamp":$start,"endTimestamp":null}"""
        assertEquals(FormatUtils.formatDateTime(start, activity.preferencesService.dateTimeFormat),
            status(R.id.website_build_status_start_timestamp_text))
        // A null end timestamp reads as still running.
        assertEquals(activity.getString(R.string.website_build_status_running), status(R.id.website_build_status_end_timestamp_text))
        // null makes the server answer 500, which shows the failure text.
        DetailTestServer.websiteStatus = null
        assertEquals(activity.getString(R.string.load_website_build_status_failed), status(R.id.website_build_status_info))
    }

    /**
     * The server runs once per class, from before the first test until after the last.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = DetailTestServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = DetailTestServer.stop()
    }
}

@RunWith(RobolectricTestRunner::class)
class BuildlogActivityTest {

    /**
     * Starts the log screen for one app and version code. Loading runs asynchronously, so tests
     * wait afterwards.
     */
    private fun start(id: String, versionCode: Long): BuildlogActivity = Robolectric.buildActivity(BuildlogActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), BuildlogActivity::class.java)
            .putExtra(BuildlogActivity.EXTRA_APP_ID, id).putExtra(BuildlogActivity.EXTRA_VERSION_CODE, versionCode)
    ).setup().get()

    /**
     * The texts of all list rows, read through the adapter so the rows need not be laid out.
     */
    private fun BuildlogActivity.lines() = findViewById<ListView>(R.id.build_log).let { list ->
        (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
    }

    /** Answers the document picker with a new file and waits for the log in it. */
    private fun BuildlogActivity.download(name: String, mimeType: String, read: (File) -> String) {
        // The save request the activity started. The checks pin its action, title and MIME type.
        val request = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        assertEquals(name, request.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals(mimeType, request.type)
        // The URI of a temp file is returned as the picked document, so the written bytes can be
        // read back.
        val file = File.createTempFile("download", name)
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Waits until the file holds the whole log; runCatching tolerates reading a gzip that is
        // only half written.
        waitFor("log in $name") { file.length() > 0 && runCatching { read(file) }.getOrNull() == LOG }
        // Further idle rounds give a late error toast time to appear before the zero-toast check.
        repeat(20) { shadowOf(getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun showsTheLogLinesAndOpensTheLog() {
        // Version 11 has a log on the server.
        val activity = start(KNOWN, 11)
        waitFor("log lines") { activity.lines().isNotEmpty() }
        // Each log line becomes one row.
        assertEquals(LOG.split("\n"), activity.lines())
        shadowOf(activity).clickMenuItem(R.id.action_open)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Open hands the .log.gz URL itself to a viewer.
        assertEquals(url("/repo/${KNOWN}_11.log.gz"), started.dataString)
    }

    @Test
    fun missingLogShowsNotFound() {
        // There is no log for 99, so the server's 404 turns into the not-found toast.
        val activity = start(KNOWN, 99)
        waitFor("not found") { ShadowToast.shownToastCount() > 0 }
        assertEquals(activity.getString(R.string.build_log_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadWritesTheSavedType() {
        val activity = start(KNOWN, 11)
        // With a saved type there is no dialog; the picker request follows the click directly.
        activity.preferencesService.buildlogType = "log"
        shadowOf(activity).clickMenuItem(R.id.action_download_buildlog)
        // The plain "log" type writes the decompressed text.
        activity.download("${KNOWN}_11.log", "text/plain") { it.readText() }
    }

    @Test
    fun downloadAsksForTheTypeAndRemembersIt() {
        val activity = start(KNOWN, 11)
        activity.preferencesService.buildlogType = "ask"
        shadowOf(activity).clickMenuItem(R.id.action_download_buildlog)
        shadowOf(getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag(BuildlogTypeFragment.TAG) as DialogFragment).dialog!!
        // Checking "always" saves the choice as the new default.
        dialog.findViewById<CheckBox>(R.id.always).isChecked = true
        dialog.findViewById<ImageButton>(R.id.gz).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals("gz", activity.preferencesService.buildlogType)
        // The gz type writes the compressed file, and reading it back through GZIPInputStream must
        // give LOG.
        activity.download("${KNOWN}_11.log.gz", "application/gzip") { file ->
            GZIPInputStream(file.inputStream()).bufferedReader().use { it.readText() }
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = DetailTestServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = DetailTestServer.stop()
    }
}
